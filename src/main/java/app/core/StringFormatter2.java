/*
 * Concatenates a string and an int in a StringBuilder presized to length; ("id", 7) gives "id7".
 */
package app.core;

public final class StringFormatter2 {
    public static String concatWithCapacity(int length, String excl, int unitId) {
        return new StringBuilder(length).append(excl).append(unitId).toString();
    }
}
