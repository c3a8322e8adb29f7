/*
 * Wraps a city service's id, taken from either the API model or a stored CityServiceRealm record,
 * with equality, hashing and a text form over that one id.
 */
package com.melrivio.carshare.sdk.model.vlg;

import com.melrivio.carshare.sdk.model.swg.SwgCityService;

import java.util.Arrays;

import app.core.CityServiceRealm;
import java.util.Objects;

public class VlgCityService {
    public String id = null;

    public VlgCityService(SwgCityService swgCityService) {
        id = swgCityService.getId();
    }

    public VlgCityService(CityServiceRealm cityServiceRealm) {
        id = cityServiceRealm.getCityId();
    }

    public String getId() {
        return id;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final VlgCityService vlgCityService = (VlgCityService) obj;
        return Objects.equals(this.id, vlgCityService.id);
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode over a one-element array gives 31 plus the id's hash, or 31 when the id
        // is null, which stays consistent with equals.
        return Arrays.hashCode(new Object[]{id});
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("VlgCityService {\n");

        // A null id prints as "null"; newlines in the id are indented by four spaces so they stay
        // inside the braces.
        sb.append("    id: ").append(id == null ? "null" : id.toString().replace("\n", "\n    ")).append("\n");
        sb.append("}");
        return sb.toString();
    }
}
