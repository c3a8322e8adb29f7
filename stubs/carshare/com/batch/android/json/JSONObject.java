// Stand-in for the Batch SDK (com.batch.android:batch-sdk), which is not served here: Batch's own copy of org.json's
// JSONObject.
package com.batch.android.json;

public class JSONObject extends org.json.JSONObject {
    public JSONObject() {
        super();
    }
}
