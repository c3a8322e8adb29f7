/*
 * Realm record of a parking or point of interest: its location, spot counts, opening state and
 * hours, and the vehicles parked there. Numbers and flags are boxed types, so each may be null,
 * and unboxing one without a check throws.
 */
package app.core;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Stored copy of a parking or point of interest of a map layer (Realm).
 */
public class ApiParking extends RealmObject {
    private String id;
    private String type;
    private String name;
    private String description;
    private String address;
    /**
     * Stored separately and nullable, so a position exists only when both lat and lon are
     * non-null.
     */
    private Double lat;
    private Double lon;
    /**
     * Both counts are nullable; free spots come out as maxSpots minus occupiedSpots only when both
     * are present, so 10 and 7 give 3.
     */
    private Integer maxSpots;
    private Integer occupiedSpots;
    private String detailsUrl;
    private RealmList<ApiVehicle> vehicleIds;
    /**
     * Nullable Booleans, so null means unknown rather than false for both openNow and open24H.
     */
    private Boolean openNow;
    private Boolean open24H;
    private RealmList<ApiOperatingHour> operatingHours;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getAddress() {
        return address;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLon() {
        return lon;
    }

    public Integer getMaxSpots() {
        return maxSpots;
    }

    public Integer getOccupiedSpots() {
        return occupiedSpots;
    }

    public String getDetailsUrl() {
        return detailsUrl;
    }

    public RealmList<ApiVehicle> getVehicleIds() {
        return vehicleIds;
    }

    public Boolean getOpenNow() {
        return openNow;
    }

    public Boolean getOpen24H() {
        return open24H;
    }

    public RealmList<ApiOperatingHour> getOperatingHours() {
        return operatingHours;
    }
}
