/*
 * Copies the three upload values from the API model into public fields that the getters read.
 */
package com.melrivio.carshare.sdk.model.vlg;

import com.melrivio.carshare.sdk.model.swg.SwgUploadItem;

/**
 * Where one report picture is uploaded: its id, the upload url and the token the upload needs,
 * copied from the API model.
 */
public class VlgUploadItem {
    /**
     * Boxed Long, so a missing id stays null rather than 0.
     */
    public Long id;
    public String url;
    public String token;

    /**
     * Throws if the source is null; the values are copied as given, nulls included.
     */
    public VlgUploadItem(SwgUploadItem swgUploadItem) {
        this.id = swgUploadItem.getId();
        this.url = swgUploadItem.getUrl();
        this.token = swgUploadItem.getToken();
    }

    public Long getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getUrl() {
        return url;
    }
}
