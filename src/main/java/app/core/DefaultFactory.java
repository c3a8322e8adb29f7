/*
 * Exposes one shared ServiceProvider instance through INSTANCE and declares nothing else.
 */
package app.core;

public final class DefaultFactory implements ServiceProvider {
    public static final ServiceProvider INSTANCE = new DefaultFactory();
}
