/*
 * Gson fills the four fields by their serialized names and the getters expose them. With no equals
 * or hashCode, two licences compare only by identity.
 */
package com.melrivio.carshare.sdk.model.swg;

import com.google.gson.annotations.SerializedName;
import org.joda.time.DateTime;

/**
 * Driving licence of a user.
 */
public class SwgDrivingLicence {
    @SerializedName("number")
    private String number = null;
    @SerializedName("countryCode")
    private String countryCode = null;
    @SerializedName("province")
    private String province = null;
    /**
     * Null when the body has no expirationDate.
     */
    @SerializedName("expirationDate")
    private DateTime expirationDate = null;

    public String getNumber() {
        return number;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getProvince() {
        return province;
    }

    public DateTime getExpirationDate() {
        return expirationDate;
    }
}
