/*
 * Holds one report template as a mutable record of an id, a name, a model id, a base URL and a
 * list of item areas, reachable both as public fields and through getter and setter pairs.
 * Equality, hashing and text output all use those same five fields, so two templates built from
 * equal values compare equal and hash alike.
 */
package com.melrivio.carshare.sdk.reporting.model.vlg;

import java.util.ArrayList;
import java.util.List;

public class VlgReportTemplate {

    public String id = null;

    public String name = null;

    public String modelId = null;

    public String baseUrl = null;

    /**
     * Starts as an empty list, so a template made with the no-argument constructor can be appended
     * to at once; the full constructor and setAreas store the caller's list as given, which may be
     * null.
     */
    public List<VlgReportItemArea> areas = new ArrayList<VlgReportItemArea>();

    public VlgReportTemplate() {
    }

    public VlgReportTemplate(String id
                      , String _namespace
                      , String name
                      , String modelId
                      , String baseUrl
                      , List<VlgReportItemArea> areas
                             ) {
        this.id = id;
        this.name = name;
        this.modelId = modelId;
        this.baseUrl = baseUrl;
        this.areas = areas;
    }

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }

    public String getModelId() {
        return modelId;
    }
    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getBaseUrl() {
        return baseUrl;
    }
    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public List<VlgReportItemArea> getAreas() {
        return areas;
    }
    public void setAreas(List<VlgReportItemArea> areas) {
        this.areas = areas;
    }

    @Override
    public String toString()  {
        StringBuilder sb = new StringBuilder();
        sb.append("class VlgReportTemplate {\n");

        sb.append("  id: ").append(id).append("\n");
        sb.append("  name: ").append(name).append("\n");
        sb.append("  modelId: ").append(modelId).append("\n");
        sb.append("  baseUrl: ").append(baseUrl).append("\n");
        // The list prints through its own toString, so each area appears as that class renders it;
        // null fields print as "null".
        sb.append("  areas: ").append(areas).append("\n");
        sb.append("}\n");
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing exact runtime classes means a subclass instance is never equal to a plain
        // template, even with equal fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        VlgReportTemplate report = (VlgReportTemplate) o;

        // Each field check treats two nulls as equal and a null against a non-null as different,
        // so null fields never throw here.
        if ((id == null) ? (report.id != null) : !id.equals(report.id)) {
            return false;
        }
        if ((name == null) ? (report.name != null) : !name.equals(report.name)) {
            return false;
        }
        if ((modelId == null) ? (report.modelId != null) : !modelId.equals(report.modelId)) {
            return false;
        }
        if ((baseUrl == null) ? (report.baseUrl != null) : !baseUrl.equals(report.baseUrl)) {
            return false;
        }
        if ((areas == null) ? (report.areas != null) : !areas.equals(report.areas)) {
            return false;
        }

        return true;
    }


    @Override
    public int hashCode() {
        // Folds the five fields with the 17 and 31 multipliers, counting null as 0, so templates
        // that equals accepts always produce the same hash.
        int result = 17;
        result = 31 * result + ((id == null) ? 0 : id.hashCode());
        result = 31 * result + ((name == null) ? 0 : name.hashCode());
        result = 31 * result + ((modelId == null) ? 0 : modelId.hashCode());
        result = 31 * result + ((baseUrl == null) ? 0 : baseUrl.hashCode());
        result = 31 * result + ((areas == null) ? 0 : areas.hashCode());
        return result;
    }
}
