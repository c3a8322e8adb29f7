/*
 * Builds one city view model from either the API's SwgCity or a stored CityData record, so the
 * rest of the app reads cities the same way whichever source they came from. The API path takes
 * its position object and DateTime directly, while the stored path builds the position from
 * latitude and longitude and parses the date text. In both, service lists are converted one item
 * at a time into VlgCityService objects. Equality, hashing and toString span all eleven fields.
 */
package com.melrivio.carshare.sdk.model.vlg;

import com.melrivio.carshare.sdk.model.swg.SwgCity;
import com.melrivio.carshare.sdk.model.swg.SwgCityService;
import com.melrivio.carshare.sdk.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.core.CityData;
import app.core.CityServiceRealm;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class VlgCity {
    public String id = null;
    public String name = null;
    public String imagesUrl = null;
    public Integer radius = null;
    public Integer zoomLevel = null;
    public DateTime termsOfUseUpdateDatetime = null;
    public String contactPhoneNumber = null;
    public VlgPosition position = null;
    public String currencyCode = null;
    public List<VlgCityService> services = null;
    public String timeZone = null;

    public VlgCity(SwgCity city) {
        this.id = city.getId();
        this.name = city.getName();
        // Keeps a format placeholder at the end of the images base URL
        this.imagesUrl = city.getImagesUrl() + "/%1$s";
        this.radius = city.getRadius();
        this.zoomLevel = city.getZoomLevel();
        this.termsOfUseUpdateDatetime = city.getTermsOfUseUpdateDatetime();
        this.contactPhoneNumber = city.getContactPhoneNumber();
        this.position = new VlgPosition(city.getPosition());
        this.currencyCode = city.getCurrencyCode();
        // The list is created only when the source has one, so a missing list leaves services null
        // while an empty one gives an empty list; order is kept, so services A, B convert to A, B.
        if (city.getServices() != null) {
            this.services = new ArrayList<>();
            for (SwgCityService swgCityService : city.getServices()) {
                services.add(new VlgCityService(swgCityService));
            }
        }
        this.timeZone = city.getTimeZone();
    }

    public VlgCity(CityData cityData) {
        this.id = cityData.getId();
        this.name = cityData.getName();
        this.imagesUrl = cityData.getImagesUrl();
        this.radius = cityData.getRadius();
        this.zoomLevel = cityData.getZoomLevel();
        this.currencyCode = cityData.getCurrencyCode();
        // Reads the stored text in UTC and expresses the same instant in the JVM default zone;
        // e.g. 08:00 UTC becomes 10:00 in a zone two hours ahead. Unreadable text throws
        // IllegalArgumentException and the city is not built.
        this.termsOfUseUpdateDatetime = DateTime.parse(cityData.getTermsOfUseUpdateDatetime(), CommonUtil.getApiDateTimeFormatter().withZoneUTC()).withZone(DateTimeZone.getDefault());
        this.contactPhoneNumber = cityData.getContactPhoneNumber();
        // Builds the position from the stored coordinates rather than from a position object, as
        // the API path does.
        this.position = new VlgPosition(cityData.getLat(), cityData.getLon());
        if (cityData.getServices() != null) {
            services = new ArrayList<>();
            for (CityServiceRealm service : cityData.getServices()) {
                services.add(new VlgCityService(service));
            }
        }
        this.timeZone = cityData.getTimeZone();
    }

    public String getContactPhoneNumber() {
        return contactPhoneNumber;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getId() {
        return id;
    }

    public String getImagesUrl() {
        return imagesUrl;
    }

    public String getName() {
        return name;
    }

    public VlgPosition getPosition() {
        return position;
    }

    public Integer getRadius() {
        return radius;
    }

    public List<VlgCityService> getServices() {
        return services;
    }

    public DateTime getTermsOfUseUpdateDatetime() {
        return termsOfUseUpdateDatetime;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public Integer getZoomLevel() {
        return zoomLevel;
    }

    /**
     * Indents every line after the first by four spaces so the nested position and services output
     * sits under its label; null gives "null".
     */
    public final String toIndentedString(Object object) {
        if (object == null) {
            return "null";
        }
        return object.toString().replace("\n", "\n    ");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final VlgCity vlgCity = (VlgCity) obj;
        // Services compare as lists, element by element and in order, so the same services in
        // another order make two cities unequal; position relies on VlgPosition's equals.
        return Objects.equals(this.id, vlgCity.id) &&
                Objects.equals(this.name, vlgCity.name) &&
                Objects.equals(this.imagesUrl, vlgCity.imagesUrl) &&
                Objects.equals(this.radius, vlgCity.radius) &&
                Objects.equals(this.zoomLevel, vlgCity.zoomLevel) &&
                Objects.equals(this.termsOfUseUpdateDatetime, vlgCity.termsOfUseUpdateDatetime) &&
                Objects.equals(this.contactPhoneNumber, vlgCity.contactPhoneNumber) &&
                Objects.equals(this.position, vlgCity.position) &&
                Objects.equals(this.currencyCode, vlgCity.currencyCode) &&
                Objects.equals(this.services, vlgCity.services) &&
                Objects.equals(this.timeZone, vlgCity.timeZone);
    }

    @Override
    public int hashCode() {
        // Hashes the same eleven fields that equals compares, so equal cities always share a hash.
        return Objects.hash(id, name, imagesUrl, radius, zoomLevel, termsOfUseUpdateDatetime, contactPhoneNumber, position, currencyCode, services, timeZone);
    }

    public void setContactPhoneNumber(String contactPhoneNumber) {
        this.contactPhoneNumber = contactPhoneNumber;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImagesUrl(String imagesUrl) {
        this.imagesUrl = imagesUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(VlgPosition position) {
        this.position = position;
    }

    public void setRadius(Integer radius) {
        this.radius = radius;
    }

    public void setServices(List<VlgCityService> services) {
        this.services = services;
    }

    public void setTermsOfUseUpdateDatetime(DateTime termsOfUseUpdateDatetime) {
        this.termsOfUseUpdateDatetime = termsOfUseUpdateDatetime;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setZoomLevel(Integer zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class VlgCity {\n");

        sb.append("    id: ").append(toIndentedString(id)).append("\n");
        sb.append("    name: ").append(toIndentedString(name)).append("\n");
        sb.append("    imagesUrl: ").append(toIndentedString(imagesUrl)).append("\n");
        sb.append("    radius: ").append(toIndentedString(radius)).append("\n");
        sb.append("    zoomLevel: ").append(toIndentedString(zoomLevel)).append("\n");
        sb.append("    termsOfUseUpdateDatetime: ").append(toIndentedString(termsOfUseUpdateDatetime)).append("\n");
        sb.append("    contactPhoneNumber: ").append(toIndentedString(contactPhoneNumber)).append("\n");
        sb.append("    position: ").append(toIndentedString(position)).append("\n");
        // services is printed before currencyCode, not in declaration order; anything reading this
        // text must follow the printed order.
        sb.append("    services: ").append(toIndentedString(services)).append("\n");
        sb.append("    currencyCode: ").append(toIndentedString(currencyCode)).append("\n");
        sb.append("    timeZone: ").append(toIndentedString(timeZone)).append("\n");
        sb.append("}");
        return sb.toString();
    }
}
