/*
 * Filters the SDK's available vehicles by the stored VlgFilter and publishes the result. Each
 * apply method changes one part of selectedFilters and then calls applyFilters. applyFilters
 * chains one FilterPredicate per active criterion, stores the result in lastVehiclesList, and
 * pushes the list, its size and a criterion count to three BehaviorSubjects. It then saves the
 * filter as JSON in preferences. selectedFilters starts null, so init or setSelectedFilters must
 * run before the other apply methods. The parking and nearest-vehicle helpers read
 * lastVehiclesList, so they reflect the latest applyFilters run.
 */
package app.core;

import android.location.Location;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.model.vlg.VlgEnergyTypeEnum;
import com.melrivio.carshare.sdk.model.vlg.VlgFilter;
import com.melrivio.carshare.sdk.model.vlg.VlgParking;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicle;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicleModel;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicleOption;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Applies a {@link VlgFilter} to the available vehicles and publishes the filtered results.
 * The selected filter is persisted in the preferences.
 */
public class VehicleFilterManager {

    /**
     * A single shared instance; every caller of getInstance shares its state.
     */
    public static final VehicleFilterManager INSTANCE = new VehicleFilterManager();

    /**
     * Starts empty, so the parking and nearest-vehicle queries find nothing until applyFilters has
     * run.
     */
    public List<VlgVehicle> lastVehiclesList = new ArrayList<>();
    public VlgFilter selectedFilters;
    /**
     * A sentinel meaning the value has not been computed yet; the first applyFilters call replaces
     * it with the smallest seat count among the vehicle models.
     */
    public int minAvailableSeats = Integer.MAX_VALUE;
    /**
     * A BehaviorSubject replays its latest value to new subscribers, so listeners that attach
     * later still receive the last result.
     */
    public final BehaviorSubject<List<VlgVehicle>> filteredVehicles = BehaviorSubject.create();
    public final BehaviorSubject<Integer> filteredVehiclesCount = BehaviorSubject.create();
    public final BehaviorSubject<Integer> activeFiltersCount = BehaviorSubject.create();

    public static VehicleFilterManager getInstance() {
        return INSTANCE;
    }

    /**
     * Apply minimum level for the filters
     *
     * @param batteryLevel the new level.
     */
    public void applyEnergyLevel(final int batteryLevel) {
        // A level of 0 or less turns the energy-level criterion off in applyFilters.
        selectedFilters.setMinEnergyLevel(batteryLevel);
        applyFilters();
    }

    /**
     * Apply multiple energy type
     *
     * @param models the energy types to filter on
     */
    public void applyEnergyType(final VlgEnergyTypeEnum... models) {
        // Replaces the previous energy types instead of adding to them; calling with no arguments
        // clears the criterion.
        selectedFilters.clearEnergyTypes();
        for (final VlgEnergyTypeEnum model : models) {
            selectedFilters.addEnergyType(model);
        }
        applyFilters();
    }

