// Stand-in for the Batch SDK (com.batch.android:batch-sdk), which is not served here: reads the Batch data of a push from its extras.
package com.batch.android;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class BatchPushPayload {
    private final JSONObject payload;

    private BatchPushPayload(JSONObject payload) {
        this.payload = payload;
    }

    /** The Batch data travels as JSON under the "com.batch" extra; a bundle without it is no Batch push. */
    public static BatchPushPayload payloadFromBundle(Bundle bundle) throws ParsingException {
        String json = bundle == null ? null : bundle.getString(Batch.BATCH_EXTRA);
        if (json == null) {
            throw new ParsingException("The bundle holds no Batch payload");
        }
        try {
            return new BatchPushPayload(new JSONObject(json));
        } catch (JSONException e) {
            throw new ParsingException("The Batch payload is not valid JSON");
        }
    }

    public boolean hasLandingMessage() {
        return payload.optJSONObject("ld") != null;
    }

    public BatchLandingMessage getLandingMessage() {
        JSONObject landing = payload.optJSONObject("ld");
        return landing == null ? null : new BatchLandingMessage(landing);
    }

    public static class ParsingException extends Exception {
        public ParsingException(String message) {
            super(message);
        }
    }
}
