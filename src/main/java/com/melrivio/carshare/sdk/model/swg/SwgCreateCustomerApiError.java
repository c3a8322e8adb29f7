/*
 * Models an error returned when creating a customer: a coded reason and a free-text message. The
 * nested CodeEnum maps each reason to its exact JSON string. Its Adapter, attached with
 * @JsonAdapter, makes Gson write and read codes by that string instead of by constant name. The
 * fluent code and message methods set a field and return the same object so calls can be chained,
 * while the setters assign without returning anything.
 */
package com.melrivio.carshare.sdk.model.swg;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Objects;

import com.google.gson.annotations.JsonAdapter;
import app.core.StringBuilderFactory;
import app.core.StringBuilderUtils;
import app.core.StringFormatter;
import com.google.gson.annotations.SerializedName;

public class SwgCreateCustomerApiError {
    @SerializedName("code")
    private CodeEnum code = null;

    @SerializedName("message")
    private String message = null;

    private String toIndentedString(Object o) {
        if (o != null) return o.toString().replace("\n", "\n    ");
        else return "null";
    }

    public SwgCreateCustomerApiError code(CodeEnum codeEnum) {
        this.code = codeEnum;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SwgCreateCustomerApiError swgCreateCustomerApiError = (SwgCreateCustomerApiError) o;
        // Codes compare by enum identity and messages by text, and a null on both sides counts as
        // equal.
        return Objects.equals(this.code, swgCreateCustomerApiError.code) && Objects.equals(this.message, swgCreateCustomerApiError.message);
    }

    public CodeEnum getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public int hashCode() {
        return Objects.hash(new Object[]{code, message});
    }

    public SwgCreateCustomerApiError message(String str) {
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
        StringBuilder sb = StringBuilderFactory.create("class SwgCreateCustomerApiError {\n", "    code: ");
        StringBuilderUtils.appendAll(sb, toIndentedString(this.code), "\n", "    message: ");
        return StringFormatter.format(sb, toIndentedString(this.message), "\n", "}");
    }

    @JsonAdapter(CodeEnum.Adapter.class)
    public enum CodeEnum {
        /**
         * Each constant is paired with the wire string that write emits and fromValue matches. It
         * is this string, not the constant name, that must equal what the server sends.
         */
        EMAILREQUIRED("emailRequired"),
        EMAILINVALID("emailInvalid"),
        TERMSANDCONDITIONSREQUIRED("termsAndConditionsRequired"),
        PHONENUMBERINVALID("phoneNumberInvalid"),
        PHONENUMBER2INVALID("phoneNumber2Invalid"),
        GENDERINVALID("genderInvalid"),
        BIRTHDATEINVALID("birthDateInvalid"),
        DRIVINGLICENCECOUNTRYINVALID("drivingLicenceCountryInvalid"),
        USERLOCALEINVALID("userLocaleInvalid"),
        BADCUSTOMERID("badCustomerId"),
        TOKENALREADYREVOKED("tokenAlreadyRevoked"),
        CUSTOMERNOTFOUND("customerNotFound"),
        TOKENERROR("tokenError"),
        LOGINREQUIRED("loginRequired"),
        PASSWORDREQUIRED("passwordRequired"),
        CREDENTIALSERRORCUSTOMERNOTROLLBACKED("credentialsErrorCustomerNotRollBacked"),
        CREDENTIALSERRORCUSTOMERROLLBACKED("credentialsErrorCustomerRollBacked"),
        LOGININVALID("loginInvalid"),
        UNEXPECTEDERROR("unexpectedError"),
        CITYIDNOTFOUND("cityIdNotFound"),
        FIRSTNAMEREQUIRED("firstnameRequired");

        private String value;

        public static class Adapter extends TypeAdapter<CodeEnum> {
            @Override
            public void write(JsonWriter jsonWriter, CodeEnum codeEnum) throws IOException {
                // Writes the wire string. For example, UNEXPECTEDERROR is written as
                // "unexpectedError".
                jsonWriter.value(codeEnum.getValue());
            }

            @Override
            public CodeEnum read(JsonReader jsonReader) throws IOException {
                // Reads the token as text; JsonReader.nextString also accepts a number token and
                // returns its text. A string that matches no constant decodes to a null code
                // instead of failing.
                return CodeEnum.fromValue(String.valueOf(jsonReader.nextString()));
            }
        }

        CodeEnum(String str) {
            this.value = str;
        }

        /**
         * Scans all constants in declaration order using case-sensitive equals. "EmailRequired"
         * matches nothing and returns null, and a null argument also returns null.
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
            return value;
        }

        @Override
        public String toString() {
            // Returns the wire string, so the error's toString shows "emailRequired" rather than
            // EMAILREQUIRED.
            return String.valueOf(value);
        }
    }
}
