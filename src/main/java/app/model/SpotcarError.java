/*
 * Error value carrying a numeric code, a language key, a message text and an Android string
 * resource id for the text to show. It comes either from a server JSON error through fromJSON or
 * from the UnexpectedError and IOError factories. The constructor picks the resource from the code
 * through getMessageResourceForCode, and the two factories then overwrite that choice with their
 * own resources. Codes with no mapping get the generic unknown network error resource.
 */
package app.model;

import app.R;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SpotcarError implements Serializable {

    private int mCode;
    private String mKey;
    private String mMessage;
    /**
     * Every constructor call replaces this starting value with the resource mapped from the code.
     */
    private int mMessageResource = R.string.error_message_network_unknown;

    public SpotcarError(int code, String languageKey, String message) {
        mCode = code;
        mKey = languageKey;
        mMessage = message;
        setMessageResource(getMessageResourceForCode(code));
    }


    /**
     * error and code are required and throw JSONException when absent. The key comes from key,
     * falling back to languageKey and then to the empty string. Example: an object with error E,
     * languageKey k and code 10001 gives key k, message E and resource
     * error_message_network_10001.
     */
    public static SpotcarError fromJSON(JSONObject jsonObject) throws JSONException {
        String message = jsonObject.getString("error");
        String languageKey = jsonObject.optString("key", jsonObject.optString("languageKey"));
        int code = jsonObject.getInt("code");
        SpotcarError spotcarError = new SpotcarError(code, languageKey, message);
        return spotcarError;
    }

    /**
     * Code 998 is not in the switch, so the constructor first sets the unknown resource, and the
     * line below replaces it.
     */
    public static SpotcarError UnexpectedError() {
        SpotcarError spotcarError = new SpotcarError(998, "Unexpected Error", "Something went wrong");
        spotcarError.setMessageResource(R.string.error_message_unexpected);
        return spotcarError;
    }



    /**
     * Same pattern as UnexpectedError, using code 999 and the IO exception resource.
     */
    public static SpotcarError IOError() {
        SpotcarError spotcarError = new SpotcarError(999, "IO Error", "Something went wrong");
        spotcarError.setMessageResource(R.string.error_message_io_exception);
        return spotcarError;
    }

    public int getCode() {
        return mCode;
    }

    public String getKey() {
        return mKey;
    }

    public String getMessage() {
        return mMessage;
    }

    public int getMessageResource() {
        return mMessageResource;
    }

    /**
     * Protected, so outside this class only subclasses and code in the same package can change the
     * resource.
     */
    protected void setMessageResource(int messageResource) {
        this.mMessageResource = messageResource;
    }

    /**
     * Each listed code maps to the resource named after the same number; for example, 10502 gives
     * error_message_network_10502. Any code not listed, such as 998 or 999, gives the unknown
     * network resource.
     */
    public static int getMessageResourceForCode(int code) {
        switch (code) {
            // 1101 shares the resource of 10803 instead of having its own.
            case 1101:
                return R.string.error_message_network_10803;

            case 10001:
                return R.string.error_message_network_10001;
            case 10002:
                return R.string.error_message_network_10002;
            case 10003:
                return R.string.error_message_network_10003;

            case 10101:
                return R.string.error_message_network_10101;
            case 10102:
                return R.string.error_message_network_10102;
            case 10103:
                return R.string.error_message_network_10103;
            case 10104:
                return R.string.error_message_network_10104;
            case 10105:
                return R.string.error_message_network_10105;
            case 10106:
                return R.string.error_message_network_10106;

            case 10111:
                return R.string.error_message_network_10111;

            case 10301:
                return R.string.error_message_network_10301;

            case 10401:
                return R.string.error_message_network_10401;
            case 10402:
                return R.string.error_message_network_10402;

            case 10502:
                return R.string.error_message_network_10502;
            case 10503:
                return R.string.error_message_network_10503;
            case 10504:
                return R.string.error_message_network_10504;
            case 10505:
                return R.string.error_message_network_10505;

            case 10901:
                return R.string.error_message_network_10901;

            case 11103:
                return R.string.error_message_network_11103;

            case 10802:
                return R.string.error_message_network_10802;
            case 10803:
                return R.string.error_message_network_10803;
            case 10804:
                return R.string.error_message_network_10804;
            case 10805:
                return R.string.error_message_network_10805;
            case 10806:
                return R.string.error_message_network_10806;
            case 10807:
                return R.string.error_message_network_10807;
            case 10808:
                return R.string.error_message_network_10808;
            case 10809:
                return R.string.error_message_network_10809;
            case 10810:
                return R.string.error_message_network_10810;
            case 10811:
                return R.string.error_message_network_10811;
            case 10812:
                return R.string.error_message_network_10812;
            case 10813:
                return R.string.error_message_network_10813;
            case 10814:
                return R.string.error_message_network_10814;
            case 10815:
                return R.string.error_message_network_10815;
            case 10816:
                return R.string.error_message_network_10816;
            case 10817:
                return R.string.error_message_network_10817;
            case 10818:
                return R.string.error_message_network_10818;

            // Apart from 1101, this is the only mapped code outside the range from 10001 to 11103.
            case 70000:
                return R.string.error_message_network_70000;

            default:
                return R.string.error_message_network_unknown;
        }
    }

}
