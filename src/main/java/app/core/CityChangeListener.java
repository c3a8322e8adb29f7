package app.core;

/** Kept by the map controller for city changes; nothing registers one yet. */
public interface CityChangeListener {
}
