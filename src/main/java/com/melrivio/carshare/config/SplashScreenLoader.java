package com.melrivio.carshare.config;

import app.core.r81;

/**
 * position is a Float and visible a Boolean. Either may be null.
 */
public class SplashScreenLoader {

    @r81("position")
    private Float position;
    @r81("visible")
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
