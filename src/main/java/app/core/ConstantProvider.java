/*
 * Holds one shared ConstantProvider instance, created once at class initialization.
 */
package app.core;

public final class ConstantProvider implements ConstantSource {
    public static final ConstantSource INSTANCE;

    static {
        INSTANCE = new ConstantProvider();
    }
}
