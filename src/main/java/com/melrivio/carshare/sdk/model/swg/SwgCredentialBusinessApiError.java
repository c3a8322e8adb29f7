/*
 * Models a business error from credential operations: a coded reason plus a message. Its CodeEnum
 * shares several wire strings with the customer-creation error codes but is a separate type. A
 * code decoded here therefore cannot be compared with or assigned to that other enum, even when
 * the strings match. The nested Adapter makes Gson use each constant's wire string, and the fluent
 * code and message methods return this object for chaining.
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
import app.core.StringBuilderUtils;
import app.core.StringFormatter;

public class SwgCredentialBusinessApiError {
    @SerializedName("code")
    private CodeEnum code = null;

    @SerializedName("message")
    private String message = null;

    private String toIndentedString(Object o) {
        if (o != null) return o.toString().replace("\n", "\n    ");
        else return "null";
    }

    public SwgCredentialBusinessApiError code(CodeEnum codeEnum) {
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
        SwgCredentialBusinessApiError swgCredentialBusinessApiError = (SwgCredentialBusinessApiError) o;
        // Two errors are equal only if both the code, compared by enum identity with null allowed,
        // and the message match.
        return Objects.equals(this.code, swgCredentialBusinessApiError.code) && Objects.equals(this.message, swgCredentialBusinessApiError.message);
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

    public SwgCredentialBusinessApiError message(String str) {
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
        // The code is printed through CodeEnum.toString, which gives its wire string.
        StringBuilder sb = StringBuilderFactory.create("class SwgCredentialBusinessApiError {\n", "    code: ");
        StringBuilderUtils.appendAll(sb, toIndentedString(this.code), "\n", "    message: ");
        return StringFormatter.format(sb, toIndentedString(this.message), "\n", "}");
    }

    @JsonAdapter(CodeEnum.Adapter.class)
    public enum CodeEnum {
        /**
         * Wire strings are matched exactly as written, for example "unknowError" for UNKNOWERROR.
         * Changing one of them stops that server value from decoding.
         */
        BADCUSTOMERID("badCustomerId"),
        TOKENALREADYREVOKED("tokenAlreadyRevoked"),
        CUSTOMERNOTFOUND("customerNotFound"),
        TOKENERROR("tokenError"),
        LOGINREQUIRED("loginRequired"),
        PASSWORDREQUIRED("passwordRequired"),
        CREDENTIALSERRORCUSTOMERNOTROLLBACKED("credentialsErrorCustomerNotRollBacked"),
        CREDENTIALSERRORCUSTOMERROLLBACKED("credentialsErrorCustomerRollBacked"),
        LOGININVALID("loginInvalid"),
        UNKNOWERROR("unknowError"),
        INVALIDPASSWORD("invalidPassword"),
        LOGINALREADYEXIST("loginAlreadyExist"),
        CITYIDINVALID("cityIdInvalid"),
        NOCITYDEFINED("noCityDefined");

        private String value;

        public static class Adapter extends TypeAdapter<CodeEnum> {
            @Override
            public void write(JsonWriter jsonWriter, CodeEnum codeEnum) throws IOException {
                jsonWriter.value(codeEnum.getValue());
            }

            @Override
            public CodeEnum read(JsonReader jsonReader) throws IOException {
                // An unrecognised string yields a null code, so getCode can return null even after
                // a successful parse.
                return CodeEnum.fromValue(String.valueOf(jsonReader.nextString()));
            }
        }

        CodeEnum(String str) {
            this.value = str;
        }

        /**
         * Example: fromValue("loginAlreadyExist") returns LOGINALREADYEXIST.
         * fromValue("LOGINALREADYEXIST") returns null because matching is case-sensitive.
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
            return String.valueOf(value);
        }
    }
}
