/*
 * Comparator whose kind 0 orders files descending by the third underscore-separated part of their
 * names; any other kind treats all items as equal.
 */
package app.core;

import java.io.File;
import java.util.Comparator;

public class FileNameComparator implements Comparator  {

    public final int kind;

    public FileNameComparator(int kind) {
        this.kind = kind;
    }

    // Orders files by the third "_"-separated part of their names, descending.
    @Override
    public int compare(Object o1, Object o2) {
        switch (kind){
            case 0:
                File f1 = (File) o1;
                File f2 = (File) o2;
                int i = 0;
                try {
                    // For "a_b_c.txt" the key is "c.txt"; names with fewer than three parts throw
                    // inside the try and compare as 0, and keys compare as strings, so "9" ranks
                    // above "10".
                    String a = f1.getName().split("_")[2];
                    String b = f2.getName().split("_")[2];
                    i = b.compareTo(a);
                } catch (Exception ignored) {
                }
                return i;
            default:
                return 0;
        }
    }
}
