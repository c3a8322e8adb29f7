package app.core;

/**
 * A lambda functor.
 *
 * @param <T> the parameter type
 * @param <R> the return type
 */
public interface Transform<T, R> {
    /**
     * Apply the given value and return a result value.
     *
     * @param t the parameter
     * @return the result
     */
    R apply(T t);
}
