/*
 * Models one parking place with its capacity, occupancy, vehicles and opening periods, built from
 * a GeoJSON Feature or from an ApiParking. The Feature path reads only descriptive properties,
 * capacity and coordinates, and fills occupancy, vehicles and hours with defaults.
 * updateParkingsDetails later overwrites those from a SwgHomeZonesDetails that carries the same
 * id. getFreeSpots and getOperatingHoursForToday derive values from this state. The openNow and
 * open24H getters return false in place of null so callers can test them directly.
 */
package com.melrivio.carshare.sdk.model.vlg;

import com.melrivio.carshare.sdk.model.swg.SwgHomeZonesDetails;
import com.melrivio.carshare.sdk.model.swg.SwgOperatingHour;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.core.Feature;
import app.core.Diagnostics;
import app.core.ApiOperatingHour;
import app.core.ApiParking;
import app.core.ApiVehicle;

import org.joda.time.DateTime;
import org.json.JSONException;

public class VlgParking {

    public String id = null;

    public String type = null;

    public String name = null;

    public String description = null;

    public String address = null;

    public Double lat = null;

    public Double lon = null;

    /**
     * Holds only vehicle ids; the ApiParking constructor keeps just the id of each ApiVehicle.
     */
    public List<String> vehicleIds = null;

    /**
     * Taken from the feature's capacity property, which defaults to 0 when the property is absent.
     */
    public Integer maxSpots = null;

    public Integer occupiedSpots = null;

    public String detailsUrl = null;

    /**
     * May be null, for example when copied from a source without a value. Read it through
     * getOpenNow to get false instead.
     */
    public Boolean openNow = null;

    public Boolean open24H = null;

    /**
     * Periods in source order; getOperatingHoursForToday returns the first one that matches.
     */
    public List<VlgOperatingHour> operatingHours = null;

    public final String indent(Object obj) {
        if (obj == null) return "null";
        return obj.toString().replace("\n", "\n    ");
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        VlgParking vlgParking = (VlgParking) o;
        // Covers all fourteen fields. vehicleIds and operatingHours compare in order, and openNow
        // and open24H compare their raw values, so null differs from false here even though both
        // getters return false.
        return Objects.equals(this.id, vlgParking.id) &&
                Objects.equals(this.type, vlgParking.type) &&
                Objects.equals(this.name, vlgParking.name) &&
                Objects.equals(this.description, vlgParking.description) &&
                Objects.equals(this.address, vlgParking.address) &&
                Objects.equals(this.lat, vlgParking.lat) &&
                Objects.equals(this.lon, vlgParking.lon) &&
                Objects.equals(this.vehicleIds, vlgParking.vehicleIds) &&
                Objects.equals(this.maxSpots, vlgParking.maxSpots) &&
                Objects.equals(this.occupiedSpots, vlgParking.occupiedSpots) &&
                Objects.equals(this.detailsUrl, vlgParking.detailsUrl) &&
                Objects.equals(this.openNow, vlgParking.openNow) &&
                Objects.equals(this.open24H, vlgParking.open24H) &&
                Objects.equals(this.operatingHours, vlgParking.operatingHours);
    }

