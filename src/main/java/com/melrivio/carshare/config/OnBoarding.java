package com.melrivio.carshare.config;

import app.core.r81;

/**
 * Onboarding settings. enabled and numberOfPages are both nullable.
 */
public class OnBoarding {

    @r81("enabled")
    private Boolean enabled;
    /**
     * This Integer is neither range-checked nor defaulted here. Callers must handle null, zero or
     * negative values.
     */
    @r81("numberOfPages")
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
