/*
 * Generic interface whose single method returns a value of type T.
 */
package app.core;

public interface Supplier<T> {
    T get();
}
