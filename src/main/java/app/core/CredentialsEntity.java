/*
 * Realm row holding one login's credentials. The copying constructor flattens VlgCredentials into
 * plain strings, and the getters return those strings unchanged for the reverse conversion. Realm
 * needs the no-argument constructor to create rows.
 */
package app.core;

import com.melrivio.carshare.sdk.model.vlg.VlgCredentials;
import io.realm.RealmObject;

/**
 * Stored credentials of a login (Realm). The grant type is kept by its constant name and the
 * token validity as ISO-8601 text, the forms VlgCredentials reads them back from.
 */
public class CredentialsEntity extends RealmObject {
    private String login;
    private String grantType;
    private String accessToken;
    private String refreshToken;
    private String tokenValidity;

    public CredentialsEntity() {
    }

    public CredentialsEntity(VlgCredentials credentials) {
        this.login = credentials.login;
        // A null grant type stays null instead of becoming text.
        this.grantType = credentials.grantType == null ? null : credentials.grantType.name();
        this.accessToken = credentials.accessToken;
        this.refreshToken = credentials.refreshToken;
        // A null validity likewise stays null rather than turning into the string "null".
        this.tokenValidity = credentials.tokenValidity == null ? null : credentials.tokenValidity.toString();
    }

    public String getLogin() {
        return login;
    }

    public String getGrantType() {
        return grantType;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getTokenValidity() {
        return tokenValidity;
    }
}
