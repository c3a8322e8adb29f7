/*
 * Turns one capture attempt into at most one call of ResultCallback.onResult. A capture or bitmap
 * delivery passes a ScreenCapture built from Bitmap.createBitmap(bitmap), while a null bitmap or a
 * failure passes null. A main-thread timer started by scheduleCapture also passes null if nothing
 * arrived within DELAY_MS. Every path reads and sets finished under this object's monitor, so the
 * first path decides the result and later ones only run the pending task.
 */
package com.lanviza.screenshot;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.lanviza.session.CaptureState;
import com.lanviza.session.events.EventLogger;
import com.lanviza.session.events.LogCategory;
import com.lanviza.capture.ScreenCapture;
import com.lanviza.utils.views.ViewBounds;
import com.lanviza.capture.ViewNode;

import java.util.List;
import java.util.Set;

public class ScreenshotController implements ScreenshotSink {

	/**
	 * Milliseconds before the timer gives up; the same value is reported to the DelayListener.
	 */
	private static final int DELAY_MS = 3000;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final ResultCallback callback;
	private final EventLogger listener;
	private final StateProvider stateProvider;
	private Runnable pendingTask;
	/**
	 * Set by whichever path delivers first; once true, no further result is sent.
	 */
	private boolean finished = false;

	public ScreenshotController(StateProvider stateProvider, EventLogger listener, ResultCallback callback) {
		this.callback = callback;
		this.listener = listener;
		this.stateProvider = stateProvider;
	}

	/**
	 * A set task runs at most once, because it is cleared after running and later paths then find
	 * null.
	 */
	private void runPendingTask() {
		if (pendingTask != null) {
			pendingTask.run();
			pendingTask = null;
		}
	}

	@Override
	public CaptureState getState() {
		return new CaptureState(stateProvider.getState());
	}

	@Override
	public void log(LogCategory level, String message) {
		listener.log(level, message);
	}

	public void scheduleCapture(final DelayListener delayListener) {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				synchronized (ScreenshotController.this) {
					if (!finished) {
						if (delayListener != null) {
							delayListener.onDelay(DELAY_MS);
						}
						if (callback != null) {
							callback.onResult(null);
						}
						finished = true;
					}
					runPendingTask();
				}
			}
		}, DELAY_MS);
	}

	@Override
	public synchronized void deliverCapture(Bitmap bitmap, ViewNode hierarchy, Set<String> sensitiveViews, List<ViewBounds> processedViews, long startTime) {
		if (!finished) {
			if (callback != null) {
				if (bitmap != null) {
					callback.onResult(new ScreenCapture(Bitmap.createBitmap(bitmap), hierarchy));
				} else {
					callback.onResult(null);
				}
			}
			finished = true;
		}
		runPendingTask();
	}

	@Override
	public synchronized void deliverFailure(CaptureFailure failure, long startTime) {
		if (!finished) {
			if (callback != null) {
				callback.onResult(null);
			}
			finished = true;
		}
		runPendingTask();
	}

	@Override
	public synchronized void deliverBitmap(Bitmap bitmap, long startTime) {
		if (!finished) {
			if (callback != null) {
				if (bitmap != null) {
					callback.onResult(new ScreenCapture(Bitmap.createBitmap(bitmap), null));
				} else {
					callback.onResult(null);
				}
			}
			finished = true;
		}
		runPendingTask();
	}

	public void setPendingTask(Runnable pendingTask) {
		this.pendingTask = pendingTask;
	}
}
