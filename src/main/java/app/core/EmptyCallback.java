/*
 * Provides shared singletons of a callback and an observer marker, neither of which adds any
 * behaviour of its own.
 */
package app.core;

public class EmptyCallback<R> implements ResultCallback<R> {
    public static final EmptyCallback<?> EMPTY = new EmptyCallback<>();
    public static final ResultMarker<?> EMPTY_OBSERVER = new EmptyCallback.EmptyObserver<>();

    public static class EmptyObserver<R> implements ResultMarker<R> {}
}
