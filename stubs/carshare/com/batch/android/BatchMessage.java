// Stand-in for the Batch SDK (com.batch.android:batch-sdk), which is not served here: a message that Batch.Messaging can show.
package com.batch.android;

import org.json.JSONObject;

public abstract class BatchMessage {
    final JSONObject content;

    BatchMessage(JSONObject content) {
        this.content = content;
    }
}
