/*
 * Minimal queue contract: offer, a take that may throw, clear and isEmpty.
 */
package app.core;

public interface SimpleQueue<T> {
    void clear();

    boolean isEmpty();

    boolean offer(T value);

    T take() throws Exception;
}
