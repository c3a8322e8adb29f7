/*
 * Pairs a label with an applink flag and renders both through toString.
 */
package app.core;

public class ClassificationInfo {
    public boolean applink;
    public String label;

    public ClassificationInfo(String label, boolean applink) {
        this.label = label;
        this.applink = applink;
    }

    @Override
    public String toString() {
        String str = this.applink ? "Applink" : "Unclassified";
        // Without a label, only the base word is returned, such as Unclassified.
        if (this.label != null) {
            return StringBuilderUtils.finish(StringBuilderFactory.of(str, "("), this.label, ")");
        }
        return str;
    }
}
