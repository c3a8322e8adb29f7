/*
 * Shared ServiceProvider instance that declares no members of its own.
 */
package app.core;

public final class NoopOperation implements ServiceProvider {
    public static final ServiceProvider INSTANCE = new NoopOperation();
}
