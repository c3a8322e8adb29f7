/*
 * Holds one layer of parkings for a service and builds it from either of two source models. The
 * ApiLayer constructor maps each ApiParking one to one to a VlgParking. The SwgLayer constructor
 * serializes the layer content with Gson, parses that text as GeoJSON and turns each feature of a
 * FeatureCollection into a VlgParking, dropping those left without an id. equals, hashCode and
 * toString all cover the same four fields, and toString nests each field's own text through
 * indent.
 */
package com.melrivio.carshare.sdk.model.vlg;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.melrivio.carshare.sdk.model.swg.SwgLayer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.core.ApiLayer;
import app.core.Diagnostics;
import app.core.Feature;
import app.core.FeatureCollection;
import app.core.ApiParking;
import app.core.GeoJsonParser;
import app.core.JsonParcelable;

import org.json.JSONException;

public class VlgLayer {

    public String id = null;

    public String serviceId = null;

    public String serviceType = null;

    /**
     * Null after the no-argument constructor or when the ApiLayer content is null; after the
     * SwgLayer constructor it is a list, possibly empty.
     */
    public List<VlgParking> content = null;

    /**
     * Renders one field for toString. Null becomes the text null, and each newline in the value's
     * own text is followed by four spaces, so a nested multi-line value such as a VlgParking lines
     * up one level under its label.
     */
    public final String indent(Object obj) {
        if (obj == null) return "null";
        return obj.toString().replace("\n", "\n    ");
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass rather than using instanceof means an instance of a subclass never
        // equals a VlgLayer.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        VlgLayer vlgLayer = (VlgLayer) o;
        // The content lists compare element by element through VlgParking.equals, so the same
        // parkings in a different order are not equal.
        return Objects.equals(this.id, vlgLayer.id) &&
                Objects.equals(this.serviceId, vlgLayer.serviceId) &&
                Objects.equals(this.serviceType, vlgLayer.serviceType) &&
                Objects.equals(this.content, vlgLayer.content);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal layers always hash alike.
        return Objects.hash(id, serviceId, serviceType, content);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class VlgLayer {\n");
        sb.append("    id: ").append(indent(id)).append("\n");
        sb.append("    serviceId: ").append(indent(serviceId)).append("\n");
        sb.append("    serviceType: ").append(indent(serviceType)).append("\n");
        sb.append("    content: ").append(indent(content)).append("\n");
        sb.append('}');
        return sb.toString();
    }

    public VlgLayer() {
    }

    /**
     * Copies the three identifiers and converts each ApiParking in source order.
     */
    public VlgLayer(ApiLayer iLayer) {
        this.id = iLayer.getId();
        this.serviceId = iLayer.getServiceId();
        this.serviceType = iLayer.getServiceType();
        if (iLayer.getContent() != null) {
            Iterator<ApiParking> iter = iLayer.getContent().iterator();
            // The list is created only inside this check, so a null source content leaves content
            // null, while an empty source gives an empty list.
            this.content = new ArrayList<>();

            while (iter.hasNext()) {
                this.content.add(new VlgParking(iter.next()));
            }

        }
    }

    /**
     * Builds content by a JSON round trip. Gson turns the source content into a tree, which must
     * be a JSON object because getAsJsonObject throws otherwise, and the tree's text is handed to
     * the GeoJSON parser.
     */
    public VlgLayer(SwgLayer sLayer) {
        this.id = sLayer.getId();
        this.serviceId = sLayer.getServiceId();
        this.serviceType = sLayer.getServiceType();

        Gson gson = new Gson();
        JsonElement content = gson.toJsonTree(sLayer.getContent());
        JsonElement geoJson = content.getAsJsonObject();
        JsonParcelable vehBaseList = null;
        try {
            // A JSONException here leaves vehBaseList null, which the check below turns into an
            // empty list.
            vehBaseList = GeoJsonParser.parse(geoJson.toString());
        } catch (JSONException e) {
            // a parse failure leaves the content empty
            e.getMessage();
            Diagnostics.Handler[] handlers = Diagnostics.handlers;
        }


        List<VlgParking> parkings = new ArrayList<>();
        // Only a FeatureCollection result is read; a null result or any other GeoJSON type leaves
        // the list empty.
        if (vehBaseList != null && vehBaseList.getType().contentEquals("FeatureCollection")) {
            FeatureCollection fvbs = (FeatureCollection) vehBaseList;
            for (Feature feat : fvbs.features) {
                VlgParking parking = new VlgParking(feat);
                // VlgParking(Feature) reads the id only after the coordinates succeed, so a
                // feature whose coordinates fail keeps a null id and is left out. A feature with
                // no poiId gets an empty-string id and is kept.
                if(parking.getId() != null)
                    parkings.add(parking);
            }
        }
        // Assigned even when nothing was parsed, so content is never null after this constructor.
        this.content = parkings;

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
     * Get serviceId
     * @return serviceId
     */
    public String getServiceId() {
        return serviceId;
    }

    /**
     * Set serviceId
     * @param serviceId serviceId
     */
    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    /**
     * Get serviceType
     * @return serviceType
     */
    public String getServiceType() {
        return serviceType;
    }

    /**
     * Set serviceType
     * @param serviceType serviceType
     */
    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    /**
     * Get content
     * @return content
     */
    public List<VlgParking> getContent() {
        return content;
    }

    /**
     * Set content
     * @param content content
     */
    public void setContent(List<VlgParking> content) {
        this.content = content;
    }


}
