/*
 * Process-wide store of the city list. storeCities copies the given list into the volatile cities
 * field and pushes that copy through a BehaviorSubject, so readers on any thread see a whole list
 * and late listeners still get the last one. Lookups scan the current list in order.
 */
package app.core;

import com.melrivio.carshare.sdk.model.vlg.VlgCity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Holds the cities the service runs in and publishes each new list.
 */
public class CitiesMgr {

    public static final CitiesMgr instance = new CitiesMgr();

    public volatile List<VlgCity> cities = new ArrayList<>();
    public final BehaviorSubject<List<VlgCity>> citiesSubject = BehaviorSubject.create();

    public static CitiesMgr getInstance() {
        return instance;
    }

    public void init() {
        // Resets to an empty list without telling listeners; they keep the last list they were
        // sent.
        cities = new ArrayList<>();
    }

    public void storeCities(List<VlgCity> newCities) {
        // A new list is built so later changes to the caller's list do not reach readers; swapping
        // the field is a single volatile write.
        cities = new ArrayList<>(newCities);
        citiesSubject.onNext(cities);
    }

    public List<VlgCity> getCities() {
        return cities;
    }

    /**
     * Returns null when no city has this id.
     */
    public VlgCity getCityFromId(String id) {
        for (VlgCity city : cities) {
            // Cities with a null id never match, and a null id argument never matches either, so
            // either case returns null.
            if (city.getId() != null && city.getId().equals(id)) {
                return city;
            }
        }
        return null;
    }

    /**
     * Listeners run on the main thread and first get the last stored list, if any.
     */
    public Disposable listenAvailableCities(Consumer<List<VlgCity>> consumer) {
        return citiesSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(consumer, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }
}
