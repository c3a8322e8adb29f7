/*
 * Describes a city as decoded by Gson: identity, display and contact details, map settings, a
 * position, and lists of services, homezone ids and layer ids. isValid decides whether a city is
 * usable. It requires the core fields, a valid position and at least one service that
 * SwgCityService.isValid accepts, so its answer also follows the app-mode flag that the service
 * check reads. getTermsOfUseUpdateDatetime never returns null and substitutes a fixed early date
 * instead. Equality and hash cover all sixteen fields, and toString lists the fields from id
 * through currencyCode.
 */
package com.melrivio.carshare.sdk.model.swg;

import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;
import app.core.StringBuilderFactory;
import app.core.StringBuilderUtils;
import app.core.StringFormatter;

import org.joda.time.DateTime;

public class SwgCity {
    /**
     * Fallback returned by getTermsOfUseUpdateDatetime when no value was decoded: midnight on 1
     * January 2000. Joda-Time uses the JVM's default time zone for this constructor, so the exact
     * instant depends on that zone. Callers of the getter therefore need no null check.
     */
    private static final DateTime minDate = new DateTime(2000, 1, 1, 0, 0);

    @SerializedName("agreementsDate")
    private DateTime agreementsDate;

    @SerializedName("contactPhoneNumber")
    private String contactPhoneNumber;

    /**
     * This JSON key is snake_case "currency_code", unlike the camelCase keys around it. Changing
     * the annotation value would stop Gson filling this field.
     */
    @SerializedName("currency_code")
    private String currencyCode;

    @SerializedName("distanceUnit")
    private String distanceUnit;

    @SerializedName("id")
    private String id;

    @SerializedName("imagesUrl")
    private String imagesUrl;

    @SerializedName("locale")
    private String locale;

    @SerializedName("name")
    private String name;

    @SerializedName("position")
    private SwgPosition position;

    @SerializedName("radius")
    private Integer radius;

    @SerializedName("termsOfUseUpdateDatetime")
    private DateTime termsOfUseUpdateDatetime;

    @SerializedName("timeZone")
    private String timeZone;

    @SerializedName("zoomLevel")
    private Integer zoomLevel;

