// Stand-in for the Batch SDK (com.batch.android:batch-sdk), which is not served here: the SDK's entry point with the
// configuration, push, in-app messaging and user members the app calls. Nothing reaches Batch's servers: settings are
// kept in memory, the user's data is what this process saved, and a landing message is shown as a plain dialog.
package com.batch.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class Batch {
    /** Extra under which Batch's pushes carry their data. */
    static final String BATCH_EXTRA = "com.batch";

    static Config config;
    static String sessionId;

    private Batch() {
    }

    public static void setConfig(Config config) {
        Batch.config = config;
    }

    /** The id of the running session: one starts with the first activity (see BatchActivityLifecycleHelper). */
    public static String getSessionID() {
        return sessionId;
    }

    /** Copies the Batch data of a push from the intent that opened the app to the intent of the next screen. */
    public static void copyBatchExtras(Intent from, Intent to) {
        if (from == null || to == null || from.getExtras() == null) {
            return;
        }
        String payload = from.getExtras().getString(BATCH_EXTRA);
        if (payload != null) {
            to.putExtra(BATCH_EXTRA, payload);
        }
    }

    public static final class Push {
        static BatchNotificationInterceptor interceptor;

        private Push() {
        }

        public static void setNotificationInterceptor(BatchNotificationInterceptor interceptor) {
            Push.interceptor = interceptor;
        }
    }

    public static final class Messaging {
        static boolean doNotDisturb;
        static boolean showForegroundLandings = true;
        static Typeface regularTypeface;
        static Typeface boldTypeface;

        private Messaging() {
        }

        public static void setDoNotDisturbEnabled(boolean enabled) {
            doNotDisturb = enabled;
        }

        public static void setShowForegroundLandings(boolean show) {
            showForegroundLandings = show;
        }

        public static void setTypefaceOverride(Typeface regular, Typeface bold) {
            regularTypeface = regular;
            boldTypeface = bold;
        }

        /** Shows the message's title ("t") and body ("b") in a dialog over the given activity. */
        public static void show(Context context, BatchMessage message) {
            if (!(context instanceof Activity) || message == null) {
                return;
            }
            new AlertDialog.Builder(context)
                    .setTitle(message.content.optString("t", null))
                    .setMessage(message.content.optString("b", null))
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }

        public interface LifecycleListener {
            void onBatchMessageShown(String messageIdentifier);

            void onBatchMessageClosed(String messageIdentifier);
        }
    }

    public static final class User {
        static String identifier;
        static final Map<String, BatchUserAttribute> attributes = new HashMap<>();
        static final Map<String, Set<String>> tagCollections = new HashMap<>();

        private User() {
        }

        public static BatchUserDataEditor editor() {
            return new BatchUserDataEditor();
        }

        public static String getIdentifier(Context context) {
            return identifier;
        }

        /** Answers on the main thread with the attributes saved in this process. */
        public static void fetchAttributes(Context context, final BatchAttributesFetchListener listener) {
            final Map<String, BatchUserAttribute> copy = new HashMap<>(attributes);
            // Nothing here can fail, so onError is never called, while Batch calls it when
            // fetching the attributes fails.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(copy);
                }
            });
        }

        /** Answers on the main thread with the tag collections saved in this process. */
        public static void fetchTagCollections(Context context, final BatchTagCollectionsFetchListener listener) {
            final Map<String, Set<String>> copy = new HashMap<>(tagCollections);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(copy);
                }
            });
        }
    }
}
