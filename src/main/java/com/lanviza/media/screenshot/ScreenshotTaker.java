/*
 * Takes a screenshot by drawing the current activity's root view into a new bitmap, always on the
 * main thread. Every path, including any Throwable, ends in exactly one call to the callback.
 */
package com.lanviza.media.screenshot;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.lanviza.capture.ScreenCapture;
import com.lanviza.core.AppSession;
import com.lanviza.session.ActivityProvider;

/**
 * Draws the current activity's window into a bitmap on the main thread and hands it to the callback
 * (null when there is no activity or nothing to draw).
 */
public class ScreenshotTaker {

	public static void capture(AppSession session, final ActivityProvider activityProvider, final ScreenshotCallback callback) {
		Runnable task = new Runnable() {
			@Override
			public void run() {
				ScreenCapture capture = null;
				try {
					Activity activity = activityProvider.getCurrentActivity();
					if (activity != null && activity.getWindow() != null) {
						View root = activity.getWindow().getDecorView().getRootView();
						int width = root.getWidth();
						int height = root.getHeight();
						// A view not yet laid out reports zero size, and createBitmap throws on a
						// zero dimension.
						if (width > 0 && height > 0) {
							// ARGB_8888 takes four bytes a pixel, so a 1080 by 1920 window needs
							// 8,294,400 bytes; an OutOfMemoryError here is caught below as a
							// Throwable.
							Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
							root.draw(new Canvas(bitmap));
							capture = new ScreenCapture(bitmap, null);
						}
					}
				} catch (Throwable ignored) {
					capture = null;
				}
				callback.onCapture(capture);
			}
		};
		// On the main thread the capture runs inline, so the callback fires before capture
		// returns; from any other thread it is posted and fires later.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			task.run();
		} else {
			new Handler(Looper.getMainLooper()).post(task);
		}
	}
}
