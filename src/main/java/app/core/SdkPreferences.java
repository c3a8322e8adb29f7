/*
 * Static access to the SDK preferences file; the field must be assigned before any setter runs.
 */
package app.core;

import android.content.SharedPreferences;

/**
 * The SDK's own preferences file ("melrivio_sdk_prefs"), opened by MelrivioSdkApplication.initSdk:
 * the active account, the pending two-factor challenge and the selected vehicle filters.
 */
public final class SdkPreferences {
    public static SharedPreferences preferences;

    /**
     * The login being signed in before its credentials are accepted; null clears it.
     */
    public static void setTempActiveAccountLogin(String login) {
        // apply() writes in the background without blocking the caller, and putString with a null
        // value removes the key.
        preferences.edit().putString("temp_active_account_login", login).apply();
    }
}
