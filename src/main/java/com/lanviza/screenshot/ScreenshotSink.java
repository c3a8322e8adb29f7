/*
 * Receives the outcome of a capture as a full capture with view hierarchy, a bare bitmap or a
 * failure, supplies the CaptureState for the attempt and, as an EventLogger, takes log messages.
 */
package com.lanviza.screenshot;

import android.graphics.Bitmap;

import com.lanviza.session.CaptureState;
import com.lanviza.session.events.EventLogger;
import com.lanviza.utils.views.ViewBounds;
import com.lanviza.capture.ViewNode;

import java.util.List;
import java.util.Set;

public interface ScreenshotSink extends EventLogger {

    CaptureState getState();

    void deliverCapture(Bitmap bitmap, ViewNode hierarchy, Set<String> sensitiveViews, List<ViewBounds> processedViews, long startTime);

    void deliverBitmap(Bitmap bitmap, long startTime);

    void deliverFailure(CaptureFailure failure, long startTime);
}
