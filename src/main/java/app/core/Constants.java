/*
 * Holds ZERO, which is assigned 0 once in the static initializer.
 */
package app.core;

public class Constants {
    public static final int ZERO;

    static {
        ZERO = 0;
        Constants.class.getClassLoader();
    }
}
