/*
 * Represents a promo-code error as a code plus a message, read by Gson from the keys code and
 * message. The nested CodeEnum maps each constant to its wire string. Its Adapter, attached with
 * @JsonAdapter, makes Gson write and read that string instead of the constant name. An unknown
 * code read from JSON becomes a null code rather than an error. equals, hashCode and toString
 * cover both fields, and the code prints as its wire string.
 */
package com.melrivio.carshare.sdk.model.swg;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Objects;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import app.core.StringBuilderFactory;
import app.core.StringFormatter;
import app.core.StringBuilderUtils;

public class SwgPromoCodeBusinessApiError {
    @JsonAdapter(CodeEnum.Adapter.class)
    public enum CodeEnum {
        PROMOCODEINVALID("promoCodeInvalid"),

        PROMOCODEEMPTY("promocodeEmpty"),

        UNKNOWERROR("unknowError");

        private String value;

        CodeEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }

        /**
         * Scans the constants in declaration order and matches the wire string exactly, case
         * included. "promoCodeInvalid" gives PROMOCODEINVALID, while "PROMOCODEINVALID" or null
         * gives null.
         */
        public static CodeEnum fromValue(String input) {
            for (CodeEnum b : CodeEnum.values()) {
                if (String.valueOf(b.value).equals(input)) {
                    return b;
                }
            }
            return null;
        }

        public static class Adapter extends TypeAdapter<CodeEnum> {
            @Override
            public void write(final JsonWriter jsonWriter, final CodeEnum enumeration) throws IOException {
                // Writes the wire string rather than name(), so PROMOCODEEMPTY goes out as
                // "promocodeEmpty".
                jsonWriter.value(enumeration.getValue());
            }

            @Override
            public CodeEnum read(final JsonReader jsonReader) throws IOException {
                // nextString reads the next token as text, and fromValue then turns any
                // unrecognized string into null instead of throwing.
                String value = jsonReader.nextString();
                return CodeEnum.fromValue(String.valueOf(value));
            }
        }
    }

    @SerializedName("code")
    private CodeEnum code = null;

    @SerializedName("message")
    private String message = null;

    /**
     * Convert the given object to string with each line indented by 4 spaces (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Get code
     *
     * @return code
     **/
    public CodeEnum getCode() {
        return code;
    }

    /**
     * Get message
     *
     * @return message
     **/
    public String getMessage() {
        return message;
    }


    /**
     * This chaining setter returns this, so code and message can be set in one expression.
     */
    public SwgPromoCodeBusinessApiError code(CodeEnum code) {
        this.code = code;
        return this;
    }

    public void setCode(CodeEnum code) {
        this.code = code;
    }

    public SwgPromoCodeBusinessApiError message(String message) {
        this.message = message;
        return this;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SwgPromoCodeBusinessApiError promoCodeBusinessApiError = (SwgPromoCodeBusinessApiError) o;
        return Objects.equals(this.code, promoCodeBusinessApiError.code) &&
                Objects.equals(this.message, promoCodeBusinessApiError.message);
    }

    @Override
    public int hashCode() {
        return Objects.hash(code, message);
    }

    @Override
    public String toString() {
        StringBuilder sb = StringBuilderFactory.start("class SwgPromoCodeBusinessApiError {\n", "    code: ");
        StringBuilderUtils.appendAll(sb, toIndentedString(code), "\n", "    message: ");
        return StringFormatter.finish(sb, toIndentedString(message), "\n", "}");
    }
}
