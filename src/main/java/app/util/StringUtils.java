/*
 * Static null-or-empty test for strings; the private constructor keeps the holder class from being
 * instantiated.
 */
package app.util;

/**
 * String checks of the fleet app.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * True for null and for "".
     */
    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
