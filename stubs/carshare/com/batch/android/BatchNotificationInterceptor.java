// Stand-in for the Batch SDK (com.batch.android:batch-sdk), which is not served here: the hook that may change Batch's push notifications.
package com.batch.android;

public abstract class BatchNotificationInterceptor {
}
