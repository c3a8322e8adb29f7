// Stand-in for the Batch SDK (com.batch.android:batch-sdk), which is not served here: the landing message carried by a push.
package com.batch.android;

import org.json.JSONObject;

public class BatchLandingMessage extends BatchMessage {
    BatchLandingMessage(JSONObject landing) {
        super(landing);
    }
}
