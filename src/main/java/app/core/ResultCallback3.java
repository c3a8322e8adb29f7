package app.core;

/**
 * Callback receiving a single result.
 *
 * @param <T> the result type
 */
public interface ResultCallback3<T> {
    /**
     * Receives the single result value of type T.
     */
    void onResult(T result);
}
