/*
 * Carries a report in the app's own model, filled field by field through setters, and only its id
 * can be read back. The position uses boxed Double, so an unknown position can stay null.
 */
package com.melrivio.carshare.sdk.reporting.model.vlg;

import java.util.List;

/**
 * A damage or cleanliness report of a vehicle for a trip, with its items.
 */
public class VlgReport {

    private String id;
    private String userId;
    private String vehicleId;
    private String tripId;
    private Double latitude;
    private Double longitude;
    private TimeLineEnum timeLine;
    private List<VlgReportItem> vlgItems;

    /**
     * When the report is made relative to the trip.
     */
    public enum TimeLineEnum {
        /**
         * These have the same constant names as SwgReport.TimeLineEnum, so the two convert with
         * valueOf on the name.
         */
        BEFORE_TRIP,
        DURING_TRIP,
        AFTER_TRIP
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setTimeLine(TimeLineEnum timeLine) {
        this.timeLine = timeLine;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setVlgItems(List<VlgReportItem> vlgItems) {
        this.vlgItems = vlgItems;
    }
}
