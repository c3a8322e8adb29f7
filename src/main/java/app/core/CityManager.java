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

    /** City updates, on the main thread. */
    public Disposable listenCityUpdate(Consumer2<CityUpdate> consumer) {
        return updateSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }
}
