/*
 * Single callback that ScreenshotTaker invokes once, on the main thread, per capture.
 */
package com.lanviza.media.screenshot;

import com.lanviza.capture.ScreenCapture;

/**
 * Gets the screenshot of a capture, or null when none could be taken.
 */
public interface ScreenshotCallback {
	void onCapture(ScreenCapture screenshot);
}
