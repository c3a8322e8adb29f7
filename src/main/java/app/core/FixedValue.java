/*
 * A ComponentFactory whose resolve ignores the container and returns the value given at
 * construction, which may be null.
 */
package app.core;

public final class FixedValue implements ComponentFactory {
    public final Object value;

    public FixedValue(Object value) {
        this.value = value;
    }

    @Override
    public Object resolve(ComponentContainer componentContainer) {
        return this.value;
    }
}
