// Stand-in for the Batch SDK (com.batch.android:batch-sdk), which is not served here: an action of an in-app message's button.
package com.batch.android;

public class BatchMessageAction {
}
