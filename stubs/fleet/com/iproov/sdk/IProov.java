// Stand-in for the iProov face verification SDK (com.iproov.sdk), which is not served here: only the members the
// fleet code uses. There is no face scan on this host: a launched scan connects and then tells the registered
// listeners that the user cancelled it, unless a test set the next outcome with setNextSuccess or
// setNextFailure (stand-in only).
package com.iproov.sdk;

import android.content.Context;
import android.graphics.Bitmap;

import com.iproov.sdk.cameray.Orientation;
import com.iproov.sdk.core.exception.IProovException;

import java.util.LinkedHashSet;
import java.util.Set;

public final class IProov {

    private static final Set<Listener> listeners = new LinkedHashSet<>();
    private static SuccessResult nextSuccess;
    private static FailureResult nextFailure;

    private IProov() {
    }

    public static void registerListener(Listener listener, boolean replay) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public static void unregisterListener(Listener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /** Stand-in only: the next scan succeeds with this token. */
    public static void setNextSuccess(String token) {
        nextSuccess = new SuccessResult(token, null);
        nextFailure = null;
    }

    /** Stand-in only: the next scan fails with this feedback code. */
    public static void setNextFailure(String feedbackCode) {
        nextFailure = new FailureResult(feedbackCode, null);
        nextSuccess = null;
    }

    public static void launch(Context context, String streamingUrl, String token, Options options)
            throws IProovException {
        // Only the token is checked: context, streamingUrl and options are never used, whereas the
        // SDK connects to streamingUrl and applies the options to its scan screen.
        if (token == null || token.isEmpty()) {
            throw new IProovException("A token is required");
        }
        SuccessResult success = nextSuccess;
        FailureResult failure = nextFailure;
        nextSuccess = null;
        nextFailure = null;
        Listener[] current;
        synchronized (listeners) {
            current = listeners.toArray(new Listener[0]);
        }
        // Listeners hear the whole scan synchronously inside launch, before it returns, and never
        // get onProcessing or onError, unlike the SDK, whose scan runs in its own activity and
        // reports later.
        for (Listener listener : current) {
            listener.onConnecting();
            listener.onConnected();
            if (success != null) {
                listener.onSuccess(success);
            } else if (failure != null) {
                listener.onFailure(failure);
            } else {
                listener.onCancelled();
            }
        }
    }

    public interface Listener {
        void onConnecting();

        void onConnected();

        void onProcessing(double progress, String message);

        void onSuccess(SuccessResult result);

        void onFailure(FailureResult result);

        void onCancelled();

        void onError(IProovException exception);
    }

    public static class SuccessResult {
        public final String token;
        public final Bitmap frame;

        public SuccessResult(String token, Bitmap frame) {
            this.token = token;
            this.frame = frame;
        }
    }

    public static class FailureResult {
        public final String feedbackCode;
        public final Bitmap frame;

        public FailureResult(String feedbackCode, Bitmap frame) {
            this.feedbackCode = feedbackCode;
            this.frame = frame;
        }
    }

    public enum Filter {
        CLASSIC, SHADED, VIBRANT
    }

    public enum FaceDetector {
        AUTO, CLASSIC, ML_KIT, BLAZEFACE
    }

    public static class Options {
        public UI ui = new UI();
        public Capture capture = new Capture();

        public static class UI {
            public boolean autoStartDisabled;
            public boolean enableScreenshots;
            public boolean scanLineDisabled;
            public int activityCompatibilityRequestCode;
            public String title = "";
            public Filter filter = Filter.SHADED;
            public Orientation orientation = Orientation.PORTRAIT;
            public int livenessTintColor;
            public int backgroundColor;
            public int lineColor;
            public int notReadyTintColor;
            public int readyTintColor;
        }

        public static class Capture {
            public FaceDetector faceDetector = FaceDetector.AUTO;
        }
    }
}
