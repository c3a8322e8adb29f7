/*
 * Exposes one shared RequestFactory instance and defines no methods.
 */
package app.core;

public final class DefaultSupplier implements RequestFactory {
    public static final RequestFactory instance = new DefaultSupplier();
}
