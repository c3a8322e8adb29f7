/*
 * A singleton that holds three volatile lists: available vehicles, models and options. Each store
 * method copies its input into a new list and swaps the reference. Lookups scan the current list
 * in order by id. Storing vehicles also triggers the SDK's filter manager.
 */
package app.core;

import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicle;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicleModel;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicleOption;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the vehicles free to book (from the last availability poll) and the city's vehicle models
 * and options; a new vehicle list is run through the vehicle filters at once.
 */
public class VehiclesMgr {

    /**
     * This is the same object getInstance returns. Both ways of reaching it are public.
     */
    public static final VehiclesMgr instance = new VehiclesMgr();

    /**
     * A writer publishes a whole new list, so readers holding the reference never see one being
     * filled.
     */
    public volatile List<VlgVehicle> availableVehicles = new ArrayList<>();
    public volatile List<VlgVehicleModel> vehicleModels = new ArrayList<>();
    public volatile List<VlgVehicleOption> vehicleOptions = new ArrayList<>();

    public static VehiclesMgr getInstance() {
        return instance;
    }

    /**
     * Starts with no vehicles, models or options; the start-up download and the poller fill them.
     */
    public void init() {
        // Fresh empty lists replace the old ones rather than clearing them, so lists handed out
        // earlier keep their contents.
        availableVehicles = new ArrayList<>();
        vehicleModels = new ArrayList<>();
        vehicleOptions = new ArrayList<>();
    }

    /**
     * Replaces the available vehicles and applies the selected filters to them, which publishes
     * the filtered list.
     */
    public void storeAvailableVehicles(List<VlgVehicle> vehicles) {
        // The input is copied first, so later changes to the caller's list do not show up here.
        availableVehicles = new ArrayList<>(vehicles);
        // This is called after the swap, so anything it reads from this manager already sees the
        // new vehicles.
        MelrivioSdkManager.VehiclesFilter_Mgr.applyFilters();
    }

    public List<VlgVehicle> getAvailableVehicles() {
        // Returns the held list itself, not a copy.
        return availableVehicles;
    }

    /**
     * Returns null when no available vehicle has this id.
     */
    public VlgVehicle getAvailableVehicleFromId(String id) {
        for (VlgVehicle vehicle : availableVehicles) {
            // Null vehicles and vehicles with null ids are skipped. A null argument never matches,
            // so it returns null.
            if (vehicle != null && vehicle.getId() != null && vehicle.getId().equals(id)) {
                return vehicle;
            }
        }
        return null;
    }

    public void storeVehicleModels(List<VlgVehicleModel> models) {
        vehicleModels = new ArrayList<>(models);
    }

    public List<VlgVehicleModel> getVehicleModels() {
        return vehicleModels;
    }

    public VlgVehicleModel getVehicleModelById(Integer id) {
        for (VlgVehicleModel model : vehicleModels) {
            // When ids repeat, the first match in list order wins.
            if (model.getId() != null && model.getId().equals(id)) {
                return model;
            }
        }
        return null;
    }

    public void storeVehicleOptions(List<VlgVehicleOption> options) {
        vehicleOptions = new ArrayList<>(options);
    }

    public List<VlgVehicleOption> getVehicleOptions() {
        return vehicleOptions;
    }

    public VlgVehicleOption getVehicleOptionById(Integer id) {
        for (VlgVehicleOption option : vehicleOptions) {
            if (option.getId() != null && option.getId().equals(id)) {
                return option;
            }
        }
        return null;
    }
}
