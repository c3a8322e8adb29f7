/*
 * Deprecated interface that merges MapEventListener and LegacyInitializer and adds no methods.
 */
package app.core;

@Deprecated
public interface MapListenerSet extends MapEventListener, LegacyInitializer {
}
