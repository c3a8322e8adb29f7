/*
 * Wraps the list of theme configs and answers whether a given service has one.
 */
package com.melrivio.carshare.sdk.model.vlg;

import java.util.List;

/**
 * The map themes of the services, one config per service id.
 */
public class VlgServiceThemes {
    public List<VlgServiceThemeConfig> configs;

    public VlgServiceThemes(List<VlgServiceThemeConfig> configs) {
        this.configs = configs;
    }

    /**
     * True when one of the configs belongs to the given service id.
     */
    public boolean containsServiceId(String serviceId) {
        // configs must be non-null here. The loop stops at the first match, and a null serviceId
        // always gives false because configs with null ids are skipped and equals(null) is false.
        for (VlgServiceThemeConfig config : configs) {
            if (config.getId() != null && config.getId().equals(serviceId)) {
                return true;
            }
        }
        return false;
    }

    public List<VlgServiceThemeConfig> getConfigs() {
        return configs;
    }
}
