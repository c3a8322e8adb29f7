/*
 * Application subclass that installs secondary dex files as soon as the base context is attached.
 * On create it registers itself as an observer of the process lifecycle and hands itself to the
 * shared AppInitializer. A static flag tracks whether the app as a whole is in the background.
 */
package com.melrivio.carshare;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.melrivio.carshare.sdk.MelrivioSdkApplication;

import java.io.File;

import app.core.AppInitializer;
import app.core.MultiDexHelper;
import app.core.StringBuilders;

public class AppApplication extends MelrivioSdkApplication {
	/**
	 * Set on process-wide ON_STOP and cleared on ON_START; not tied to any single activity.
	 */
	public static boolean inBackground2;

	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		if (!MultiDexHelper.installed) {
			try {
				ApplicationInfo applicationInfo = null;
				try {
					applicationInfo = getApplicationInfo();
				} catch (final RuntimeException ignored) {
				}
				// If reading ApplicationInfo fails, installation is skipped rather than aborting
				// startup.
				if (applicationInfo != null) {
					MultiDexHelper.install(this, new File(applicationInfo.sourceDir),
							new File(applicationInfo.dataDir),
							"secondary-dexes", "", true);
				}
			} catch (final Exception e) {
				// Any installation error is rethrown with its message, so startup fails instead of
				// running without the secondary dex files.
				throw new RuntimeException(StringBuilders.newBuilder("MultiDex installation failed (").append(e.getMessage()).append(").").toString());
			}
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Registration makes the two annotated methods below receive process-level start and stop
		// events.
		ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

		AppInitializer initializer = AppInitializer.instance;
		initializer.app = this;
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_STOP)
	public void onMoveToBackground() {
		inBackground2 = true;
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_START)
	public void onMoveToForeground() {
		inBackground2 = false;
	}
}
