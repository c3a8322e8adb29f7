/*
 * Holds one comment of a report item as an id and its text; only the text can be read back.
 */
package com.melrivio.carshare.sdk.reporting.model.vlg;

/**
 * A comment written on a report item.
 */
public class VlgReportItemComment {

    private String id;
    private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }
}
