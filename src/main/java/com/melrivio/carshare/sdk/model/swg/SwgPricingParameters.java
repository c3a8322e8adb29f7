package com.melrivio.carshare.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

/**
 * Model of the identifiers a pricing applies to. Each may be null. It has no equals or hashCode.
 */
public class SwgPricingParameters {

    @SerializedName("serviceId")
    private String serviceId;

    @SerializedName("modelId")
    private String modelId;

    @SerializedName("vehicleId")
    private String vehicleId;

    public String getModelId() {
        return modelId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }
}
