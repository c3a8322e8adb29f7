/*
 * Generic supplier that returns a value of type T on each get call.
 */
package app.core;

public interface ValueSupplier<T> {
    T get();
}
