// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which is not served here: only the
// members the fleet code uses. Firebase's server cannot be reached from this host, so fetch fails and the
// values are the in-app defaults (read as Firebase reads them: a missing key is false / 0).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {
    private static final Pattern TRUE_REGEX = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        // Needs no initialised FirebaseApp, unlike the library, whose getInstance throws when the
        // default app is missing.
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> defaultsMap) {
        synchronized (defaults) {
            defaults.clear();
            for (Map.Entry<String, Object> entry : defaultsMap.entrySet()) {
                if (entry.getValue() != null) {
                    defaults.put(entry.getKey(), entry.getValue().toString());
                }
            }
        }
        return Tasks.forResult(null);
    }

    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        // The interval is ignored; every call fails the same way.
        return Tasks.forException(new IOException("Firebase Remote Config is not reachable from this host"));
    }

    /** Nothing was fetched, so nothing new is activated. */
    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    public boolean getBoolean(String key) {
        String value = value(key);
        return value != null && TRUE_REGEX.matcher(value).matches();
    }

    public long getLong(String key) {
        String value = value(key);
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    private String value(String key) {
        synchronized (defaults) {
            return defaults.get(key);
        }
    }
}
