/*
 * Small precondition helpers. Each returns normally when the argument passes and otherwise throws
 * IllegalArgumentException carrying the caller's message.
 */
package app.core;

/**
 * Argument checks that throw IllegalArgumentException with the given message.
 */
public final class Checks {

    public static void notNull(Object object, String message) {
        if (object == null) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void positive(int number, String message) {
        // Zero fails as well, so only values of 1 and up pass.
        if (number <= 0) {
            throw new IllegalArgumentException(message);
        }
    }
}
