/*
 * Base class with empty hooks. AppSession calls onStart once at start, onActivityResumed and then
 * onResume on every resume, and onActivityPaused on pauses.
 */
package com.lanviza.core;

import android.app.Activity;
import android.content.Context;

import com.lanviza.capture.ScreenCapture;

import org.json.JSONObject;

/**
 * A part of the session that hears its events; every hook does nothing unless overridden.
 */
public abstract class BaseModule {

	public void onStart(Context context, JSONObject options) {
	}

	public void onSessionStarted(Context context, JSONObject options) {
	}

	public void onResume(Context context) {
	}

	public void onActivityResumed(Activity activity) {
	}

	public void onActivityPaused(Activity activity) {
	}

	/**
	 * AppSession calls this after a crash report is sent or stored, with a null capture.
	 */
	public void onCapture(Context context, ScreenCapture screenCapture) {
	}

	public void onError(Throwable e) {
	}

	public void onMessage(String message) {
	}

	public void reset(Context context) {
	}

	public void resetCrashFlag() {
	}

	public void onDisable() {
	}

	public void onShutdown() {
	}
}
