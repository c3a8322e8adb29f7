/*
 * Realm-stored record of a city service that keeps only its id, so equality, hashing and the text
 * form all depend on that one field.
 */
package app.core;

import com.melrivio.carshare.sdk.model.vlg.VlgCityService;

import java.util.Objects;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm copy of VlgCityService.
 */
public class CityServiceRealm extends RealmObject implements RealmCityProxy {
    public String cityId;

    public CityServiceRealm() {
        // Realm's proxy subclasses need their object context injected before fields are used;
        // plain instances skip this step.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public CityServiceRealm(VlgCityService cityService) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Copies just the id from the SDK model; a null cityService throws NullPointerException
        // here.
        setCityId(cityService.getId());
    }

    @Override
    public String getCityId() {
        return cityId;
    }

    @Override
    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CityServiceRealm that = (CityServiceRealm) o;
        return Objects.equals(getCityId(), that.getCityId());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getCityId());
    }

    @Override
    public String toString() {
        String id = getCityId();
        // Line breaks in the id are indented so that every line stays under the id entry, e.g. id
        // "a\nb" prints "id: a", then "    b".
        return "class RlmCityService {\n" +
                "    id: " + (id == null ? "null" : id.replace("\n", "\n    ")) + "\n" +
                "}";
    }
}
