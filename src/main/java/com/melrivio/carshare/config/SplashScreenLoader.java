/*
 * Describes a splash-screen loader by a visibility flag and a Float position; Gson narrows the
 * JSON number to float precision and leaves both null when absent.
 */
package com.melrivio.carshare.config;

import com.google.gson.annotations.SerializedName;

public class SplashScreenLoader {

    @SerializedName("position")
    private Float position;
    @SerializedName("visible")
    private Boolean visible;

    public Float getPosition() {
        return this.position;
    }

    public Boolean getVisible() {
        return this.visible;
    }

    public void setPosition(Float position) {
        this.position = position;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }
}
