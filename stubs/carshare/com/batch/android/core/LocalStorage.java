// Stand-in for the Batch SDK (com.batch.android:batch-sdk), which is not served here: Batch's small key-value store,
// kept in the app's shared preferences.
package com.batch.android.core;

import android.content.Context;
import android.content.SharedPreferences;

public final class LocalStorage {
    private static LocalStorage instance;
    private final SharedPreferences preferences;

    private LocalStorage(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("com.batch.android.localstorage", Context.MODE_PRIVATE);
    }

    public static synchronized LocalStorage getInstance(Context context) {
        if (instance == null) {
            instance = new LocalStorage(context);
        }
        return instance;
    }

    public String get(String key) {
        return preferences.getString(key, null);
    }
}
