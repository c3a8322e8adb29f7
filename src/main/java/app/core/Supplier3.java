package app.core;

/**
 * Produces a value on demand. Implementations decide whether each call returns a new object.
 */
public interface Supplier3<T> {
    /**
     * Gets a result.
     *
     * @return a result
     */
    T get();
}
