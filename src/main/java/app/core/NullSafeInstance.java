/*
 * Provides a single shared RequestFactory through INSTANCE and declares nothing else.
 */
package app.core;

public final class NullSafeInstance implements RequestFactory {
    public static final RequestFactory INSTANCE = new NullSafeInstance();
}
