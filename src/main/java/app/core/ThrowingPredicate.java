/*
 * Predicate on one value whose test may throw any checked exception.
 */
package app.core;

public interface ThrowingPredicate<T>
{
    boolean test(final T value) throws Exception;
}
