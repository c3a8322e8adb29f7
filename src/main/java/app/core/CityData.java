/*
 * Realm-persisted snapshot of a city with only getters defined here. Numbers use boxed types so
 * that an absent value reads as null rather than zero. The city's services are held as a RealmList
 * of CityServiceRealm rows.
 */
package app.core;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Stored copy of a city (Realm); dates are kept as API date-time text.
 */
public class CityData extends RealmObject {
    private String id;
    private String name;
    private String imagesUrl;
    private Integer radius;
    private Integer zoomLevel;
    private String currencyCode;
    private String termsOfUseUpdateDatetime;
    private String contactPhoneNumber;
    /**
     * The position is kept as separate latitude and longitude, and either one may be null.
     */
    private Double lat;
    private Double lon;
    private RealmList<CityServiceRealm> services;
    private String timeZone;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImagesUrl() {
        return imagesUrl;
    }

    public Integer getRadius() {
        return radius;
    }

    public Integer getZoomLevel() {
        return zoomLevel;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getTermsOfUseUpdateDatetime() {
        return termsOfUseUpdateDatetime;
    }

    public String getContactPhoneNumber() {
        return contactPhoneNumber;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLon() {
        return lon;
    }

    public RealmList<CityServiceRealm> getServices() {
        return services;
    }

    public String getTimeZone() {
        return timeZone;
    }
}
