// Stand-in for the Batch SDK (com.batch.android:batch-sdk), which is not served here: answer of Batch.User.fetchAttributes.
package com.batch.android;

import java.util.Map;

public interface BatchAttributesFetchListener {
    void onSuccess(Map<String, BatchUserAttribute> attributes);

    void onError();
}
