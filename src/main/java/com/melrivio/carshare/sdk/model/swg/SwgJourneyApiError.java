/*
 * Gson reads code through CodeEnum's own adapter, which matches the wire string against each
 * constant's value, and reads message as plain text. The enum's toString gives that wire string,
 * so the error's toString shows the camelCase value. equals and hashCode cover code and message,
 * and setters allow building one by hand.
 */
package com.melrivio.carshare.sdk.model.swg;

import java.io.IOException;
import java.util.Objects;

import app.core.StringBuilderFactory;
import app.core.StringBuilderUtils;
import app.core.StringFormatter;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

/**
 * Error body of a refused journey action (end, pause, resume, lock, start trip): a code and a
 * free-text message, both nullable.
 */
public class SwgJourneyApiError {
    @SerializedName("code")
    private CodeEnum code = null;
    @SerializedName("message")
    private String message = null;

    /**
     * Wire strings are camelCase; an unknown code string reads as null.
     */
    @JsonAdapter(CodeEnum.Adapter.class)
    public enum CodeEnum {
        /**
         * Each constant carries its wire string, and fromValue and the adapter both go through it.
         * Renaming a constant is harmless, but changing a string changes which server codes map to
         * it.
         */
        VEHICLENOTINZONE("vehicleNotInZone"),
        CARDMISSING("cardMissing"),
        KEYMISSING("keyMissing"),
        DOORSORWINDOWSNOTCLOSED("doorsOrWindowsNotClosed"),
        CARCONNECTIONPROBLEM("carConnectionProblem"),
        PROXIMITYCONTROLNOTINRANGE("proximityControlNotInRange"),
        NOTREACHABLEVEHICLE("notReachableVehicle"),
        WAKEUP_IN_PROGRESS("wakeupInProgress");
        private String value;

        public static class Adapter extends TypeAdapter<CodeEnum> {
            @Override
            public CodeEnum read(JsonReader reader) throws IOException {
                // Reads the token as text and looks it up with fromValue; writing reverses this
                // through getValue.
                return CodeEnum.fromValue(String.valueOf(reader.nextString()));
            }

            @Override
            public void write(JsonWriter writer, CodeEnum enumeration) throws IOException {
                writer.value(enumeration.getValue());
            }
        }

        private CodeEnum(String value) {
            this.value = value;
        }

        /**
         * A linear scan of values() that compares wire strings exactly: "keyMissing" gives
         * KEYMISSING, while "KEYMISSING" or null match nothing and return null.
         */
        public static CodeEnum fromValue(String text) {
            for (CodeEnum codeEnum : values()) {
                if (String.valueOf(codeEnum.value).equals(text)) {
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
            // Prints the wire string, for example wakeupInProgress for WAKEUP_IN_PROGRESS, not the
            // constant name.
            return String.valueOf(this.value);
        }
    }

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
        SwgJourneyApiError other = (SwgJourneyApiError) o;
        // Enum constants are singletons, so Objects.equals on code is an identity check; two null
        // codes count as equal.
        return Objects.equals(this.code, other.code) &&
                Objects.equals(this.message, other.message);
    }

    public CodeEnum getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public int hashCode() {
        return Objects.hash(code, message);
    }

    public void setCode(CodeEnum code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        StringBuilder sb = StringBuilderFactory.create("class SwgJourneyApiError {\n", "    code: ");
        // code appears through its toString, so the text shows the camelCase wire value.
        StringBuilderUtils.appendAll(sb, toIndentedString(this.code), "\n", "    message: ");
        return StringFormatter.format(sb, toIndentedString(this.message), "\n", "}");
    }
}
