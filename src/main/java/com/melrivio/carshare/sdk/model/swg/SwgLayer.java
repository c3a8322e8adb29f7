/*
 * Gson fills the id, the service fields and content by serialized name; there are only getters.
 */
package com.melrivio.carshare.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

/**
 * Map layer of a service; its content is GeoJSON, kept as read so it serializes back unchanged.
 */
public class SwgLayer {
    @SerializedName("id")
    private String id = null;
    @SerializedName("serviceId")
    private String serviceId = null;
    @SerializedName("serviceType")
    private String serviceType = null;
    /**
     * Typed as Object, so Gson reads the GeoJSON into maps, lists, strings, doubles and booleans,
     * and callers cast from there.
     */
    @SerializedName("content")
    private Object content = null;

    public String getId() {
        return id;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceType() {
        return serviceType;
    }

    public Object getContent() {
        return content;
    }
}
