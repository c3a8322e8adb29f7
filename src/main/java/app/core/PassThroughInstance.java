/*
 * Holds one shared RequestFactory instance in INSTANCE, with no other members.
 */
package app.core;

public final class PassThroughInstance implements RequestFactory {
    public static final RequestFactory INSTANCE = new PassThroughInstance();
}
