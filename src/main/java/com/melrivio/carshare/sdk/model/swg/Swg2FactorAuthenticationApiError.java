/*
 * Gson fills url and sessionId from the refusal body through their serialized names. equals,
 * hashCode and toString all work on that pair, and the setters let a body be built by hand.
 */
package com.melrivio.carshare.sdk.model.swg;

import java.util.Objects;

import app.core.StringBuilderFactory;
import app.core.StringBuilderUtils;
import app.core.StringFormatter;
import com.google.gson.annotations.SerializedName;

/**
 * Refusal body of a sign-in that needs a second factor: the challenge url to post the code to,
 * and the session the code belongs to.
 */
public class Swg2FactorAuthenticationApiError {
    @SerializedName("url")
    private String url = null;
    @SerializedName("sessionId")
    private String sessionId = null;

    /**
     * Prints null as the text null and pushes embedded newlines four spaces right, so a multi-line
     * value stays inside this object's indented block.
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
        // Uses getClass rather than instanceof, so an instance of a subclass never equals one of
        // this class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Swg2FactorAuthenticationApiError other = (Swg2FactorAuthenticationApiError) o;
        return Objects.equals(this.url, other.url) &&
                Objects.equals(this.sessionId, other.sessionId);
    }

    public String getUrl() {
        return url;
    }

    public String getSessionId() {
        return sessionId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(url, sessionId);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public String toString() {
        // toString hands the labels and indented values to the app.core helpers in field order,
        // url then sessionId, and closes with a brace.
        StringBuilder sb = StringBuilderFactory.create("class Swg2FactorAuthenticationApiError {\n", "    url: ");
        StringBuilderUtils.appendAll(sb, toIndentedString(this.url), "\n", "    sessionId: ");
        return StringFormatter.format(sb, toIndentedString(this.sessionId), "\n", "}");
    }
}
