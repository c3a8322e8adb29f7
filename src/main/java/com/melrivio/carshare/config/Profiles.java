/*
 * Holds one profile display flag; Gson reads the JSON key hideCompanyName into
 * shouldHideCompanyName, which is false when the key is missing.
 */
package com.melrivio.carshare.config;

import com.google.gson.annotations.SerializedName;

public class Profiles {

    @SerializedName("hideCompanyName")
    private boolean shouldHideCompanyName;

    public void setShouldHideCompanyName(boolean shouldHideCompanyName) {
        this.shouldHideCompanyName = shouldHideCompanyName;
    }

    public boolean shouldHideCompanyName() {
        return shouldHideCompanyName;
    }
}
