// Stand-in for the Batch SDK (com.batch.android:batch-sdk), which is not served here: answer of Batch.User.fetchTagCollections.
package com.batch.android;

import java.util.Map;
import java.util.Set;

public interface BatchTagCollectionsFetchListener {
    void onSuccess(Map<String, Set<String>> tagCollections);

    void onError();
}
