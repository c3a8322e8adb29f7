/*
 * Drives a shake-triggered feedback prompt. ShakeDetector reports a shake through shakeListener,
 * and promptFeedback checks the current activity, the open dialog, the inProgress flag and the
 * attempt cap. collectAndSend then captures a screenshot and packs session data into a map that
 * BundleStore holds under bundleId. The Yes button opens the feedback screen for that id, either
 * ProvideFeedbackActivity or a configured URL, while No or cancel drop the stored bundle.
 * promptOnce takes the same collection path but skips the dialog and the cap, and sensor shakes
 * arrive only between startSensors and stopSensors.
 */
package com.lanviza.feedback2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;

import com.lanviza.FeedbackOptions;
import com.lanviza.FeedbackVerifier;
import com.lanviza.activities.ProvideFeedbackActivity;
import com.lanviza.localization.Localization;
import com.lanviza.localization.LocalizationFactory;
import com.lanviza.media.screenshot.ScreenshotCallback;
import com.lanviza.media.screenshot.ScreenshotTaker;
import com.lanviza.net.upload.Uploader;
import com.lanviza.session.ActivityProvider;
import com.lanviza.core.AppSession;
import com.lanviza.capture.ScreenCapture;
import com.lanviza.util.constants.FeedbackKeys;
import com.lanviza.util.constants.StringKeys;
import com.lanviza.util.helpers.AppInfo;
import com.lanviza.util.helpers.BundleStore;
import com.lanviza.util.helpers.DialogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class FeedbackManager {
    /**
     * Request state shared with the feedback screen: it is placed in every collected map under
     * STATE, read by isRequestingScreenshot and isRequestingVideo, and reset to DONT_CARE before
     * each launch.
     */
    private final ProvideFeedbackActivity.StateHolder state;
    private ShakeDetector detector;
    private AppSession config;
    private FeedbackOptions options;
    private FeedbackVerifier verifier;
    private final SensorManager sensorManager;
    private boolean listening;
    private ActivityProvider activityProvider;
    /**
     * Set by compareAndSet at the start of a prompt and cleared on every early return and in each
     * callback's finally, so a second shake while data is being collected is ignored.
     */
    private AtomicBoolean inProgress = new AtomicBoolean(false);
    private AlertDialog dialog = null;
    private Localization sessionInfo;
    private ShakeDetector.ShakeListener shakeListener = new ShakeDetector.ShakeListener() {
        @Override
        public void onShake() {
            FeedbackManager.this.promptFeedback();
        }
    };
    /**
     * Attached to the No button; drops the dialog and removes the stored bundle, so the next
     * prompt collects fresh data.
     */
    private DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int whichButton) {
            DialogUtils.dismiss(FeedbackManager.this.dialog);
            FeedbackManager.this.dialog = null;
            BundleStore.getInstance().remove(bundleId);
            bundleId = null;
        }
    };
    /**
     * Runs the same cleanup as the No button when the dialog is cancelled in code, since
     * setCancelable(false) blocks cancelling by back key or outside touch.
     */
    private DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            DialogUtils.dismiss(FeedbackManager.this.dialog);
            FeedbackManager.this.dialog = null;
            BundleStore.getInstance().remove(bundleId);
            bundleId = null;
        }
    };

    /**
     * Seconds since session start taken from the last collected map; reused when a pending bundle
     * is shown again.
     */
    private float elapsedSeconds;
    /**
     * Key of the collected map in BundleStore, or null when none is pending; a non-null value
     * makes the next prompt reuse it instead of capturing again.
     */
    private Integer bundleId;
    /**
     * Prompts shown so far, checked against the configured maximum; dismissDialog gives one back.
     */
    private int attempts = 0;

    public FeedbackManager(
            ActivityProvider appEnvironment,
            AppSession session,
            Context ctx,
            SensorManager sensorManager) {

        this.activityProvider = appEnvironment;
        this.sensorManager = sensorManager;
        this.state = new ProvideFeedbackActivity.StateHolder(ProvideFeedbackActivity.RequestState.DONT_CARE);

        // Detector, config and sessionInfo are set only when AppInfo.isActivityDeclared reports
        // ProvideFeedbackActivity for ctx; otherwise they stay null.
        if (AppInfo.isActivityDeclared(
                ctx,
                ProvideFeedbackActivity.class)) {

            detector = new ShakeDetector();
            detector.setListener(shakeListener);

            config = session;
            sessionInfo = LocalizationFactory.create(ctx);
            listening = false;
        }
    }

    private void promptFeedback() {
        // No prompt while the feedback screen itself is in front.
        if (activityProvider.getCurrentActivity() instanceof ProvideFeedbackActivity) {
            return;
        }

        if (dialog != null && dialog.isShowing()) {
            return;
        }

        // From here on each return must clear inProgress again, or no later prompt could start.
        if (!inProgress.compareAndSet(false, true)) {
            return;
        }

        // Example: with a maximum of 3, prompts one to three go through and the fourth returns
        // here until dismissDialog lowers attempts.
        int maxRetries = config.getSettings().getMaxPromptCount();
        if (attempts >= maxRetries) {
            inProgress.set(false);
            return;
        }

        final Activity activity = activityProvider.getCurrentActivity();
        if (activity == null) {
            inProgress.set(false);
            return;
        }

        // A dialog that exists but is not showing passed the first check and is refused here.
        if (dialog != null || ProvideFeedbackActivity.isActive) {
            inProgress.set(false);
            return;
        }

        // Counted before data is collected, so a prompt that later fails still uses up an attempt.
        attempts++;

        ResultCallback callback = new ResultCallback() {
            @Override
            public void onResult(HashMap<String, Object> result) {
                try {
                    // Builds the dialog only while this prompt still holds the flag.
                    if (inProgress.get()) {
                        // A null result means the pending bundle and the elapsedSeconds from an
                        // earlier collection are used as they are.
                        if (result != null) {
                            // collectAndSend stores ELAPSED_TIME as a boxed float, which is what
                            // this cast expects.
                            elapsedSeconds = (Float) result.get(FeedbackKeys.ELAPSED_TIME);
                            bundleId = BundleStore.getInstance().add(result);
                        }

                        AlertDialog.Builder builder = DialogUtils.createBuilder(activity);
                        builder.setTitle(sessionInfo.getString(StringKeys.FEEDBACK_TITLE));
                        builder.setMessage(sessionInfo.getString(StringKeys.FEEDBACK_MESSAGE));
                        builder.setCancelable(false);
                        builder.setIcon(android.R.drawable.ic_dialog_info);
                        builder.setOnCancelListener(cancelListener);
                        // Yes carries the bundle id and elapsed time into startFeedbackActivity.
                        builder.setPositiveButton(sessionInfo.getString("Yes"), new RatingClickListener(bundleId, elapsedSeconds));
                        builder.setNegativeButton(sessionInfo.getString("No"), positiveListener);

                        dialog = builder.create();
                        dialog.show();
                        DialogUtils.onShown(dialog);
                    }
                } catch (Throwable t) {
                    // Ignored
                    if (dialog != null && !dialog.isShowing()) {
                        // A dialog that was built but failed to show is dropped, so the dialog !=
                        // null checks don't block every later prompt.
                        dialog = null;
                    }
                } finally {
                    inProgress.set(false);
                }
            }
        };

        // Captures only when no bundle is pending; otherwise the callback runs at once with a null
        // result.
        if (bundleId == null) {
            collectAndSend(callback);
        } else {
            callback.onResult(null);
        }
    }

    public boolean isRequestingScreenshot() {
        return state.get() == ProvideFeedbackActivity.RequestState.REQUESTING_SCREENSHOT;
    }

    public boolean isRequestingVideo() {
        return state.get() == ProvideFeedbackActivity.RequestState.REQUESTING_VIDEO;
    }

    public void dismissDialog() {
        if (dialog != null) {
            // Keeps the dialog field set, which is what lets retryPrompt detect a prompt to show
            // again.
            attempts--;
            DialogUtils.dismiss(dialog);
        }
    }

    public void retryPrompt() {
        if (dialog != null) {
            // Clearing the field lets promptFeedback pass its dialog checks; the new prompt counts
            // again, e.g. with a maximum of 1: prompt gives 1, dismissDialog 0, retryPrompt 1.
            dialog = null;
            promptFeedback();
        }
    }

    public void startSensors() {
        listening = true;
        // Registers the detector for accelerometer events at the normal delay rate.
        sensorManager.registerListener(detector, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * Runs the same path as a detected shake.
     */
    public void onShake() {
        this.shakeListener.onShake();
    }

    public void stopSensors() {
        listening = false;
        sensorManager.unregisterListener(detector, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER));
    }

    public void collectAndSend(final ResultCallback resultCallback) {
        // Seconds since the session started; example: a start time 90,500 ms ago gives 90.5.
        final float elapsed = (System.currentTimeMillis() - config.getStartTime()) / 1000f;
        // Wall-clock seconds since the epoch, as a float.
        final float now = System.currentTimeMillis() / 1000f;
        ScreenshotTaker.capture(config,
                activityProvider,
                new ScreenshotCallback() {
                    @Override
                    public void onCapture(ScreenCapture screenshot) {
                        // Capacity 32 holds the 24 entries below without rehashing, since 32 ×
                        // 0.75 = 24.
                        HashMap<String, Object> options = new HashMap<String, Object>(32);
                        options.put(FeedbackKeys.SESSION_ID, FeedbackManager.this.config.getSessionInfo().getId());
                        options.put(FeedbackKeys.SESSION_TOKEN, FeedbackManager.this.config.getSessionInfo().getToken());
                        options.put(FeedbackKeys.APP_TOKEN, FeedbackManager.this.config.getAppToken());
                        options.put(FeedbackKeys.USER_ID, FeedbackManager.this.config.getUserId());
                        options.put(FeedbackKeys.ELAPSED_TIME, elapsed);
                        options.put(FeedbackKeys.TIMESTAMP, now);
                        options.put(FeedbackKeys.OPTIONS, FeedbackManager.this.options);
                        options.put(FeedbackKeys.VERIFIER, FeedbackManager.this.verifier);
                        options.put(FeedbackKeys.STATE, FeedbackManager.this.state);
                        options.put(FeedbackKeys.FEEDBACK_FORM, FeedbackManager.this.config.getSettings().getFeedbackForm());
                        // A new Uploader per collection, bound to the current endpoint.
                        options.put(FeedbackKeys.UPLOADER, new Uploader(FeedbackManager.this.config.getEndpoint()));
                        options.put(FeedbackKeys.SCREEN_NAME, FeedbackManager.this.config.getScreenName());
                        options.put(FeedbackKeys.VIDEO_OPTIONS, FeedbackManager.this.config.getSettings().getVideoOptions());
                        options.put(FeedbackKeys.SCREENSHOT_OPTIONS, FeedbackManager.this.config.getSettings().getScreenshotOptions());
                        // A missing capture still yields a map, with SCREENSHOT mapped to null.
                        options.put(FeedbackKeys.SCREENSHOT, screenshot == null ? null : screenshot.getData());
                        options.put(FeedbackKeys.DEVICE_DATA, FeedbackManager.this.config.getDeviceData());
                        options.put(FeedbackKeys.ATTRIBUTES, FeedbackManager.this.config.getAttributes().toString());
                        options.put(FeedbackKeys.SDK_VERSION, FeedbackManager.this.config.getSdkVersion());
                        options.put(FeedbackKeys.APP_VERSION, FeedbackManager.this.config.getAppVersion());
                        options.put(FeedbackKeys.IDENTITY, FeedbackManager.this.config.getIdentity());
                        options.put(FeedbackKeys.BUILD_ID, FeedbackManager.this.config.getBuildId());
                        options.put(FeedbackKeys.LOCALE, FeedbackManager.this.config.getLocale());
                        options.put(FeedbackKeys.EMAIL, FeedbackManager.this.config.getEmail());
                        options.put(FeedbackKeys.APP_NAME, FeedbackManager.this.config.getAppName());

                        // The map is handed over only after the capture callback fires; with a
                        // null callback it is discarded.
                        if (resultCallback != null) {
                            resultCallback.onResult(options);
                        }
                    }
                });
    }

    public void syncState(FeedbackManager other) {
        // Copies only the request state from another manager; null is ignored.
        if (other != null)
            this.state.set(other.state.get());
    }

    /**
     * Opens the feedback screen directly, with no confirmation dialog and no attempt limit;
     * screenshot decides whether the image stays in the collected map.
     */
    public void promptOnce(final boolean screenshot) {
        if (activityProvider.getCurrentActivity() instanceof ProvideFeedbackActivity) {
            return;
        }

        if (!inProgress.compareAndSet(false, true)) {
            return;
        }

        if (activityProvider.getCurrentActivity() == null) {
            inProgress.set(false);
            return;
        }

        if (dialog != null || ProvideFeedbackActivity.isActive) {
            inProgress.set(false);
            return;
        }


        ResultCallback callback = new ResultCallback() {
            @Override
            public void onResult(HashMap<String, Object> result) {
                // A result that arrives after the flag was cleared is ignored.
                if (!inProgress.get()) {
                    return;
                }

                try {
                    if (result != null) {
                        elapsedSeconds = (Float) result.get(FeedbackKeys.ELAPSED_TIME);
                        bundleId = BundleStore.getInstance().add(result);
                    }

                    // With screenshot false the image is removed from the map; a null result
                    // leaves the pending bundle as it is.
                    if (!screenshot && result != null) {
                        result.remove(FeedbackKeys.SCREENSHOT);
                    }

                    // Unboxes bundleId into the int parameter.
                    startFeedbackActivity(bundleId, elapsedSeconds);
                } catch (Throwable t) {
                    // Ignored
                } finally {
                    inProgress.set(false);
                }
            }
        };

        if (bundleId == null) {
            collectAndSend(callback);
        } else {
            callback.onResult(null);
        }
    }

    public boolean isListening() {
        return listening;
    }

    public void setOptions(FeedbackOptions options) {
        this.options = options;
    }

    public void setVerifier(FeedbackVerifier verifier) {
        this.verifier = verifier;
    }

    /**
     * Parameters shadow the fields; the field bundleId is cleared at the end so the next prompt
     * collects new data, while the stored bundle is not removed here.
     */
    private void startFeedbackActivity(int bundleId, float elapsedSeconds) {
        final Activity activity = activityProvider.getCurrentActivity();
        if (activity == null) {
            return;
        }

        Intent intent;

        // A configured URL takes precedence: it is opened with ACTION_VIEW and gets session
        // details as query parameters instead of the bundle id.
        if (options != null && options.getUrl() != null) {
            Uri uri = buildUri(activity, options.getUrl(), elapsedSeconds);
            intent = new Intent(Intent.ACTION_VIEW, uri);
        } else {
            intent = new Intent(activity, ProvideFeedbackActivity.class);
            intent.putExtra(FeedbackKeys.BUNDLE_ID, bundleId);
        }

        // Resets the shared request state before the screen starts.
        state.set(ProvideFeedbackActivity.RequestState.DONT_CARE);

        activity.startActivity(intent);

        this.bundleId = null;
    }

    private Uri buildUri(Context ctx, String url, float elapsedSeconds) {
        String urlEncodedSessionId = null;

        try {
            // If encoding fails the value stays null and appendParam leaves sessionUrl out.
            urlEncodedSessionId = URLEncoder.encode(config.getSessionInfo().getUrl(), "utf-8");
        } catch (UnsupportedEncodingException ignored) {
            // do nothing
        }

        final Uri.Builder builder = Uri.parse(url).buildUpon();

        appendParam(builder, "sessionUrl", urlEncodedSessionId);
        // Example: elapsedSeconds 12.5 gives timestamp=12.5.
        appendParam(builder, "timestamp", String.valueOf(elapsedSeconds));
        appendParam(builder, "user", config.getUserId());
        appendParam(builder, "platform", "android");
        appendParam(builder, "packageName", AppInfo.getPackageName(ctx));
        appendParam(builder, "versionName", AppInfo.getVersionName(ctx));
        appendParam(builder, "versionCode", String.valueOf(AppInfo.getVersionCode(ctx)));
        appendParam(builder, "screenName", config.getScreenName());

        // Build the Uri
        return builder.build();
    }

    private Uri.Builder appendParam(Uri.Builder builder, String key, String value) {
        // Null values are skipped, so an absent user or screen name adds no parameter.
        if (value != null) {
            builder.appendQueryParameter(key, value);
        }

        return builder;
    }

    /**
     * Handles Yes: closes the dialog and opens the feedback screen with the id passed in as
     * ratingValue; the bundle stays in the store.
     */
    public class RatingClickListener implements DialogInterface.OnClickListener {
        private final int ratingValue;
        private final float elapsed;

        public RatingClickListener(int ratingValue, float elapsed) {
            this.ratingValue = ratingValue;
            this.elapsed = elapsed;
        }

        @Override
        public void onClick(DialogInterface dialog, int whichButton) {
            DialogUtils.dismiss(FeedbackManager.this.dialog);
            FeedbackManager.this.dialog = null;
            FeedbackManager.this.startFeedbackActivity(ratingValue, elapsed);
        }
    }

    /**
     * Receives the collected map, or null when a pending bundle is reused.
     */
    public interface ResultCallback {
        public void onResult(HashMap<String, Object> result);
    }
}
