/*
 * Reports whether something is available and whether it is enabled.
 */
package app.core;

public interface StateQuery {
    boolean isAvailable();

    boolean isEnabled();
}
