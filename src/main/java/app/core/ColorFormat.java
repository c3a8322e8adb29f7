/*
 * Turns packed colour ints into hex strings for map styles.
 */
package app.core;

/** Colours as map styles take them. */
public final class ColorFormat {
    private ColorFormat() {
    }

    /** "#RRGGBB" of an ARGB colour; the alpha goes to the layer's opacity instead. */
    public static String format(int color) {
        // Example: 0x80FF0000 is masked to 0xFF0000 and formatted as "#FF0000".
        return String.format("#%06X", 0xFFFFFF & color);
    }
}
