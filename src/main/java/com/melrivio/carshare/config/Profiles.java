package com.melrivio.carshare.config;

import app.core.r81;

/**
 * The field name differs from its annotation key "hideCompanyName". As a primitive, the field
 * reads false when unset.
 */
public class Profiles {

    @r81("hideCompanyName")
    private boolean shouldHideCompanyName;

    public void setShouldHideCompanyName(boolean shouldHideCompanyName) {
        this.shouldHideCompanyName = shouldHideCompanyName;
    }

    /**
     * This accessor is named shouldHideCompanyName rather than a get- or is- form.
     */
    public boolean shouldHideCompanyName() {
        return shouldHideCompanyName;
    }
}
