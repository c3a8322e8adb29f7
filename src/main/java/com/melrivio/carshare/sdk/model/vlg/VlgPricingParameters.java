/*
 * Holds the model, vehicle and service ids attached to a VlgPricing as plain mutable strings.
 */
package com.melrivio.carshare.sdk.model.vlg;

public class VlgPricingParameters {

    public String modelId;
    public String vehicleId;
    public String serviceId;

    /**
     * Arguments go model, vehicle, service, so callers passing strings positionally must keep that
     * order.
     */
    public VlgPricingParameters(String modelId, String vehicleId, String serviceId) {
        this.modelId = modelId;
        this.vehicleId = vehicleId;
        this.serviceId = serviceId;
    }

    /**
     * Get modelId
     *
     * @return modelId
     */
    public String getModelId() {
        return modelId;
    }

    /**
     * Get serviceId
     *
     * @return serviceId
     */
    public String getServiceId() {
        return serviceId;
    }

    /**
     * Get vehicleId
     *
     * @return vehicleId
     */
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
