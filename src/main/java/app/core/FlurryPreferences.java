/*
 * Static helpers that read and write values in one private SharedPreferences file, reached through
 * the context held by ApplicationContextHolder. The put and get helpers format each caller key
 * into a fixed namespace, so a key "id" is stored as "com.flurry.sdk.id". Writes use apply, which
 * commits to memory at once and saves to disk in the background. The holder's context must be set
 * first, or every helper throws NullPointerException.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

public final class FlurryPreferences {
    public static void putString(String str, String str2) {
        Context context = ApplicationContextHolder.context;
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        SharedPreferences.Editor editor = context.getSharedPreferences("FLURRY_SHARED_PREFERENCES", 0).edit();
        // Locale.US keeps the formatted key the same whatever the device locale.
        editor.putString(String.format(Locale.US, "com.flurry.sdk.%s", new Object[]{str}), str2);
        editor.apply();
    }

    public static void remove2(String str) {
        Context context = ApplicationContextHolder.context;
        SharedPreferences.Editor editor = context.getSharedPreferences("FLURRY_SHARED_PREFERENCES", 0).edit();
        // The key is used as given, without the namespace prefix the other helpers add, so callers
        // must pass the full stored key.
        editor.remove(str);
        editor.apply();
    }

    public static void putInt(String str, int i) {
        Context context = ApplicationContextHolder.context;
        SharedPreferences.Editor editor = context.getSharedPreferences("FLURRY_SHARED_PREFERENCES", 0).edit();
        editor.putInt(String.format(Locale.US, "com.flurry.sdk.%s", new Object[]{str}), i);
        editor.apply();
    }

    public static void putLong(String str, long j) {
        Context context = ApplicationContextHolder.context;
        SharedPreferences.Editor editor = context.getSharedPreferences("FLURRY_SHARED_PREFERENCES", 0).edit();
        editor.putLong(String.format(Locale.US, "com.flurry.sdk.%s", new Object[]{str}), j);
        editor.apply();
    }

    public static int getInt2(String str, int i) {
        Context context = ApplicationContextHolder.context;
        SharedPreferences sharedPreferences = context.getSharedPreferences("FLURRY_SHARED_PREFERENCES", 0);
        // Returns the default i when nothing is stored under the prefixed key.
        return sharedPreferences.getInt(String.format(Locale.US, "com.flurry.sdk.%s", new Object[]{str}), i);
    }

    public static long getLong2(String str, long j) {
        Context context = ApplicationContextHolder.context;
        SharedPreferences sharedPreferences = context.getSharedPreferences("FLURRY_SHARED_PREFERENCES", 0);
        return sharedPreferences.getLong(String.format(Locale.US, "com.flurry.sdk.%s", new Object[]{str}), j);
    }

    public static String getString2(String str, String str2) {
        Context context = ApplicationContextHolder.context;
        SharedPreferences sharedPreferences = context.getSharedPreferences("FLURRY_SHARED_PREFERENCES", 0);
        return sharedPreferences.getString(String.format(Locale.US, "com.flurry.sdk.%s", new Object[]{str}), str2);
    }
}
