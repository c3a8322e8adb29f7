/*
 * String preference. It reads its key with a null default and returns null when the stored value
 * is not a string. fromString returns its input unchanged.
 */
package app.core;

import android.content.SharedPreferences;

public final class StringPreference extends PreferenceBase {
    public StringPreference(PreferenceStore preferenceStore, String str, String str2) {
        super(preferenceStore, str, str2, null);
    }

    @Override
    public final Object fromString(String str) {
        return str;
    }

    @Override
    public final Object readValue(SharedPreferences sharedPreferences) {
        try {
            // A missing key yields null; a value of another type throws ClassCastException,
            // handled below.
            return sharedPreferences.getString(this.key, null);
        } catch (ClassCastException e) {
            String keyName = String.valueOf(this.key);
            if (keyName.length() != 0) {
                // message is built but never logged
                "Invalid string value in SharedPreferences for ".concat(keyName);
            }
            return null;
        }
    }
}
