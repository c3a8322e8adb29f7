/*
 * Keeps a flag in SharedPreferences that every capture sets to true, together with the capture
 * time, and that resetCrashFlag removes. On resume the flag is read once and removed, and the
 * result is cached in memory, so a flag that survived to the next launch is reported as a crash.
 */
package com.lanviza.crash;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanviza.core.BaseModule;
import com.lanviza.capture.ScreenCapture;

public class LastSessionCrash extends BaseModule {

	private static final String didCrashKey = "lanviza.didLastSessionCrash";
	private static final String crashTimeKey = "lanviza.lastSessionCrashedTime";
	/**
	 * Null means the flag has not been read since the last capture; clearCache sets it to false,
	 * so later reads return false without touching storage.
	 */
	private Boolean crashedCache = null;
	private Context appContext = null;

	private SharedPreferences prefs(Context context) {
		return context.getApplicationContext().getSharedPreferences("lanviza.preferences", Context.MODE_PRIVATE);
	}

	@Override
	public void onCapture(Context context, ScreenCapture lastScreenCapture) {
		if (context == null) {
			return;
		}

		// Kept so resetCrashFlag can reach storage without a context; before the first capture a
		// reset only clears the cache.
		appContext = context.getApplicationContext();

		crashedCache = null;

		SharedPreferences sp = prefs(context);
		sp.edit()
			.putBoolean(didCrashKey, true)
			.putLong(crashTimeKey, System.currentTimeMillis())
			.commit();
	}

	@Override
	public void onResume(Context context) {
		readAndClearCrashFlag(context);
	}

	@Override
	public void resetCrashFlag() {
		if (appContext != null) {
			prefs(appContext).edit().remove(didCrashKey).commit();
		}
		clearCache();
	}

	public long getLastCrashTime(Context context) {
		if (context == null) {
			return -1;
		}
		// Returns -1 when no capture time has been stored; removing the flag leaves this time in
		// place.
		return prefs(context).getLong(crashTimeKey, -1);
	}

	/**
	 * Check if previous session has registered a crash event.
	 * This flag is reset after this method is called for the first time.
	 */
	public boolean readAndClearCrashFlag(Context context) {
		if (context == null) {
			return false;
		}

		if (crashedCache == null) {
			SharedPreferences sp = prefs(context);
			// The flag is removed right after its first read, so a later launch sees it only if a
			// new capture sets it again.
			crashedCache = sp.getBoolean(didCrashKey, false);

			// clear next time
			sp.edit().remove(didCrashKey).apply();
		}

		return crashedCache;
	}

	public void clearCache() {
		crashedCache = Boolean.FALSE;
	}
}
