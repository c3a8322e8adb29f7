/*
 * Carries a login and password pair. Each is serialized by Gson under its own field name and stays
 * null until set. The fluent login and password methods return the same instance for chaining,
 * while the setters assign without returning it. Equality and hash depend on both fields together.
 */
package com.melrivio.carshare.sdk.model.swg;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;
import app.core.StringBuilderFactory;
import app.core.StringBuilderUtils;
import app.core.StringFormatter;

public class SwgCredential {
    @SerializedName("login")
    private String login = null;

    @SerializedName("password")
    private String password = null;

    private String toIndentedString(Object o) {
        if (o != null) return o.toString().replace("\n", "\n    ");
        else return "null";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SwgCredential swgCredential = (SwgCredential) o;
        return Objects.equals(this.login, swgCredential.login) && Objects.equals(this.password, swgCredential.password);
    }

    public String getLogin() {
        return login;
    }

    public String getPassword() {
        return password;
    }

    @Override
    public int hashCode() {
        return Objects.hash(new Object[]{login, password});
    }

    /**
     * Mutates and returns this object, not a copy, so new SwgCredential().login(a).password(b)
     * builds a single instance.
     */
    public SwgCredential login(String str) {
        this.login = str;
        return this;
    }

    public SwgCredential password(String str) {
        this.password = str;
        return this;
    }

    public void setLogin(String str) {
        this.login = str;
    }

    public void setPassword(String str) {
        this.password = str;
    }

    @Override
    public String toString() {
        // Prints login, then password, each passed through the same indentation rule used for
        // nested values.
        StringBuilder sb = StringBuilderFactory.create("class SwgCredential {\n", "    login: ");
        StringBuilderUtils.appendAll(sb, toIndentedString(this.login), "\n", "    password: ");
        return StringFormatter.format(sb, toIndentedString(this.password), "\n", "}");
    }
}
