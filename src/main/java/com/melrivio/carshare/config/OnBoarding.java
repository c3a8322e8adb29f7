/*
 * Configures the onboarding flow with an enabled flag and a page count, both boxed and left null
 * by Gson when their key is missing.
 */
package com.melrivio.carshare.config;

import com.google.gson.annotations.SerializedName;

public class OnBoarding {

    @SerializedName("enabled")
    private Boolean enabled;
    /**
     * Nothing bounds the count; zero or a negative number passes through.
     */
    @SerializedName("numberOfPages")
    private Integer numberOfPages;

    public Boolean getEnabled() {
        return this.enabled;
    }

    public Integer getNumberOfPages() {
        return this.numberOfPages;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setNumberOfPages(Integer numberOfPages) {
        this.numberOfPages = numberOfPages;
    }
}
