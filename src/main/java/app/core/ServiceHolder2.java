/*
 * Holds one shared ServiceProvider instance in a static constant.
 */
package app.core;

public final class ServiceHolder2 implements ServiceProvider {
    public static final ServiceProvider INSTANCE = new ServiceHolder2();
}
