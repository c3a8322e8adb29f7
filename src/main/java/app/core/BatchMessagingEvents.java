/*
 * Provides static no-op handlers for Batch in-app message lifecycle events (dismiss, show and
 * action); each method ignores its arguments and returns immediately.
 */
package app.core;

import com.batch.android.Batch;
import com.batch.android.BatchMessageAction;

public final class BatchMessagingEvents {
    public static void onDismiss(Batch.Messaging.LifecycleListener lifecycleListener, String str) {
    }

    public static void onShow(Batch.Messaging.LifecycleListener lifecycleListener, String str) {
    }

    public static void onAction(Batch.Messaging.LifecycleListener lifecycleListener, String str, int actionIndex, BatchMessageAction action) {
    }
}
