/*
 * Exposes one shared ServiceProvider, created eagerly when the class loads, as INSTANCE.
 */
package app.core;

public final class DefaultInstance implements ServiceProvider {

    public static final ServiceProvider INSTANCE = new DefaultInstance();
}
