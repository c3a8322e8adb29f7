/*
 * Describes the iOS build that the remote configuration announces: bundle identifier, current
 * version string and a force-install flag, all parsed by Gson.
 */
package com.melrivio.carshare.config;

import com.google.gson.annotations.SerializedName;

public class Ios {

    @SerializedName("bundleId")
    private String bundleId;
    @SerializedName("currentVersion")
    private String currentVersion;
    /**
     * Boxed, so a missing forceInstall key yields null rather than false; unboxing it without a
     * check throws NullPointerException.
     */
    @SerializedName("forceInstall")
    private Boolean forceInstall;

    public String getBundleId() {
        return this.bundleId;
    }

    public String getCurrentVersion() {
        return this.currentVersion;
    }

    public Boolean getForceInstall() {
        return this.forceInstall;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public void setForceInstall(Boolean forceInstall) {
        this.forceInstall = forceInstall;
    }
}
