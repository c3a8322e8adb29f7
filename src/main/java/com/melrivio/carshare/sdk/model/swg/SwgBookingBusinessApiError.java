/*
 * Models an error returned by a booking call: a code drawn from a fixed enum plus a free-text
 * message. The nested CodeEnum pairs each constant with the exact string used in JSON. Its
 * Adapter, attached through @JsonAdapter, makes Gson read and write that string instead of the
 * constant name. fromValue does the string-to-constant lookup used when reading, and equals,
 * hashCode and toString use both code and message.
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

public class SwgBookingBusinessApiError {
    @SerializedName("code")
    private CodeEnum code = null;
    @SerializedName("message")
    private String message = null;

    /**
     * Because the annotation sits on the enum type itself, every field of type CodeEnum goes
     * through Adapter without any registration on the Gson instance.
     */
    @JsonAdapter(CodeEnum.Adapter.class)
    public enum CodeEnum {
        MISSINGPARAMETER("missingParameter"),
        NOTAUTHORIZED("notAuthorized"),
        UNKNOWNERROR("unknownError"),
        CUSTOMERSERVICEIDNOTFOUND("customerServiceIdNotFound"),
        INVALIDTRIPUSESTATE("invalidTripUseState"),
        CARDMISSING("cardMissing"),
        KEYMISSING("keyMissing"),
        DOORSORWINDOWSNOTCLOSED("doorsOrWindowsNotClosed"),
        VEHICLENOTINZONE("vehicleNotInZone"),
        VEHICLENOTFREEORBADRFID("vehicleNotFreeOrBadRFID"),
        SLEEPINGVEHICLE("sleepingVehicle"),
        NOTREACHABLEVEHICLE("notReachableVehicle"),
        VEHICLEALREADYBOOKFORTHISCUSTOMER("vehicleAlreadyBookForThisCustomer"),
        VEHICLEBOOKINGREFUSEDFOREXCESSIVEUSE("vehicleBookingRefusedForExcessiveUse"),
        PROXIMITYCONTROLNOTINRANGE("proximityControlNotInRange"),
        CUSTOMERHASNORFID("customerHasNoRfid"),
        FLEETSERVICEBOOKFAILED("fleetServiceBookFailed"),
        INVALIDUSERSTATECOMPOSITE("invalidUserStateComposite"),
        USERPREAUTHREJECTED("userPreAuthRejected"),
        USERPREAUTHADYENGENERICERROR("userPreAuthAdyenGenericError"),
        UNEXPECTEDERROR("unexpectedError"),
        STATIONCLOSED("stationClosed");
        /**
         * The JSON string for the constant, set once by the constructor and never changed
         * afterwards.
         */
        private String value;

        public static class Adapter extends TypeAdapter<CodeEnum> {
            @Override
            public CodeEnum read(JsonReader reader) throws IOException {
                // Reads the next JSON token as text and maps it through fromValue, so a code
                // string not listed above deserializes to null instead of raising an error.
                return CodeEnum.fromValue(String.valueOf(reader.nextString()));
            }

            @Override
            public void write(JsonWriter writer, CodeEnum enumeration) throws IOException {
                // Writes the wire value rather than the constant name; for example, STATIONCLOSED
                // is written as "stationClosed".
                writer.value(enumeration.getValue());
            }
        }

        private CodeEnum(String value) {
            this.value = value;
        }

        /**
         * Scans all constants in declaration order with a case-sensitive match. "cardMissing"
         * gives CARDMISSING, while "CardMissing", an unlisted code or null all give null, so
         * anything reading getCode must allow for null.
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
            // Returns the wire value, so the outer toString prints "code: cardMissing" rather than
            // "code: CARDMISSING".
            return String.valueOf(this.value);
        }
    }

    private String toIndentedString(Object object) {
        if (object == null) {
            return "null";
        }

        return object.toString().replace("\n", "\n    ");
    }

    /**
     * Chaining setter that returns this, so new
     * SwgBookingBusinessApiError().code(...).message(...) can be written in one expression.
     */
    public SwgBookingBusinessApiError code(CodeEnum code) {
        this.code = code;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal = true;
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SwgBookingBusinessApiError other = (SwgBookingBusinessApiError) obj;
        // Enum constants are singletons, so the code comparison amounts to an identity check; the
        // message is compared by string content.
        if (!Objects.equals(this.code, other.code) || !Objects.equals(this.message, other.message)) {
            equal = false;
        }
        return equal;
    }

    public CodeEnum getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.code, this.message);
    }

    public SwgBookingBusinessApiError message(String message) {
        this.message = message;
        return this;
    }

    public void setCode(CodeEnum code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        StringBuilder appendAll = StringBuilderFactory.create("class SwgBookingBusinessApiError {\n", "    code: ");
        StringBuilderUtils.appendAll(appendAll, toIndentedString(this.code), "\n", "    message: ");
        return
          StringFormatter.format(appendAll, toIndentedString(this.message), "\n", "}");
    }
}
