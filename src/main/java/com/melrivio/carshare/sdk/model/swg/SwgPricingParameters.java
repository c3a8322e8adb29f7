package com.melrivio.carshare.sdk.model.swg;

import app.core.JsonName;

/**
 * Model of the identifiers a pricing applies to. Each may be null. It has no equals or hashCode.
 */
public class SwgPricingParameters {

    @JsonName("serviceId")
    private String serviceId;

    @JsonName("modelId")
    private String modelId;

    @JsonName("vehicleId")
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
