/*
 * Mutable holder pairing a listener with enabled and dirty flags.
 */
package app.core;

public final class StateHolder {
    public Listener callback;
    public boolean enabled;
    public boolean dirty;

    public interface Listener {
    }
}
