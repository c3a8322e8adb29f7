/*
 * Holds one shared RequestFactory instance in a static constant.
 */
package app.core;

public final class FactoryHolder implements RequestFactory {

    public static final RequestFactory INSTANCE = new FactoryHolder();

}
