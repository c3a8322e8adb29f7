/*
 * Holds an icon name and size; describe formats them as Icon-name-size, so an icon with no name
 * set prints as Icon-null-32.
 */
package app.core;

public class IconSpec {
    public String name;
    public int size;

    public IconSpec(int size) {
        this.size = size;
    }

    public IconSpec(String name, int size) {
        this.name = name;
        this.size = size;
    }

    public String describe() {
        return String.format("Icon-%1$s-%2$d", this.name, this.size);
    }
}
