/*
 * Pairs a station and a vehicle model with a service id to describe one rental that can be taken,
 * with equality over all three and a nested text form. Every field is public and also has a
 * setter, so the object can change after construction.
 */
package com.melrivio.carshare.sdk.model.vlg;

import java.util.Objects;

public class VlgAvailableRental {
    public VlgStation station = null;
    public VlgVehicleModel model = null;
    public String serviceId = null;

    public VlgAvailableRental(VlgStation station, VlgVehicleModel model, String serviceId) {
        this.station = station;
        this.model = model;
        this.serviceId = serviceId;
    }
    public VlgStation getStation() {
        return station;
    }

    public VlgVehicleModel getModel() {
        return model;
    }

    public String getServiceId() {
        return serviceId;
    }

    /**
     * Indents every following line by four spaces so the station's and model's own multi-line
     * toString output sits under its label; null gives "null".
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
        final VlgAvailableRental vlgAvailableRental = (VlgAvailableRental) obj;
        // Equality uses the station's and model's own equals, so two rentals match only when all
        // three parts do; a null part matches only null.
        return Objects.equals(this.station, vlgAvailableRental.station) &&
                Objects.equals(this.model, vlgAvailableRental.model) &&
                Objects.equals(this.serviceId, vlgAvailableRental.serviceId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(station, model, serviceId);
    }

    public void setModel(VlgVehicleModel model) {
        this.model = model;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setStation(VlgStation station) {
        this.station = station;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class VlgAvailableRental {\n");

        sb.append("    station: ").append(toIndentedString(station)).append("\n");
        sb.append("    model: ").append(toIndentedString(model)).append("\n");
        sb.append("    serviceId: ").append(toIndentedString(serviceId)).append("\n");
        sb.append("}");
        return sb.toString();
    }
}
