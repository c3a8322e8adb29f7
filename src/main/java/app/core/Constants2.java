/*
 * Holds the int ZERO, which is set to 0 in the static initializer.
 */
package app.core;

public class Constants2 {
    /**
     * It has no initializer on its declaration, so it is not a compile-time constant, and reading
     * it initializes the class.
     */
    public static final int ZERO;

    static {
        ZERO = 0;
        Constants2.class.getClassLoader();
    }

}
