/*
 * Checks VehicleFilterManager's filtering of the vehicles held by the VehiclesMgr singleton. setUp
 * clears the SDK's shared preferences, seeds two models and four vehicles, then builds and
 * initialises a fresh manager. Results are read through getValue on filteredVehicles,
 * activeFiltersCount and filteredVehiclesCount. A criterion that drops no vehicle must not count
 * as active. The fifth model argument is the seat count the seat filter compares: 4 for SMALL and
 * 7 for VAN, so a seat filter of 4 keeps both and a filter of 5 keeps only the van.
 */
package app.core;

import android.content.Context;

import com.melrivio.carshare.sdk.model.vlg.VlgEnergyTypeEnum;
import com.melrivio.carshare.sdk.model.vlg.VlgParking;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicle;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicleModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * VehicleFilterManager's filtering of the available vehicles: each criterion drops what it should,
 * counts as an active filter only when it filters, is kept in the preferences, and parkings keep
 * only the filtered vehicles.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VehicleFilterManagerTest {
    static final VlgVehicleModel SMALL = new VlgVehicleModel(1, "small", VlgEnergyTypeEnum.ELECTRIC, 200, 4, null, null, null);
    static final VlgVehicleModel VAN = new VlgVehicleModel(2, "van", VlgEnergyTypeEnum.FUEL, 600, 7, null, null, null);

    VehicleFilterManager filters;

    static VlgVehicle vehicle(String id, VlgVehicleModel model, Integer energy) {
        VlgVehicle vehicle = new VlgVehicle();
        vehicle.setId(id);
        vehicle.setModel(model);
        vehicle.setEnergyLevel(energy);
        return vehicle;
    }

    @Before
    public void setUp() {
        SdkPreferences.preferences = RuntimeEnvironment.getApplication().getSharedPreferences("melrivio_sdk_prefs", Context.MODE_PRIVATE);
        // commit writes synchronously. Clearing matters because
        // selectedFilterIsKeptForTheNextStart stores filters that would otherwise carry over into
        // the next test.
        SdkPreferences.preferences.edit().clear().commit();
        VehiclesMgr.getInstance().vehicleModels = Arrays.asList(SMALL, VAN);
        // Energy levels 90, 20, unknown and 80. The null level shows how an unknown level is
        // treated by the energy filter.
        VehiclesMgr.getInstance().availableVehicles = Arrays.asList(
                vehicle("e-full", SMALL, 90), vehicle("e-low", SMALL, 20), vehicle("e-unknown", SMALL, null),
                vehicle("van-full", VAN, 80));
        filters = new VehicleFilterManager();
        filters.init();
    }

    List<String> ids() {
        List<String> ids = new ArrayList<>();
        for (VlgVehicle vehicle : filters.filteredVehicles.getValue()) ids.add(vehicle.getId());
        return ids;
    }

    @Test
    public void criteriaNarrowTheListAndCountOnlyWhenTheyFilter() {
        // With a threshold of 50: e-full (90) and van-full (80) stay, e-low (20) goes, and
        // e-unknown (null) goes as well.
        filters.applyEnergyLevel(50);
        assertEquals(Arrays.asList("e-full", "van-full"), ids());
        filters.applySeats(4); // every model has 4 seats: not a filter
        // Only the energy level counts, because a seat filter of 4 removed nothing.
        assertEquals(Integer.valueOf(1), filters.activeFiltersCount.getValue());
        filters.applyEnergyType(VlgEnergyTypeEnum.ELECTRIC);
        // ELECTRIC drops van-full, the only fuel vehicle, so only e-full remains.
        assertEquals(Arrays.asList("e-full"), ids());
        // Called with no argument, applyEnergyType lifts the type filter. Five seats then leaves
        // only the 7-seat van, and the energy threshold is still in force.
        filters.applyEnergyType();
        filters.applySeats(5);
        assertEquals(Arrays.asList("van-full"), ids());
        filters.applyModels(SMALL);
        assertEquals(Arrays.asList(), ids());
        // Energy level, seats and models are all filtering now: 3 active filters and 0 vehicles.
        assertEquals(Integer.valueOf(3), filters.activeFiltersCount.getValue());
        assertEquals(Integer.valueOf(0), filters.filteredVehiclesCount.getValue());
    }

    @Test
    public void selectedFilterIsKeptForTheNextStart() {
        filters.applySeats(5);
        filters.applyEnergyType(VlgEnergyTypeEnum.FUEL);
        VehicleFilterManager next = new VehicleFilterManager();
        // A second manager reads the same preferences, so it must restore the filters saved by the
        // first.
        next.init();
        assertEquals(filters.getSelectedFilters(), next.getSelectedFilters());
    }

    @Test
    public void parkingKeepsOnlyFilteredVehicles() {
        filters.applyEnergyLevel(50);
        VlgParking parking = new VlgParking();
        parking.setVehicleIds(new ArrayList<>(Arrays.asList("e-low", "van-full", "elsewhere")));
        // e-low is dropped by the energy filter and "elsewhere" by matching no available vehicle,
        // which leaves van-full.
        assertEquals(Arrays.asList("van-full"), filters.applyToParking(parking).getVehicleIds());
    }
}
