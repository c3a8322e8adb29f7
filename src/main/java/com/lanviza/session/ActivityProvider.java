/*
 * ScreenshotTaker asks it for the activity to draw at the moment of capture.
 */
package com.lanviza.session;

import android.app.Activity;

/**
 * The activity in the foreground, or null when none is resumed.
 */
public interface ActivityProvider {
	Activity getCurrentActivity();
}
