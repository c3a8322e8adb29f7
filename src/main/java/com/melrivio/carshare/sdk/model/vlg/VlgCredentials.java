/*
 * Holds token-based login state: the login, grant type, access and refresh tokens, and the instant
 * at which the access token stops being valid. It can be rebuilt from a stored CredentialsEntity,
 * whose string grant type and validity are parsed back. It can also be created from a fresh token
 * response, where validity is now plus an expiry in seconds. update later swaps both tokens and
 * restarts that clock.
 */
package com.melrivio.carshare.sdk.model.vlg;

import java.util.Objects;

import app.core.CredentialsEntity;
import app.core.StringBuilderFactory;

import org.joda.time.DateTime;

public class VlgCredentials {


    public enum GRANTTYPE {AuthorizationCode, Implicit, Password, ClientCredentials, DeviceCode, RefreshToken}

    public String login = null;

    public GRANTTYPE grantType = null;

    public String refreshToken = null;

    public String accessToken = null;

    public DateTime tokenValidity = null;


    public VlgCredentials(CredentialsEntity swg) {
        this.login = swg.getLogin();
        // valueOf is case-sensitive and throws IllegalArgumentException for an unknown name and
        // NullPointerException for null.
        this.grantType = GRANTTYPE.valueOf(swg.getGrantType());
        this.accessToken = swg.getAccessToken();
        this.refreshToken = swg.getRefreshToken();
        // The stored text must parse as an ISO date-time, as DateTime.toString writes it, or an
        // IllegalArgumentException is thrown.
        this.tokenValidity = DateTime.parse(swg.getTokenValidity());
    }

    public VlgCredentials(String login, GRANTTYPE grantType, Integer expiry, String accessToken, String refreshToken) {
        this.login = login;
        this.grantType = grantType;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;

        // expiry is unboxed, so null throws NullPointerException; expiry 3600 means valid until
        // one hour after construction.
        tokenValidity = new DateTime().plusSeconds(expiry);

    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public DateTime getTokenvalidity() {
        return tokenValidity;
    }

    public String getLogin() {
        return login;
    }

    public void update(String accessToken, String refreshToken, Integer expiry) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;

        // Login and grant type stay unchanged; the new validity counts from this call, not from
        // the old validity.
        tokenValidity = new DateTime().plusSeconds(expiry);
    }

    public String getAccesstoken() {
        return accessToken;
    }

    public GRANTTYPE getGrantType() {
        return grantType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        VlgCredentials that = (VlgCredentials) o;
        // Because tokenValidity is compared, otherwise identical credentials created at different
        // instants are not equal.
        return Objects.equals(this.tokenValidity, that.tokenValidity) &&
                Objects.equals(this.refreshToken, that.refreshToken) &&
                Objects.equals(this.login, that.login) &&
                Objects.equals(this.grantType, that.grantType) &&
                Objects.equals(this.accessToken, that.accessToken);
    }

    @Override
    public int hashCode() {
        return Objects.hash(tokenValidity, refreshToken, login, grantType, accessToken);
    }

    @Override
    public String toString() {
        StringBuilder sb = StringBuilderFactory.create("class VlgCredentials {\n", "    tokenValidity: ");

        sb.append(toIndentedString(tokenValidity)).append("\n");
        sb.append("    refreshToken: ").append(toIndentedString(refreshToken)).append("\n");
        sb.append("    login: ").append(toIndentedString(login)).append("\n");
        sb.append("    grantType: ").append(toIndentedString(grantType)).append("\n");
        sb.append("    accessToken: ").append(toIndentedString(accessToken)).append("\n");
        return sb.toString();
    }

    public final String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        // For example "a\nb" becomes "a\n    b", so nested lines align under their label.
        return o.toString().replace("\n", "\n    ");
    }
}
