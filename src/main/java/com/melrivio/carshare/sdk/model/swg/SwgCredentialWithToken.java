/*
 * Three strings named login, password and token on the wire. The class has getters but no setters,
 * and equals, hashCode and toString all cover the three fields.
 */
package com.melrivio.carshare.sdk.model.swg;

import java.util.Objects;

import app.core.StringBuilderFactory;
import app.core.StringBuilderUtils;
import app.core.StringFormatter;
import com.google.gson.annotations.SerializedName;

/**
 * Body of a lost-password reset: the login, the new password and the token of the reset e-mail.
 */
public class SwgCredentialWithToken {
    @SerializedName("login")
    private String login = null;
    @SerializedName("password")
    private String password = null;
    @SerializedName("token")
    private String token = null;

    /**
     * Writes null as the text null and indents embedded newlines four spaces, keeping multi-line
     * values inside the block.
     */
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
        SwgCredentialWithToken other = (SwgCredentialWithToken) o;
        // Equal only when login, password and token all match, with null equal to null.
        return Objects.equals(this.login, other.login) &&
                Objects.equals(this.password, other.password) &&
                Objects.equals(this.token, other.token);
    }

    public String getLogin() {
        return login;
    }

    public String getPassword() {
        return password;
    }

    public String getToken() {
        return token;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal bodies hash alike.
        return Objects.hash(login, password, token);
    }

    @Override
    public String toString() {
        // The output names the fields in the order login, password, token, each value run through
        // toIndentedString.
        StringBuilder sb = StringBuilderFactory.create("class SwgCredentialWithToken {\n", "    login: ");
        StringBuilderUtils.appendAll(sb, toIndentedString(this.login), "\n", "    password: ");
        StringBuilderUtils.appendAll(sb, toIndentedString(this.password), "\n", "    token: ");
        return StringFormatter.format(sb, toIndentedString(this.token), "\n", "}");
    }
}
