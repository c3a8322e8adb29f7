/*
 * Sorts vehicles with VehiclesAdapter's inner VehicleComparator, built around a user location, and
 * checks the resulting order of ids.
 */
package com.melrivio.carshare.vehicles;

import static org.junit.Assert.assertEquals;

import android.location.Location;

import com.melrivio.carshare.sdk.model.vlg.VlgVehicle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The vehicles list's order: nearest to the user first, vehicles without a position last. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VehiclesAdapterTest {
    static VlgVehicle vehicle(String id, Double lat, Double lon) {
        VlgVehicle vehicle = new VlgVehicle();
        vehicle.setId(id);
        vehicle.setLat(lat);
        vehicle.setLon(lon);
        return vehicle;
    }

    @Test
    public void nearestFirstAndUnplacedLast() {
        Location user = new Location("test");
        user.setLatitude(48.878);
        user.setLongitude(2.283);
        // The unplaced vehicle is first in the input, so the sort must move it to the end.
        List<VlgVehicle> vehicles = new ArrayList<>(Arrays.asList(vehicle("unplaced", null, null),
                vehicle("centre", 48.8566, 2.3522), vehicle("maillot", 48.879, 2.284), vehicle("rivoli", 48.86, 2.34)));
        // The inner class needs an outer VehiclesAdapter instance, made here with null. Only the
        // comparator is used.
        vehicles.sort(new VehiclesAdapter(null).new VehicleComparator(user));
        List<String> ids = new ArrayList<>();
        for (VlgVehicle vehicle : vehicles) {
            ids.add(vehicle.getId());
        }
        // From the user at 48.878, 2.283: maillot is off by 0.001 in each coordinate, rivoli by
        // 0.018 and 0.057, and centre by 0.0214 and 0.0692. That makes the order maillot, rivoli,
        // centre, then the vehicle without a position.
        assertEquals(Arrays.asList("maillot", "rivoli", "centre", "unplaced"), ids);
    }
}
