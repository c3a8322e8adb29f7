/*
 * Accessor pair for a city id that Realm's proxy reads and writes.
 */
package app.core;

/**
 * Accessors of the stored CityServiceRealm field that Realm's proxy goes through.
 */
public interface RealmCityProxy {
    String getCityId();

    void setCityId(String cityId);
}
