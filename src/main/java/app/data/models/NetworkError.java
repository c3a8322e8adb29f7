/*
 * Turns an error body returned by the network into a NetworkError, with Gson filling the private
 * fields by name. fromJson then picks the text that getMessage returns: a localized string chosen
 * from the numeric code when one is present, otherwise the first entry of the error list. The
 * localized string is found by building a resource name, with a generic unknown-error text as
 * fallback.
 */
package app.data.models;

import android.content.Context;

import app.R;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

import timber.log.Timber;

public class NetworkError implements Serializable {
    private String key;
    private String error;
    private String status;
    private Integer code;
    private Map<String, ArrayList<String>> messages;
    private ArrayList<String> errors;

    private NetworkError() {
    }

    public String getMessage() {
        return error;
    }

    public Integer getCode() {
        return code;
    }

    public Map<String, ArrayList<String>> getMessages() {
        return messages;
    }

    public static NetworkError fromJson(String json, Context context) {
        try {
            NetworkError networkError = new Gson().fromJson(json, NetworkError.class);
            // Gson returns null for empty input; that case, a body with none of code, errors or
            // messages, and malformed JSON all yield null, so callers must check the result.
            if (networkError == null)
                return null;
            if (networkError.code != null) {
                int localizedRessource = getLocalizedMessage(networkError.code, context);
                networkError.error = context.getResources().getString(localizedRessource);
                return networkError;
            } else if (networkError.errors != null || networkError.messages != null) {
                if (networkError.errors != null && networkError.errors.size() > 0) {
                    networkError.error = networkError.errors.get(0);
                }
                return networkError;
            } else
                return null;
        } catch (JsonSyntaxException e) {
            Timber.e(e);
            return null;
        }
    }

    private static int getLocalizedMessage(int networkCode, Context context) {
        // For code 42 the name looked up is error_message_network_42; getIdentifier returns 0 when
        // no such string exists, which selects the fallback.
        int localizedMessage = context.getResources().getIdentifier("error_message_network_" + networkCode, "string", context.getPackageName());
        return localizedMessage == 0 ? R.string.error_message_network_unknown : localizedMessage;
    }
}
