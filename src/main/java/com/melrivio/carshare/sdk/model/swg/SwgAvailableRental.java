/*
 * Describes the rentals on offer at one station: a service id, a station id and the list of car
 * models available there, each a SwgAvailableRentalModel. Gson fills it from JSON, and it is read
 * through plain getters and setters; it has no chaining methods. equals and hashCode compare the
 * same three fields, and toString nests each model's own multi-line text one level deeper.
 */
package com.melrivio.carshare.sdk.model.swg;

import java.util.List;
import java.util.Objects;

import app.core.StringBuilderFactory;
import app.core.StringBuilderUtils;
import app.core.StringFormatter;
import com.google.gson.annotations.SerializedName;

public class SwgAvailableRental {
    @SerializedName("serviceId")
    private String serviceId;
    /**
     * Stored under the JSON key "id" but named stationId in Java and in toString.
     */
    @SerializedName("id")
    private String stationId = null;
    @SerializedName("models")
    private List<SwgAvailableRentalModel> models = null;

    private String toIndentedString(Object object) {
        if (object == null) {
            return "null";
        }

        // The indent matters for models: the list's text holds each model's multi-line toString,
        // and each inner line is pushed four more spaces right so it sits under the "models:"
        // label.
        return object.toString().replace("\n", "\n    ");
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal = true;
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SwgAvailableRental other = (SwgAvailableRental) obj;
        // Lists compare element by element in order, so two rentals offering the same models in a
        // different order are not equal.
        if (!Objects.equals(this.stationId, other.stationId) || !Objects.equals(this.models, other.models) || !Objects.equals(this.serviceId, other.serviceId)) {
            equal = false;
        }
        return equal;
    }

    public List<SwgAvailableRentalModel> getModels() {
        return this.models;
    }

    public String getServiceId() {
        return this.serviceId;
    }

    public String getStationId() {
        return this.stationId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.stationId, this.models, this.serviceId);
    }

    public void setModels(List<SwgAvailableRentalModel> models) {
        this.models = models;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    @Override
    public String toString() {
        StringBuilder appendAll = StringBuilderFactory.create("class SwgAvailableRental {\n", "    stationId: ");
        StringBuilderUtils.appendAll(appendAll, toIndentedString(this.stationId), "\n", "    models: ");
        StringBuilderUtils.appendAll(appendAll, toIndentedString(this.models), "\n", "    serviceId: ");
        return
          StringFormatter.format(appendAll,toIndentedString(this.serviceId),"\n","}");
    }
}
