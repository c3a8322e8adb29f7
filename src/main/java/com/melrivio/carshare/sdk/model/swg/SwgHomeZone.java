/*
 * Gson fills the id, the service fields and the nested SwgZone by serialized name. There are only
 * getters, so values come from the body as read.
 */
package com.melrivio.carshare.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

/**
 * Home zone of a service, its area given as a GeoJSON zone.
 */
public class SwgHomeZone {
    @SerializedName("id")
    private String id = null;
    @SerializedName("serviceId")
    private String serviceId = null;
    @SerializedName("serviceType")
    private String serviceType = null;
    /**
     * Null when the body has no zone member.
     */
    @SerializedName("zone")
    private SwgZone zone = null;

    public String getId() {
        return id;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceType() {
        return serviceType;
    }

    public SwgZone getZone() {
        return zone;
    }
}
