package app.core;

/** Kept by the map controller and its map for vehicle updates; nothing registers one yet. */
public interface VehicleListener {
}