    public void applyFilters() {
        // Each active criterion below wraps the current iterator in a further FilterPredicate, so
        // the criteria are stacked one after another.
        ServiceList vehicles = ServiceList.of(MelrivioSdkManager.Vehicles_Mgr.getAvailableVehicles());
        int filterNb = 0;

        // The count grows once per selected model, not once for the whole model criterion; three
        // models add 3 to filterNb.
        if (!selectedFilters.getModelsId().isEmpty()) {
            List<Integer> modelsId = new ArrayList<>();
            for (int i = 0; i < selectedFilters.getModelsId().size(); i++) {
                filterNb++;
                modelsId.add(selectedFilters.getModelsId().get(i));
            }
            MultiTypeDispatcher predicate = new MultiTypeDispatcher(modelsId);
            vehicles = new ServiceList<>(new FilterPredicate(vehicles.iterator, predicate));
        }

        if (!selectedFilters.getOptionsId().isEmpty()) {
            // Each option gets its own predicate and counts once, so two selected options stack
            // two filters.
            for (final Integer optionId : selectedFilters.getOptionsId()) {
                final TaskDispatcher2 seatsPredicate = new TaskDispatcher2(optionId);
                vehicles = new ServiceList<>(new FilterPredicate(vehicles.iterator, seatsPredicate));
                filterNb++;
            }
        }
        if (!selectedFilters.getEnergyTypes().isEmpty()) {
            List<String> modelsId = new ArrayList<>();
            for (int i = 0; i < selectedFilters.getEnergyTypes().size(); i++) {
                filterNb++;
                // Energy types are passed to the predicate as their string values.
                modelsId.add(selectedFilters.getEnergyTypes().get(i).getValue());
            }
            DispatchTask predicate = new DispatchTask(modelsId);
            vehicles = new ServiceList<>(new FilterPredicate(vehicles.iterator, predicate));
        }
        if (selectedFilters.getMinEnergyLevel() > 0) {
            // The energy and seat predicates receive the manager itself instead of a value.
            final MultiTypeDispatcher energyPredicate = new MultiTypeDispatcher(this);
            vehicles = new ServiceList<>(new FilterPredicate(vehicles.iterator, energyPredicate));
            filterNb++;
        }
        // Computed once and kept in minAvailableSeats, so later changes to the model list are not
        // seen; models with 5, 2 and 7 seats give 2. With no models, the value stays at the
        // sentinel and no seat filter is ever added.
        if (minAvailableSeats == Integer.MAX_VALUE) {
            for (final VlgVehicleModel vehicleModel : MelrivioSdkManager.Vehicles_Mgr.getVehicleModels()) {
                if (minAvailableSeats > vehicleModel.getSeats()) {
                    minAvailableSeats = vehicleModel.getSeats();
                }
            }
        }
        // A seat filter is added only when it asks for more than the smallest model offers; with a
        // minimum of 2, a request for 2 adds nothing and a request for 5 adds a filter.
        if (selectedFilters.getMinSeats() > minAvailableSeats) {
            final TaskDispatcher2 seatsPredicate = new TaskDispatcher2(this);
            vehicles = new ServiceList<>(new FilterPredicate(vehicles.iterator, seatsPredicate));
            filterNb++;
        }

        // Turns the chained filters into a list; the parking and nearest-vehicle helpers read this
        // list.
        lastVehiclesList = vehicles.toList();

        // Update UI informations
        activeFiltersCount.onNext(filterNb);
        filteredVehicles.onNext(lastVehiclesList);
        filteredVehiclesCount.onNext(lastVehiclesList.size());

        // On persist les filtres
        final String jsonstr = new Gson().toJson(selectedFilters);
        // Saved under the same key that init reads back, so the filter is restored on the next
        // init; SharedPreferences.apply writes it in the background.
        SdkPreferences.preferences.edit().putString("active_filters", jsonstr).apply();
    }