    /**
     * The three lists default to null, not to empty lists. isValid treats a null or empty services
     * list as invalid.
     */
    @SerializedName("services")
    private List<SwgCityService> services = null;
    @SerializedName("homezoneIds")
    private List<String> homezoneIds = null;
    @SerializedName("layerIds")
    private List<String> layerIds = null;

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
        SwgCity swgCity = (SwgCity) o;
        // All sixteen fields must match. The check is split into two conditions but is equivalent
        // to a single conjunction. Lists compare element by element through List.equals, and
        // position through its own equals.
        if (Objects.equals(id, swgCity.id) && Objects.equals(name, swgCity.name) && Objects.equals(locale, swgCity.locale) && Objects.equals(imagesUrl, swgCity.imagesUrl) && Objects.equals(zoomLevel, swgCity.zoomLevel) && Objects.equals(radius, swgCity.radius) && Objects.equals(termsOfUseUpdateDatetime, swgCity.termsOfUseUpdateDatetime) && Objects.equals(contactPhoneNumber, swgCity.contactPhoneNumber) && Objects.equals(agreementsDate, swgCity.agreementsDate) && Objects.equals(timeZone, swgCity.timeZone) && Objects.equals(distanceUnit, swgCity.distanceUnit) && Objects.equals(position, swgCity.position) && Objects.equals(services, swgCity.services) && Objects.equals(homezoneIds, swgCity.homezoneIds)) {
            return Objects.equals(currencyCode, swgCity.currencyCode) && Objects.equals(layerIds, swgCity.layerIds);
        }
        return false;
    }

    public DateTime getAgreementsDate() {
        return agreementsDate;
    }

    public String getContactPhoneNumber() {
        return contactPhoneNumber;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getDistanceUnit() {
        return distanceUnit;
    }

    public String getId() {
        return id;
    }

    public String getImagesUrl() {
        return imagesUrl;
    }

    public String getLocale() {
        return locale;
    }

    public String getName() {
        return name;
    }

    public SwgPosition getPosition() {
        return position;
    }

    public Integer getRadius() {
        return radius;
    }

    public List<SwgCityService> getServices() {
        return services;
    }

    public DateTime getTermsOfUseUpdateDatetime() {
        // Example: a city decoded without termsOfUseUpdateDatetime returns 2000-01-01T00:00 here.
        // equals, hashCode and toString still see the raw null field.
        return termsOfUseUpdateDatetime == null ? minDate : termsOfUseUpdateDatetime;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public Integer getZoomLevel() {
        return zoomLevel;
    }

    @Override
    public int hashCode() {
        // Uses the same sixteen fields as equals, so equal cities share a hash. The fields are
        // mutable, so changing one after the city is stored in a hash set or used as a map key
        // breaks lookup.
        return Objects.hash(new Object[]{id, name, locale, imagesUrl, zoomLevel, radius, termsOfUseUpdateDatetime, contactPhoneNumber, agreementsDate, timeZone, distanceUnit, position, services, homezoneIds, currencyCode, layerIds});
    }

    /**
     * Returns false at the first unmet requirement, in this order: a null id, zoomLevel, radius or
     * position; a null or empty services list; no service passing SwgCityService.isValid; a
     * position failing its own isValid. Example: in a schedule-booking app, a city with one
     * FREE_FLOATING and one ROUND_TRIP_BOOKING service passes through the second service, while a
     * city with only FREE_FLOATING fails. name, locale and the remaining fields are not checked.
     */
    public boolean isValid() {
        if (this.id == null || this.zoomLevel == null || this.radius == null || this.position == null) {
            return false;
        }
        List<SwgCityService> list = this.services;
        if (list == null || list.isEmpty()) {
            return false;
        }
        boolean hasValidService = false;
        // The loop keeps going after a match, so isValid runs on every service. A null element in
        // the list throws NullPointerException.
        for (SwgCityService swgCityService : this.services) {
            if (swgCityService.isValid()) {
                hasValidService = true;
            }
        }
        // Position validity is tested only after the service scan. The earlier null check
        // guarantees position is non-null here.
        if (!hasValidService || !this.position.isValid()) {
            return false;
        }
        return true;
    }

    public void setAgreementsDate(DateTime dateTime) {
        this.agreementsDate = dateTime;
    }

    public void setContactPhoneNumber(String str) {
        this.contactPhoneNumber = str;
    }

    public void setCurrencyCode(String str) {
        this.currencyCode = str;
    }

    public void setDistanceUnit(String str) {
        this.distanceUnit = str;
    }

    public void setId(String str) {
        this.id = str;
    }

    public void setImagesUrl(String str) {
        this.imagesUrl = str;
    }

    public void setLocale(String str) {
        this.locale = str;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setPosition(SwgPosition swgPosition) {
        this.position = swgPosition;
    }

    public void setRadius(Integer num) {
        this.radius = num;
    }

    public void setServices(List<SwgCityService> list) {
        this.services = list;
    }

    public void setTermsOfUseUpdateDatetime(DateTime dateTime) {
        this.termsOfUseUpdateDatetime = dateTime;
    }

    public void setTimeZone(String str) {
        this.timeZone = str;
    }

    public void setZoomLevel(Integer num) {
        this.zoomLevel = num;
    }

    @Override
    public String toString() {
        // Each appendAll call adds one field's indented value, a newline and the next field's
        // label. Labels and values must therefore stay paired in this order. The final call ends
        // with the currencyCode value and the closing brace.
        StringBuilder sb = StringBuilderFactory.create("class SwgCity {\n", "    id: ");
        StringBuilderUtils.appendAll(sb, toIndentedString(this.id), "\n", "    name: ");
        StringBuilderUtils.appendAll(sb, toIndentedString(this.name), "\n", "    locale: ");
        StringBuilderUtils.appendAll(sb, toIndentedString(this.locale), "\n", "    imagesUrl: ");
        StringBuilderUtils.appendAll(sb, toIndentedString(this.imagesUrl), "\n", "    zoomLevel: ");
        StringBuilderUtils.appendAll(sb, toIndentedString(this.zoomLevel), "\n", "    radius: ");
        StringBuilderUtils.appendAll(sb, toIndentedString(this.radius), "\n", "    termsOfUseUpdateDatetime: ");
        StringBuilderUtils.appendAll(sb, toIndentedString(this.termsOfUseUpdateDatetime), "\n", "    contactPhoneNumber: ");
        StringBuilderUtils.appendAll(sb, toIndentedString(this.contactPhoneNumber), "\n", "    agreementsDate: ");
        StringBuilderUtils.appendAll(sb, toIndentedString(this.agreementsDate), "\n", "    timeZone: ");
        StringBuilderUtils.appendAll(sb, toIndentedString(this.timeZone), "\n", "    distanceUnit: ");
        StringBuilderUtils.appendAll(sb, toIndentedString(this.distanceUnit), "\n", "    position: ");
        StringBuilderUtils.appendAll(sb, toIndentedString(this.position), "\n", "    services: ");
        StringBuilderUtils.appendAll(sb, toIndentedString(this.services), "\n", "    homezoneIds: ");
        StringBuilderUtils.appendAll(sb, toIndentedString(this.homezoneIds), "\n", "    currencyCode: ");
        return StringFormatter.format(sb, toIndentedString(this.currencyCode), "\n", "}");
    }
}
