/*
 * Gson-bound error reply for a customer update: a code from a fixed set of wire strings plus a
 * free-text message. CodeEnum's nested adapter turns the code string into a constant on read and
 * back into its wire string on write. The fluent methods code and message return this for
 * chaining, and equals, hashCode and toString all use the same two fields.
 */
package com.melrivio.carshare.sdk.model.swg;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Objects;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import app.core.StringBuilderUtils;
import app.core.StringBuilderFactory;
import app.core.StringFormatter;

public class SwgUpdateCustomerApiError {
    @SerializedName(value = "code")
    private CodeEnum code = null;
    @SerializedName(value = "message")
    private String message = null;

    @JsonAdapter(CodeEnum.Adapter.class)
    public enum CodeEnum {
        EMAILREQUIRED("emailRequired"),
        EMAILINVALID("emailInvalid"),
        TERMSANDCONDITIONSREQUIRED("termsAndConditionsRequired"),
        PHONENUMBERINVALID("phoneNumberInvalid"),
        PHONENUMBER2INVALID("phoneNumber2Invalid"),
        GENDERINVALID("genderInvalid"),
        BIRTHDATEINVALID("birthDateInvalid"),
        DRIVINGLICENCECOUNTRYINVALID("drivingLicenceCountryInvalid"),
        USERLOCALEINVALID("userLocaleInvalid"),
        UNKNOWERROR("unknowError");

        private String value;

        /**
         * Bound to CodeEnum through the JsonAdapter annotation above. read passes the next JSON
         * string to fromValue, and write emits getValue, so the wire form is the camel-case
         * string, not the constant name.
         */
        public static class Adapter extends TypeAdapter<CodeEnum> {
            @Override
            public CodeEnum read(JsonReader jsonReader) throws IOException {
                return CodeEnum.fromValue(String.valueOf(jsonReader.nextString()));
            }

            @Override
            public void write(JsonWriter jsonWriter, CodeEnum codeEnum) throws IOException {
                jsonWriter.value(codeEnum.getValue());
            }
        }

        private CodeEnum(String str) {
            this.value = str;
        }

        /**
         * Exact, case-sensitive match over all constants: "emailInvalid" gives EMAILINVALID and
         * "unknowError" gives UNKNOWERROR. Any string not listed, such as "emailinvalid", returns
         * null, so getCode can be null even when the JSON carried a code. This differs from
         * SwgUnitPriceEnum, which falls back to UNKNOWN.
         */
        public static CodeEnum fromValue(String str) {
            for (CodeEnum codeEnum : values()) {
                if (String.valueOf(codeEnum.value).equals(str)) {
                    return codeEnum;
                }
            }
            return null;
        }

        public String getValue() {
            return this.value;
        }

        @Override
        public String toString() {
            return String.valueOf(this.value);
        }
    }

    private String toIndentedString(Object obj) {
        if (obj == null) {
            return "null";
        }
        return obj.toString().replace("\n", "\n    ");
    }

    public SwgUpdateCustomerApiError code(CodeEnum codeEnum) {
        this.code = codeEnum;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SwgUpdateCustomerApiError swgUpdateCustomerApiError = (SwgUpdateCustomerApiError) obj;
        return Objects.equals(this.code, swgUpdateCustomerApiError.code) && Objects.equals(this.message, swgUpdateCustomerApiError.message);
    }

    public CodeEnum getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }

    @Override
    public int hashCode() {
        // The hash matches equals by using code and message. An enum constant hashes by identity,
        // so the value can differ from one JVM run to the next.
        return Objects.hash(new Object[]{this.code, this.message});
    }

    public SwgUpdateCustomerApiError message(String str) {
        this.message = str;
        return this;
    }

    public void setCode(CodeEnum codeEnum) {
        this.code = codeEnum;
    }

    public void setMessage(String str) {
        this.message = str;
    }

    @Override
    public String toString() {
        // Each helper call receives the previous field's indented value, a newline and the next
        // label, in that order, ending with the closing brace. code prints as its wire string
        // because CodeEnum.toString returns value.
        StringBuilder builder = StringBuilderFactory.create("class SwgUpdateCustomerApiError {\n", "    code: ");
        StringBuilderUtils.appendAll(builder, toIndentedString(this.code), "\n", "    message: ");
        return StringFormatter.format(builder, toIndentedString(this.message), "\n", "}");
    }
}