    public Disposable listenFilteredVehicles(final Consumer<List<VlgVehicle>> listener) {
        // Values are delivered on the Android main thread, and a value equal to the previous one
        // is dropped; the current value is replayed when the listener subscribes. Dispose the
        // returned Disposable to stop listening.
        return filteredVehicles.observeOn(AndroidSchedulers.mainThread()).distinctUntilChanged().subscribe(listener, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    public Disposable listenFilteredVehiclesCount(final Consumer<Integer> listener) {
        // Same delivery rules as listenFilteredVehicles, applied to the number of filtered
        // vehicles.
        return filteredVehiclesCount.observeOn(AndroidSchedulers.mainThread()).distinctUntilChanged().subscribe(listener, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    public Disposable listenActiveFiltersNumber(final Consumer<Integer> listener) {
        // Same delivery rules, applied to the number of active criteria counted in applyFilters.
        return activeFiltersCount.observeOn(AndroidSchedulers.mainThread()).distinctUntilChanged().subscribe(listener, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    /**
     * Apply multiple models
     *
     * @param models the models to applyFilters
     */
    public void applyModels(final VlgVehicleModel... models) {
        // Replaces the model list; calling with no arguments clears the model criterion.
        selectedFilters.clearModelsId();
        for (final VlgVehicleModel model : models) {
            selectedFilters.addModelId(model.getId());
        }
        applyFilters();
    }

    /**
     * Apply multiples options
     *
     * @param options the options to take into account
     */
    public void applyOptions(final VlgVehicleOption... options) {
        // Ajout de l'option au filtre
        selectedFilters.clearOptionsId();
        for (final VlgVehicleOption vehicleOption : options) {
            selectedFilters.addOptionId(vehicleOption.getId());
        }
        // On applique les filtres
        applyFilters();
    }

    /**
     * Apply a minimal number of seats.
     *
     * @param seats the minimal number of seats
     */
    public void applySeats(final int seats) {
        // Takes effect only when the value is above the smallest model seat count, as checked in
        // applyFilters.
        selectedFilters.setMinSeats(seats);
        applyFilters();
    }

    /**
     * Keeps only the vehicle ids found in the latest filtered list, in the parking's own order;
     * parking [a, b, c] with filtered [c, a] becomes [a, c]. The passed parking is changed and
     * returned.
     */
    public VlgParking applyToParking(final VlgParking parking) {
        final List<String> vehicleIdsList = new ArrayList<>();
        for (final VlgVehicle vehicle : lastVehiclesList) {
            vehicleIdsList.add(vehicle.getId());
        }
        final List<String> parkingVehicles = new ArrayList<>();
        for (final String vehicleId : parking.getVehicleIds()) {
            if (vehicleIdsList.contains(vehicleId)) {
                parkingVehicles.add(vehicleId);
            }
        }
        parking.setVehicleIds(parkingVehicles);
        return parking;
    }

    /**
     * Applies the single-parking logic to each parking in place, building the id list only once.
     */
    public List<VlgParking> applyToParking(final List<VlgParking> parkingList) {
        final List<String> vehicleIdsList = new ArrayList<>();
        for (final VlgVehicle vehicle : lastVehiclesList) {
            vehicleIdsList.add(vehicle.getId());
        }
        for (final VlgParking parking : parkingList) {
            final List<String> parkingVehicles = new ArrayList<>();
            for (final String vehicleId : parking.getVehicleIds()) {
                if (vehicleIdsList.contains(vehicleId)) {
                    parkingVehicles.add(vehicleId);
                }
            }
            parking.setVehicleIds(parkingVehicles);
        }
        return parkingList;
    }

    /**
     * @return the currentVehicles
     */
    public List<VlgVehicle> getLastVehiclesList() {
        return lastVehiclesList;
    }

    /**
     * Both coordinates are unboxed, so neither may be null. The method scans lastVehiclesList by
     * straight-line distance and returns null when that list is empty.
     */
    public VlgVehicle getNearestAvailableVehicle(final Double departureLatitude, final Double departureLongitude) {
        final Location departureLocation = new Location("");
        departureLocation.setLatitude(departureLatitude);
        departureLocation.setLongitude(departureLongitude);
        double distance = Double.MAX_VALUE;
        VlgVehicle resultVehicle = null;
        for (final VlgVehicle currentVehicle : lastVehiclesList) {
            final Location vehicleLocation = new Location("");
            vehicleLocation.setLatitude(currentVehicle.getLat());
            vehicleLocation.setLongitude(currentVehicle.getLon());
            final double newDistance = vehicleLocation.distanceTo(departureLocation);
            // The strict comparison keeps the first vehicle found when two are equally near.
            if (distance > newDistance) {
                distance = newDistance;
                resultVehicle = currentVehicle;
            }
        }
        // Read the nearest
        return resultVehicle;
    }

    /**
     * @return the selectedFilter
     */
    public VlgFilter getSelectedFilters() {
        return selectedFilters;
    }

    public void init() {
        VlgFilter activeFilters = new VlgFilter();
        // A missing or empty stored string leaves a default VlgFilter.
        final String jsonstr = SdkPreferences.preferences.getString("active_filters", "");

        if (!TextUtils.isEmpty(jsonstr)) {
            activeFilters = new Gson().fromJson(jsonstr, VlgFilter.class);
        }
        selectedFilters = activeFilters;
    }

    /**
     * Change the filter.
     *
     * @param filter the new filter to apply
     */
    public void setSelectedFilters(final VlgFilter filter) {
        // A null filter makes the following applyFilters call fail on its first access to the
        // filter.
        selectedFilters = filter;
        // On update le filtre
        applyFilters();
    }
}
