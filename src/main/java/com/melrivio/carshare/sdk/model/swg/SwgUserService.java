/*
 * Pairs a service id with the user's status for it, both read from JSON and exposed only through
 * getters. Status stays the raw string. equals and hashCode use both fields, so the same id with
 * another status is a different value.
 */
package com.melrivio.carshare.sdk.model.swg;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;

/**
 * A service of a user profile and the user's status for it.
 */
public class SwgUserService {
    @SerializedName("id")
    private String id = null;
    @SerializedName("status")
    private String status = null;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SwgUserService other = (SwgUserService) o;
        // Both fields may be null; Objects.equals treats two nulls as equal.
        return Objects.equals(this.id, other.id) &&
                Objects.equals(this.status, other.status);
    }

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, status);
    }

    @Override
    public String toString() {
        // Builds the same labelled layout as the other models, but appends directly to a plain
        // StringBuilder.
        StringBuilder sb = new StringBuilder();
        sb.append("class SwgUserService {\n");
        sb.append("    id: ").append(toIndentedString(id)).append("\n");
        sb.append("    status: ").append(toIndentedString(status)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Returns "null" for null and indents embedded newlines by four spaces so nested values line up.
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }
}
