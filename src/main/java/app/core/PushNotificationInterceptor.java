package app.core;

import com.batch.android.BatchNotificationInterceptor;

/**
 * Batch's hook on the app's push notifications, set when Batch is enabled; it leaves Batch's
 * notifications as they are.
 */
public class PushNotificationInterceptor extends BatchNotificationInterceptor {
}