    @Override
    public int hashCode() {
        // Hashes the same fourteen fields that equals compares.
        return Objects.hash(id, type, name, description, address, lat, lon, vehicleIds, maxSpots, occupiedSpots, detailsUrl, openNow, open24H, operatingHours);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class VlgParking {\n");
        sb.append("    id: ").append(indent(id)).append("\n");
        sb.append("    type: ").append(indent(type)).append("\n");
        sb.append("    name: ").append(indent(name)).append("\n");
        sb.append("    description: ").append(indent(description)).append("\n");
        sb.append("    address: ").append(indent(address)).append("\n");
        sb.append("    lat: ").append(indent(lat)).append("\n");
        sb.append("    lon: ").append(indent(lon)).append("\n");
        sb.append("    vehicleIds: ").append(indent(vehicleIds)).append("\n");
        sb.append("    maxSpots: ").append(indent(maxSpots)).append("\n");
        sb.append("    occupiedSpots: ").append(indent(occupiedSpots)).append("\n");
        sb.append("    detailsUrl: ").append(indent(detailsUrl)).append("\n");
        // The openNow and open24H values are printed under the labels isOpenNow and isOpen24H, not
        // under their field names.
        sb.append("    isOpenNow: ").append(indent(openNow)).append("\n");
        sb.append("    isOpen24H: ").append(indent(open24H)).append("\n");
        sb.append("    operatingHours: ").append(indent(operatingHours)).append("\n");
        sb.append('}');
        return sb.toString();
    }

    public VlgParking() {

    }

    /**
     * Reads a GeoJSON feature. String properties default to an empty string when absent, and
     * capacity defaults to 0. The coordinates follow GeoJSON longitude, latitude order, so index 0
     * gives lon and index 1 gives lat, each 0 when the array is too short.
     */
    public VlgParking(Feature poi) {
        try {
            this.type = poi.properties.optString("type", "");
            this.name = poi.properties.optString("name", "");
            this.description = poi.properties.optString("description", "");
            this.address = poi.properties.optString("address", "");
            // getJSONArray throws JSONException when coordinates is missing or is not an array.
            // Control then jumps to the catch with type, name, description and address already
            // set, and lon, lat, id, maxSpots and detailsUrl still null.
            this.lon = (double) poi.geometry.getJson().getJSONArray("coordinates").optDouble(0, 0);
            this.lat = (double) poi.geometry.getJson().getJSONArray("coordinates").optDouble(1, 0);
            // The id is read after the coordinates, so it stays null when they fail; VlgLayer
            // relies on that null to drop the feature.
            this.id = poi.properties.optString("poiId", "");
            this.maxSpots = poi.properties.optInt("capacity", 0);
            this.detailsUrl = poi.properties.optString("url", "");
        } catch (JSONException e) {
            // a parse failure leaves the remaining fields unset
            e.getMessage();
            Diagnostics.Handler[] handlers = Diagnostics.handlers;
            // Returning here also skips the defaults below, so vehicleIds, occupiedSpots, openNow,
            // open24H and operatingHours stay null for such a feature.
            return;
        }

        // Feature data carries no occupancy, vehicles or hours. The parking therefore starts with
        // no vehicles, zero occupied spots, open now and open all day, until updateParkingsDetails
        // supplies real values.
        this.vehicleIds = new ArrayList<>();
        this.occupiedSpots = 0;
        this.openNow = true;
        this.open24H = true;
        this.operatingHours = new ArrayList<>();

    }

    /**
     * Copies the scalar fields one to one. The vehicle and hour lists are always created, and are
     * left empty when the source list is null.
     */
    public VlgParking(ApiParking iParking) {

        this.id = iParking.getId();
        this.type = iParking.getType();
        this.name = iParking.getName();
        this.description = iParking.getDescription();
        this.address = iParking.getAddress();
        this.lat = iParking.getLat();
        this.lon = iParking.getLon();
        this.maxSpots = iParking.getMaxSpots();
        this.occupiedSpots = iParking.getOccupiedSpots();
        this.detailsUrl = iParking.getDetailsUrl();

        this.vehicleIds = new ArrayList<>();
        if (iParking.getVehicleIds() != null) {
            Iterator<ApiVehicle> iter = iParking.getVehicleIds().iterator();
            while (iter.hasNext()) {
                this.vehicleIds.add(iter.next().getId());
            }
        }
        this.openNow = iParking.getOpenNow();
        this.open24H = iParking.getOpen24H();

        this.operatingHours = new ArrayList<>();
        if (iParking.getOperatingHours() != null) {
            Iterator<ApiOperatingHour> iter = iParking.getOperatingHours().iterator();
            while (iter.hasNext()) {
                // Each period goes through the string-parsing VlgOperatingHour constructor, so its
                // times end up in the default zone.
                this.operatingHours.add(new VlgOperatingHour(iter.next()));
            }
        }


    }

    /**
     * Unboxes both counts, so both must be non-null. Negative differences clamp to 0: capacity 10
     * with 12 occupied gives 0 rather than -2, and 10 with 4 occupied gives 6.
     */
    public Integer getFreeSpots() {
        return Math.max(maxSpots - occupiedSpots, 0);
    }

    public void updateParkingsDetails(SwgHomeZonesDetails sHomeZonesDetails) {
        // Applies live details only to the parking with the same id. This id is passed to
        // contentEquals, so it must be non-null, and a mismatch returns with nothing changed.
        if (!sHomeZonesDetails.getId().contentEquals(this.id)) return;

        // Occupancy and vehicles are replaced with whatever the details hold, null included.
        this.occupiedSpots = sHomeZonesDetails.getOccupiedSpots();
        this.vehicleIds = sHomeZonesDetails.getVehiclesIds();
        // Time fields change only when time details are present. Hours are rebuilt only when an
        // opened-duration list is present, so a missing list keeps the previous hours instead of
        // clearing them.
        if (sHomeZonesDetails.getTimeDetails() != null) {
            this.openNow = sHomeZonesDetails.getTimeDetails().getOpenNow();
            this.open24H = sHomeZonesDetails.getTimeDetails().getOpen24H();
            if (sHomeZonesDetails.getTimeDetails().getOpenedDuration() != null) {
                this.operatingHours = new ArrayList<>();
                for (SwgOperatingHour duration : sHomeZonesDetails.getTimeDetails().getOpenedDuration()) {
                    this.operatingHours.add(new VlgOperatingHour(duration));
                }
            }
        }


    }

    public VlgOperatingHour getOperatingHoursForToday() {

        // getOpen24H treats null as false, so a parking with no value for it still goes on to the
        // period search.
        if(getOpen24H() || operatingHours == null || operatingHours.isEmpty()){
            return null;
        }
        // Only the day of the year is compared, with today taken from the device clock in the
        // default zone. For example, if today is day 45, a period opening on day 44 and closing on
        // day 45 matches. Each period must have non-null times.
        int today = (new DateTime()).getDayOfYear();
        for (VlgOperatingHour duration : operatingHours) {
            if(duration.getOpensAt().getDayOfYear() == today || duration.getClosesAt().getDayOfYear() == today)
            return duration;
        }
        return null;
    }

    /**
     * Get type
     * @return type
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Get id
     * @return id
     */
    public String getId() {
        return id;
    }

    /**
     * Set id
     * @param id id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Get name
     * @return name
     */
    public String getName() {
        return name;
    }

    /**
     * Set name
     * @param name name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Get description
     * @return description
     */
    public String getDescription() {
        return description;
    }

    /**
     * Set description
     * @param description description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Get address
     * @return address
     */
    public String getAddress() {
        return address;
    }

    /**
     * Set address
     * @param address address
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Get lat
     * @return lat
     */
    public Double getLat() {
        return lat;
    }

    /**
     * Set lat
     * @param lat lat
     */
    public void setLat(Double lat) {
        this.lat = lat;
    }

    /**
     * Get lon
     * @return lon
     */
    public Double getLon() {
        return lon;
    }

    /**
     * Set lon
     * @param lon lon
     */
    public void setLon(Double lon) {
        this.lon = lon;
    }

    /**
     * Get vehicleIds
     * @return vehicleIds
     */
    public List<String> getVehicleIds() {
        return vehicleIds;
    }

    /**
     * Set vehicleIds
     * @param vehicleIds vehicleIds
     */
    public void setVehicleIds(List<String> vehicleIds) {
        this.vehicleIds = vehicleIds;
    }

    /**
     * Get maxSpots
     * @return maxSpots
     */
    public Integer getMaxSpots() {
        return maxSpots;
    }

    /**
     * Set maxSpots
     * @param maxSpots maxSpots
     */
    public void setMaxSpots(Integer maxSpots) {
        this.maxSpots = maxSpots;
    }

    /**
     * Get occupiedSpots
     * @return occupiedSpots
     */
    public Integer getOccupiedSpots() {
        return occupiedSpots;
    }

    /**
     * Set occupiedSpots
     * @param occupiedSpots occupiedSpots
     */
    public void setOccupiedSpots(Integer occupiedSpots) {
        this.occupiedSpots = occupiedSpots;
    }


    /**
     * Get detailsUrl
     * @return detailsUrl
     */
    public String getDetailsUrl() {
        return detailsUrl;
    }

    /**
     * Set detailsUrl
     * @param detailsUrl detailsUrl
     */
    public void setDetailsUrl(String detailsUrl) {
        this.detailsUrl = detailsUrl;
    }

    /**
     * Get openNow
     * @return openNow
     */
    public Boolean getOpenNow() {
        // Null reads as false, so callers can unbox the result directly; the field itself can
        // still hold null.
        if(openNow == null) return (Boolean)false;
        return openNow;
    }

    /**
     * Set openNow
     * @param openNow openNow
     */
    public void setOpenNow(Boolean openNow) {
        this.openNow = openNow;
    }

    /**
     * Get open24H
     * @return open24H
     */
    public Boolean getOpen24H() {
        // Null reads as false, as in getOpenNow.
        if(open24H == null) return (Boolean)false;
        return open24H;
    }

    /**
     * Set open24H
     * @param open24H open24H
     */
    public void setOpen24H(Boolean open24H) {
        this.open24H = open24H;
    }

    /**
     * Get operatingHours
     * @return operatingHours
     */
    public List<VlgOperatingHour> getOperatingHours() {
        return operatingHours;
    }

    /**
     * Set operatingHours
     * @param operatingHours operatingHours
     */
    public void setOperatingHours(List<VlgOperatingHour> operatingHours) {
        this.operatingHours = operatingHours;
    }




}
