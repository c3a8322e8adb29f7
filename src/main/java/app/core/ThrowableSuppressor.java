/*
 * Abstract strategy with one method, addSuppressed, taking two throwables; subclasses define its
 * behaviour.
 */
package app.core;

public abstract class ThrowableSuppressor {
    public ThrowableSuppressor() {
    }

    public abstract void addSuppressed(Throwable throwable, Throwable throwable2);
}
