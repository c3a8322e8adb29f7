/*
 * Describes one service a city offers, decoded by Gson from its JSON keys: id, type, status, zone
 * and point-of-interest lists, and two counts. isValid reads the global
 * MelrivioSdkManager.isScheduleBookingApp flag on every call. The same instance can therefore
 * switch between valid and invalid if that flag changes, and SwgCity.isValid inherits this through
 * its service scan. The other methods are accessors plus equality, hash and text output over all
 * nine data fields.
 */
package com.melrivio.carshare.sdk.model.swg;

import com.melrivio.carshare.sdk.MelrivioSdkManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.List;

import java.util.Objects;
import com.google.gson.annotations.SerializedName;
import app.core.StringBuilderFactory;
import app.core.StringBuilderUtils;
import app.core.StringFormatter;

public class SwgCityService {
    /**
     * isValid compares type strings against these constants without regard to case. Only
     * FREE_FLOATING and ROUND_TRIP_BOOKING take part there, so a service of either of the other
     * two types never counts as valid.
     */
    public static final String FREE_FLOATING_SERVICE = "FREE_FLOATING";
    public static final String SCHEDULE_SERVICE = "ROUND_TRIP_BOOKING";
    public static final String SERVICE_TRIP_SERVICE = "SERVICE_TRIP";
    public static final String SUBSCRIPTION_SERVICE = "SUBSCRIPTION";

    @SerializedName("bookingValidity")
    private Integer bookingValidity;

    @SerializedName("cityId")
    private String cityId;

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("pois")
    private List<String> pois;

    @SerializedName("status")
    private String status;

    @SerializedName("type")
    private String type;

    @SerializedName("vehiclesInService")
    private Integer vehiclesInService;

    @SerializedName("zones")
    private List<String> zones;

    /**
     * Marker annotation retained only in source, so it is discarded at compilation and has no
     * effect at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CityServiceType {}

    private String toIndentedString(Object o) {
        if (o != null) return o.toString().replace("\n", "\n    ");
        else return "null";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SwgCityService cityService = (SwgCityService) o;
        // A difference in any one of the nine fields makes two services unequal. Lists compare by
        // content and order.
        if (!Objects.equals(this.id, cityService.id) || !Objects.equals(this.name, cityService.name) || !Objects.equals(this.status, cityService.status) || !Objects.equals(this.type, cityService.type) || !Objects.equals(this.cityId, cityService.cityId) || !Objects.equals(this.zones, cityService.zones) || !Objects.equals(this.pois, cityService.pois) || !Objects.equals(this.bookingValidity, cityService.bookingValidity) || !Objects.equals(this.vehiclesInService, cityService.vehiclesInService)) {
            return false;
        }
        return true;
    }

    public Integer getBookingValidity() {
        return bookingValidity;
    }

    public String getCityId() {
        return cityId;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<String> getPois() {
        return pois;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public Integer getVehiclesInService() {
        return vehiclesInService;
    }

    public List<String> getZones() {
        return zones;
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode over the same nine fields, in the same order as equals, so equal
        // services get the same hash.
        return Arrays.hashCode(new Object[]{this.id, this.name, this.status, this.type, this.cityId, this.zones, this.pois, this.bookingValidity, this.vehiclesInService});
    }

    /**
     * A service is valid only with an id and a type that matches the app mode: ROUND_TRIP_BOOKING
     * when MelrivioSdkManager.isScheduleBookingApp is set, FREE_FLOATING otherwise. Case is ignored,
     * so "free_floating" passes.
     */
    public boolean isValid() {
        // Both id and type are required before the type is examined, so a null type never reaches
        // equalsIgnoreCase.
        if (this.id == null || this.type == null) {
            return false;
        }
        // Example: type "Round_Trip_Booking" passes when the flag is true and fails when it is
        // false.
        if (MelrivioSdkManager.isScheduleBookingApp) {
            return this.type.equalsIgnoreCase(SCHEDULE_SERVICE);
        }
        return this.type.equalsIgnoreCase(FREE_FLOATING_SERVICE);
    }

    public void setBookingValidity(Integer num) {
        this.bookingValidity = num;
    }

    public void setCityId(String str) {
        this.cityId = str;
    }

    public void setId(String str) {
        this.id = str;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setPois(List<String> list) {
        this.pois = list;
    }

    public void setStatus(String str) {
        this.status = str;
    }

    public void setType(String str) {
        this.type = str;
    }

    public void setVehiclesInService(Integer num) {
        this.vehiclesInService = num;
    }

    public void setZones(List<String> list) {
        this.zones = list;
    }

    @Override
    public String toString() {
        // Labels and values alternate through appendAll in the same field order as equals. The
        // output ends with vehiclesInService and the closing brace.
        StringBuilder sb = StringBuilderFactory.create("class SwgCityService {\n", "    id: ");
        StringBuilderUtils.appendAll(sb, toIndentedString(this.id), "\n", "    name: ");
        StringBuilderUtils.appendAll(sb, toIndentedString(this.name), "\n", "    status: ");
        StringBuilderUtils.appendAll(sb, toIndentedString(this.status), "\n", "    type: ");
        StringBuilderUtils.appendAll(sb, toIndentedString(this.type), "\n", "    cityId: ");
        StringBuilderUtils.appendAll(sb, toIndentedString(this.cityId), "\n", "    zones: ");
        StringBuilderUtils.appendAll(sb, toIndentedString(this.zones), "\n", "    pois: ");
        StringBuilderUtils.appendAll(sb, toIndentedString(this.pois), "\n", "    bookingValidity: ");
        StringBuilderUtils.appendAll(sb, toIndentedString(this.bookingValidity), "\n", "    vehiclesInService: ");
        return StringFormatter.format(sb, toIndentedString(this.vehiclesInService), "\n", "}");
    }
}
