/*
 * Single process-wide holder of the chosen city id. The id is kept in a BehaviorSubject, so a new
 * listener gets the current value at once. Update notices go through a separate PublishSubject and
 * reach only listeners already subscribed. setCityId adjusts the loading flag, publishes the id
 * and then always refreshes, so update listeners hear about every set.
 */
package app.core;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

/**
 * The city the user is in, by id; "-1" while none is chosen. Setting the city, even to the same
 * id, tells both the city id listeners and the city update listeners again.
 */
public final class CityManager {

    public static final String NO_CITY = "-1";

    public static final CityManager INSTANCE = new CityManager();

    /** The chosen city id; replays the last one to a new listener. */
    public final BehaviorSubject<String> cityIdSubject = BehaviorSubject.createDefault(NO_CITY);

    private final PublishSubject<CityUpdate> updateSubject = PublishSubject.create();

    /** Set when a city is chosen, cleared by the map once that city's data is shown. */
    public volatile boolean loading;

    /** Told that the chosen city, or what is known about it, has changed. */
    public static final class CityUpdate {
        public final String cityId;

        public CityUpdate(String cityId) {
            this.cityId = cityId;
        }
    }

    private CityManager() {
    }

    public String getCityId() {
        return cityIdSubject.getValue();
    }

    public void setCityId(String cityId) {
        // Null is stored as NO_CITY. Example: with "7" current, setting "9" sets loading, and
        // setting null stores "-1" and clears it. Setting "7" again leaves loading as it was,
        // since listenCity does not repeat the same id and nothing would then clear the flag.
        if (cityId == null || NO_CITY.equals(cityId)) {
            loading = false;
        } else if (!cityId.equals(getCityId())) {
            loading = true;
        }
        cityIdSubject.onNext(cityId == null ? NO_CITY : cityId);
        refresh();
    }

    public void selectCity(String cityId) {
        setCityId(cityId);
    }

    public void selectNone() {
        setCityId(NO_CITY);
    }

    public boolean isCityMissing() {
        return NO_CITY.equals(getCityId());
    }

    public boolean isUnset() {
        return isCityMissing();
    }

    /** Tells the city update listeners again about the current city. */
    public void refresh() {
        updateSubject.onNext(new CityUpdate(getCityId()));
    }

    /**
     * The chosen city id, on the main thread: the current one at once, then each change (the same
     * id chosen again is not repeated).
     */
    public Disposable listenCity(Consumer2<String> consumer) {
        return cityIdSubject.distinctUntilChanged().observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }

    /** Whether the chosen city's map data is still being loaded (the map clears it when done). */
    public boolean isLoading() {
        return loading;
    }

    /** City updates, on the main thread. */
    public Disposable listenCityUpdate(Consumer2<CityUpdate> consumer) {
        // Only notices sent after subscribing arrive here; none is replayed.
        return updateSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }
}
