/*
 * Deprecated immutable wrapper around a single int set at construction.
 */
package app.core;

@Deprecated
public class IntValueHolder {
    public final int value;

    public IntValueHolder(int i) {
        this.value = i;
    }

}
