/*
 * Joins two strings in order; a null argument appears as the text null.
 */
package app.core;

public final class StringConcatUtil {

    public static String concat(String propName, String defaultPropName) {
        return propName + defaultPropName;
    }
}
