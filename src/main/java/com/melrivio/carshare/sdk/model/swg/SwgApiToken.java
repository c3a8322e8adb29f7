/*
 * Gson fills the three fields from the token answer by their serialized names. The getters hand
 * them on, the setters allow building one by hand, and equals, hashCode and toString cover all
 * three.
 */
package com.melrivio.carshare.sdk.model.swg;

import java.util.Objects;

import app.core.StringBuilderFactory;
import app.core.StringBuilderUtils;
import app.core.StringFormatter;
import com.google.gson.annotations.SerializedName;

/**
 * Token answer of the identity endpoint (OAuth-style names). expiry is the token's lifetime in seconds
 * from now, as VlgCredentials.update expects.
 */
public class SwgApiToken {
    @SerializedName("access_token")
    private String accessToken = null;
    @SerializedName("refresh_token")
    private String refreshToken = null;
    @SerializedName("expires_in")
    private Integer expiry = null;

    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SwgApiToken other = (SwgApiToken) o;
        // Equal only when all three values match, with null matching null. A token refreshed with
        // the same access token but a new lifetime is not equal.
        return Objects.equals(this.accessToken, other.accessToken) &&
                Objects.equals(this.refreshToken, other.refreshToken) &&
                Objects.equals(this.expiry, other.expiry);
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public Integer getExpiry() {
        return expiry;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares.
        return Objects.hash(accessToken, refreshToken, expiry);
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setExpiry(Integer expiry) {
        this.expiry = expiry;
    }

    @Override
    public String toString() {
        // The text lists accessToken, refreshToken and expiry in that order, each passed through
        // toIndentedString so a null shows as null.
        StringBuilder sb = StringBuilderFactory.create("class SwgApiToken {\n", "    accessToken: ");
        StringBuilderUtils.appendAll(sb, toIndentedString(this.accessToken), "\n", "    refreshToken: ");
        StringBuilderUtils.appendAll(sb, toIndentedString(this.refreshToken), "\n", "    expiry: ");
        return StringFormatter.format(sb, toIndentedString(this.expiry), "\n", "}");
    }
}
