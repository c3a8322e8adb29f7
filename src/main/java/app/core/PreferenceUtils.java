/*
 * Reads a string setting by key from the default section of a SettingsSource.
 */
package app.core;

public final class PreferenceUtils {
  public static String getStringValue(SettingsSource settings, String key) {
    return settings.getValue(SettingsSource.DEFAULT_SECTION, key);
  }
}
