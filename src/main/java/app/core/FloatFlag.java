/*
 * A ConfigFlag typed to Float that passes its name and default straight to the parent constructor.
 */
package app.core;

public final class FloatFlag extends ConfigFlag<Float> {
    public FloatFlag(String name, Float defaultValue) {
        super(name, defaultValue);
    }
}
