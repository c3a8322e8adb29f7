/*
 * Holds one final, insertion-ordered map of options keyed by id. The map's users change its
 * contents in place.
 */
package app.core;

import com.melrivio.carshare.sdk.model.vlg.VlgVehicleOption;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Vehicle options by id; MultiTypeDispatcher's default branch stores each option it receives (a later option with
 * the same id replaces the earlier one).
 */
public final class VehicleOptionsStore {
    public final Map<Integer, VlgVehicleOption> options = new LinkedHashMap<>();
}
