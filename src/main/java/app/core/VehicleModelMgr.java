/*
 * A singleton map of models by id, in insertion order. Writes build a new map and swap the
 * volatile reference, so readers see either the old map or the new one, never a half-written one.
 */
package app.core;

import com.melrivio.carshare.sdk.model.vlg.VlgVehicleModel;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the vehicle models of the scheduled-booking service, by id.
 */
public class VehicleModelMgr {

    public static final VehicleModelMgr INSTANCE = new VehicleModelMgr();

    public volatile Map<Integer, VlgVehicleModel> models = new LinkedHashMap<>();

    /**
     * A model with the same id replaces the earlier one.
     */
    public void storeModels(List<VlgVehicleModel> list) {
        // Copy-on-write: the published map is never changed after it is swapped in.
        Map<Integer, VlgVehicleModel> newModels = new LinkedHashMap<>(models);
        for (VlgVehicleModel model : list) {
            // A null id is stored as a key too, since LinkedHashMap allows one null key.
            newModels.put(model.getId(), model);
        }
        models = newModels;
    }

    public VlgVehicleModel getModel(Integer id) {
        // Returns null when no model with this id has been stored.
        return models.get(id);
    }
}
