/*
 * Exposes one shared EmptyProvider instance as an EmptySource; the class declares no members of
 * its own.
 */
package app.core;

public final class EmptyProvider implements EmptySource {
    public static final EmptySource INSTANCE = new EmptyProvider();
}
