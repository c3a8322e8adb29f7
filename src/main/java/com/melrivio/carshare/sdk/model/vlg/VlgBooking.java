/*
 * Builds the app's booking view from an API booking plus station, vehicle model and city objects
 * the caller has already resolved. Dates arrive as text and are parsed into Joda DateTime values
 * in the default zone, and the status text is mapped onto VlgBookingStatusEnum. Equality and
 * hashing cover all nine fields, while toString shortens the model and station to their ids.
 */
package com.melrivio.carshare.sdk.model.vlg;

import com.melrivio.carshare.sdk.model.swg.SwgBookingSB;
import com.melrivio.carshare.sdk.utils.CommonUtil;

import java.util.Objects;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class VlgBooking {
    public String id = null;
    public VlgVehicleModel vehicleModel = null;
    public VlgStation station = null;
    public DateTime startDate = null;
    public DateTime endDate = null;
    public VlgBookingStatusEnum status = null;
    public VlgCity city = null;
    public String profileId = null;
    public String serviceId = null;

    /**
     * Leaves every field null, for callers that fill the booking through the setters.
     */
    public VlgBooking() {
    }

    /**
     * The station, model and city are stored as passed and are not checked against the ids in the
     * API booking.
     */
    public VlgBooking(SwgBookingSB swgBookingSB, VlgStation station, VlgVehicleModel vehicleModel,
                      VlgCity city) {
        this.id = swgBookingSB.getId();
        this.station = station;
        this.vehicleModel = vehicleModel;
        // Reads the date text in UTC and expresses the same instant in the JVM default zone, e.g.
        // 09:00 UTC becomes 10:00 in a zone one hour ahead; unreadable text throws
        // IllegalArgumentException before any later field is set.
        this.startDate = DateTime.parse(swgBookingSB.getStartDate(), CommonUtil.getApiDateTimeFormatter().withZoneUTC()).withZone(DateTimeZone.getDefault());
        this.endDate = DateTime.parse( swgBookingSB.getEndDate(), CommonUtil.getApiDateTimeFormatter().withZoneUTC()).withZone(DateTimeZone.getDefault());
        // A null status on the API booking throws NullPointerException here; a value text with no
        // matching constant becomes UNKNOWN.
        this.status = VlgBookingStatusEnum.fromValue(swgBookingSB.getStatus().getValue());
        this.city = city;
        this.profileId = swgBookingSB.getProfileId();
        this.serviceId = swgBookingSB.getServiceId();
    }

    public VlgCity getCity() {
        return city;
    }

    public DateTime getEndDate() {
        return endDate;
    }

    public String getId() {
        return id;
    }

    public String getProfileId() {
        return profileId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public DateTime getStartDate() {
        return startDate;
    }

    public VlgStation getStation() {
        return station;
    }

    public VlgBookingStatusEnum getStatus() {
        return status;
    }

    public VlgVehicleModel getVehicleModel() {
        return vehicleModel;
    }

    /**
     * Indents every line after the first by four spaces so nested multi-line values sit under
     * their label; null gives "null".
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
        final VlgBooking vlgBooking = (VlgBooking) obj;
        // The model, station and city are compared through their own equals, not by the ids that
        // toString shows, so two bookings whose printed ids match may still be unequal.
        return Objects.equals(this.id, vlgBooking.id) &&
                Objects.equals(this.vehicleModel, vlgBooking.vehicleModel) &&
                Objects.equals(this.station, vlgBooking.station) &&
                Objects.equals(this.startDate, vlgBooking.startDate) &&
                Objects.equals(this.endDate, vlgBooking.endDate) &&
                Objects.equals(this.status, vlgBooking.status) &&
                Objects.equals(this.city, vlgBooking.city) &&
                Objects.equals(this.profileId, vlgBooking.profileId) &&
                Objects.equals(this.serviceId, vlgBooking.serviceId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, vehicleModel, station, startDate, endDate, status, city, profileId, serviceId);
    }

    public void setCity(VlgCity city) {
        this.city = city;
    }

    public void setEndDate(DateTime endDate) {
        this.endDate = endDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setStartDate(DateTime startDate) {
        this.startDate = startDate;
    }

    public void setStation(VlgStation station) {
        this.station = station;
    }

    public void setStatus(VlgBookingStatusEnum status) {
        this.status = status;
    }

    public void setVehicleModel(VlgVehicleModel vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class VlgBooking {\n");

        sb.append("    id: ").append(toIndentedString(id)).append("\n");
        // Prints only the ids of the model and station to keep the output short; a missing one
        // prints as "null".
        sb.append("    vehicleModel: ").append(toIndentedString(vehicleModel == null ? null : vehicleModel.getId())).append("\n");
        sb.append("    station: ").append(toIndentedString(station == null ? null : station.getId())).append("\n");
        sb.append("    startDate: ").append(toIndentedString(startDate)).append("\n");
        sb.append("    endDate: ").append(toIndentedString(endDate)).append("\n");
        sb.append("    status: ").append(toIndentedString(status)).append("\n");
        // The city is printed in full, nested and indented, unlike the model and station.
        sb.append("    city: ").append(toIndentedString(city)).append("\n");
        sb.append("    profileId: ").append(toIndentedString(profileId)).append("\n");
        sb.append("    serviceId: ").append(toIndentedString(serviceId)).append("\n");
        sb.append("}");
        return sb.toString();
    }
}
