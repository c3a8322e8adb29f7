/*
 * Builds a ConfiguredCapturer from RecordingSettings and chooses the Capturer that capture calls
 * go to. That is a LegacyCapturer wrapping it when the probed class loads below API 26, the
 * capturer itself otherwise, or a CompletionDelegate after setOnComplete. capture reads the
 * session's CaptureState and the root views, and reports an empty result straight to the session
 * when there are none. Otherwise it hands views and state to the current delegate, on the main
 * thread when forced. setRectsProvider and feedBitmap act on whichever delegate is current, so
 * their effect depends on when setOnComplete was called.
 */
package com.lanviza.screenshot;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;

import com.lanviza.Constants;
import com.lanviza.logging.Logger;
import com.lanviza.session.CaptureState;
import com.lanviza.settings.RecordingSettings;
import com.lanviza.utils.reflection.ClassNames;
import com.lanviza.util.ThreadUtils;
import com.lanviza.utils.windows.WindowUtils;

import java.util.function.Consumer;

public class ScreenshotManager {

    public enum UsageMode {
        SINGLE_USE, MULTIPLE_USE;

        public static UsageMode parse(String value) {
            return Enum.valueOf(UsageMode.class, value);
        }
    }

    private final ScreenshotSink session;
    private final Capturer capturer;
    /**
     * Every constructor path replaces this, so NO_OP_DELEGATE is the value only until construction
     * ends.
     */
    private Capturer delegate = NO_OP_DELEGATE;

    private Class primaryProbeClass;
    private Class secondaryProbeClass;

    public ScreenshotManager(
            UsageMode mode,
            RecordingSettings settings,
            Logger log,
            CaptureOptions captureOptions,
            ScreenshotSink session
    ) {
        this(mode, settings, log, captureOptions, null, session);
    }

    public ScreenshotManager(
            UsageMode mode,
            RecordingSettings settings,
            Logger log,
            CaptureOptions captureOptions,
            HandlerThread captureThread,
            ScreenshotSink session
    ) {
        this.capturer = new ConfiguredCapturer(captureOptions, captureThread, session);

        // SINGLE_USE sets scale, delays, retries and masking; MULTIPLE_USE also sets overlay,
        // threshold and the rect limit. A null mode throws NullPointerException at the switch.
        switch (mode) {
            case SINGLE_USE:
                ((ConfiguredCapturer)this.capturer).setScale(settings.getScale());
                ((ConfiguredCapturer)this.capturer).setMaxDelay(settings.getMaxDelay());
                ((ConfiguredCapturer)this.capturer).setMinDelay(settings.getMinDelay());
                ((ConfiguredCapturer)this.capturer).setRetryCount(settings.getRetryCount());
                ((ConfiguredCapturer)this.capturer).setMaskEnabled(settings.isMaskEnabled());
                break;
            case MULTIPLE_USE:
                ((ConfiguredCapturer)this.capturer).setAllowOverlay(settings.isAllowOverlay());
                ((ConfiguredCapturer)this.capturer).setScale(settings.getScale());
                ((ConfiguredCapturer)this.capturer).setThreshold(settings.getThreshold());
                ((ConfiguredCapturer)this.capturer).setMaxRects(settings.getMaxRects());
                ((ConfiguredCapturer)this.capturer).setMinDelay(settings.getMinDelay());
                ((ConfiguredCapturer)this.capturer).setMaxDelay(settings.getMaxDelay());
                ((ConfiguredCapturer)this.capturer).setRetryCount(settings.getRetryCount());
                ((ConfiguredCapturer)this.capturer).setMaskEnabled(settings.isMaskEnabled());
                break;
        }

        // On API 26 and above the capturer is used directly whether or not the probe class loads;
        // the wrapper is only added below 26.
        if (probePrimaryClass()) {
            if (Build.VERSION.SDK_INT < 26) {
                this.delegate = new LegacyCapturer(
                        this.primaryProbeClass,
                        log,
                        this.capturer,
                        session
                );
            } else {
                this.delegate = this.capturer;
            }
        } else {
            this.delegate = this.capturer;
        }

        this.session = session;
    }

    /**
     * Succeeds when Class.forName finds the class and keeps it for LegacyCapturer; a missing class
     * is swallowed and reported as false.
     */
    private boolean probePrimaryClass() {
        try {
            primaryProbeClass = Class.forName(ClassNames.PRIMARY_PROBE);
            String tag = Constants.TAG;
            return true;
        } catch (ClassNotFoundException e) {}
        return false;
    }

    private boolean probeSecondaryClass() {
        try {
            secondaryProbeClass = Class.forName(ClassNames.SECONDARY_PROBE);
            String tag = Constants.TAG;
            return true;
        } catch (ClassNotFoundException e) {}
        return false;
    }

    public void capture(boolean forced) {
        final CaptureState state = session.getState();
        final View[] views = WindowUtils.getRootViews();
        // With no root views nothing is captured: the state is marked empty and the session gets
        // an all-null capture with start time 0, which ScreenshotController answers with a null
        // result.
        if (views == null || views.length == 0) {
            state.markEmpty();
            session.deliverCapture(null, null, null, null, 0);
            return;
        }
        // Forced captures always reach the delegate on the main thread, posting there when called
        // from elsewhere; unforced ones run on the calling thread.
        if (forced) {
            if (ThreadUtils.isMainThread()) {
                delegate.capture(views, state);
            } else {
                // The post returns at once, so the delegate runs later with the views and state
                // read now.
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        delegate.capture(views, state);
                    }
                });
            }
        } else {
            delegate.capture(views, state);
        }
    }

    /**
     * Replaces the current delegate, including a LegacyCapturer, with a CompletionDelegate around
     * the same capturer and session; later setRectsProvider and feedBitmap calls go to that
     * delegate.
     */
    public void setOnComplete(Runnable onComplete) {
        this.delegate = new CompletionDelegate(onComplete, this.capturer, this.session);
    }

    public void setRectsProvider(Consumer<Consumer<Rect[]>> rectsProvider) {
        this.delegate.setRectsProvider(rectsProvider);
    }

    /**
     * Returns true only once setOnComplete has installed a CompletionDelegate, which then takes
     * the bitmap; otherwise the bitmap is not used.
     */
    public boolean feedBitmap(Bitmap bitmap) {
        if (delegate instanceof CompletionDelegate) {
            ((CompletionDelegate) delegate).feedBitmap(bitmap);
            return true;
        } else {
            return false;
        }
    }

    private static Capturer NO_OP_DELEGATE = new Capturer() {
        @Override
        public void setRectsProvider(Consumer<Consumer<Rect[]>> rectsProvider) {
        }

        @Override
        public void capture(View[] windows, CaptureState state) {
        }
    };
}
