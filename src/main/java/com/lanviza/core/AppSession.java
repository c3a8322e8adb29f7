/*
 * A single static instance, built and published by start and cleared by stop, wires the parts
 * together: a FeedbackManager for shakes, a CrashReportSender with a CrashHook listener for
 * crashes, and the LastSessionCrash module. As the activity lifecycle callbacks, it tracks the
 * resumed activity, starts and stops the shake sensors with it, and forwards resume and pause to
 * the modules. The remaining getters expose session, device and app details.
 */
package com.lanviza.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanviza.crash.CrashHook;
import com.lanviza.crash.CrashListener;
import com.lanviza.crash.CrashReportSender;
import com.lanviza.crash.LastSessionCrash;
import com.lanviza.feedback.FeedbackSender;
import com.lanviza.feedback2.FeedbackManager;
import com.lanviza.net.upload.Uploader;
import com.lanviza.session.ActivityProvider;
import com.lanviza.session.SessionInfo;
import com.lanviza.util.helpers.AppInfo;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * The feedback and bug-report session of the app. start() begins it only when the configuration
 * enables it with an API key; otherwise nothing is collected or sent. While it runs: a shake in a
 * resumed activity prompts for feedback (FeedbackManager), an uncaught exception is stored as a
 * crash report, and stored feedback and crash reports are sent to the endpoint. The endpoint is the
 * manifest meta-data ENDPOINT_META_DATA; without it feedback and reports stay on disk, unsent.
 */
public class AppSession implements ActivityProvider, Application.ActivityLifecycleCallbacks {

	public static final String ENDPOINT_META_DATA = "com.lanviza.ENDPOINT";
	public static final String SDK_VERSION = "1.0";

	/**
	 * Assigned only at the end of start and cleared by stop, both synchronized.
	 */
	private static AppSession instance;

	private final Application app;
	private final String apiKey;
	private final String endpoint;
	private final long startTime = System.currentTimeMillis();
	/**
	 * A new random id per session object, so each start after a stop gets a fresh id.
	 */
	private final SessionInfo sessionInfo = new SessionInfo(UUID.randomUUID().toString());
	private final SessionSettings settings = new SessionSettings();
	/**
	 * Returned as is by getAttributes, so callers change this map in place.
	 */
	private final Map<String, String> attributes = new HashMap<String, String>();
	private final List<BaseModule> modules = new ArrayList<BaseModule>();
	private FeedbackManager feedbackManager;
	private CrashReportSender crashReportSender;
	private Activity currentActivity;
	private String userId;
	private String email;
	private String identity;

	AppSession(Application app, String apiKey, String endpoint) {
		this.app = app;
		this.apiKey = apiKey;
		this.endpoint = endpoint;
	}

	/**
	 * Begins the session once; null (and nothing started) when app is null, enabled is not true
	 * or apiKey is empty.
	 */
	public static synchronized AppSession start(Application app, String apiKey, Boolean enabled) {
		// The argument check comes before the instance check, so a call with enabled not TRUE
		// returns null even while a session runs; e.g. enabled null, or TRUE with apiKey "", gives
		// null.
		if (app == null || !Boolean.TRUE.equals(enabled) || TextUtils.isEmpty(apiKey)) {
			return null;
		}
		if (instance != null) {
			return instance;
		}
		// The endpoint is read once here and stays fixed for the whole session.
		final AppSession session = new AppSession(app, apiKey, readEndpoint(app));
		session.modules.add(new LastSessionCrash());
		// Built before the lifecycle callbacks are registered, so the resume callbacks never see a
		// null manager from this start.
		session.feedbackManager = new FeedbackManager(session, session, app,
				(SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
		// An Uploader is built even without an endpoint, so crashReportSender is always set for
		// sendStored and onCrash.
		session.crashReportSender = new CrashReportSender(new Uploader(session.endpoint), session.getFilesPath());
		// The listener holds the local session rather than instance, which is assigned only at the
		// end, so a crash later in start still reaches onCrash.
		CrashHook.install(new CrashListener() {
			@Override
			public void didCrash(Thread thread, Throwable crash) {
				session.onCrash(thread, crash);
			}
		}, apiKey);
		app.registerActivityLifecycleCallbacks(session);
		for (BaseModule module : session.modules) {
			module.onStart(app, null);
		}
		// Runs before instance is published; without an endpoint it returns at once.
		session.sendStored();
		instance = session;
		return session;
	}

	/**
	 * The running session, or null when none was started.
	 */
	public static AppSession getInstance() {
		return instance;
	}

	private static String readEndpoint(Context context) {
		try {
			// Any failure, such as an unknown package, is swallowed and gives null; an empty value
			// also counts as absent.
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (info.metaData != null) {
				String value = info.metaData.getString(ENDPOINT_META_DATA);
				return TextUtils.isEmpty(value) ? null : value;
			}
		} catch (Throwable ignored) {
		}
		return null;
	}

	/**
	 * Sends the feedback and crash reports earlier runs left on disk, when an endpoint is set.
	 */
	public void sendStored() {
		if (endpoint == null) {
			return;
		}
		// Each call builds its own Uploader for the fixed endpoint and hands it the whole files
		// folder.
		FeedbackSender.sendStoredFeedback(getFilesPath(), new Uploader(endpoint));
		crashReportSender.sendStoredReports();
	}

	private void onCrash(Thread thread, Throwable crash) {
		// printStackTrace writes the full trace text, causes included, into the string.
		StringWriter trace = new StringWriter();
		crash.printStackTrace(new PrintWriter(trace));
		Map<String, String> values = new HashMap<String, String>();
		values.put("stackTrace", trace.toString());
		// String.valueOf turns a null message into the text null.
		values.put("message", String.valueOf(crash.getMessage()));
		// A null thread is recorded as an empty name.
		values.put("thread", thread == null ? "" : thread.getName());
		values.put("appToken", apiKey);
		values.put("sessionId", sessionInfo.getId());
		// With an endpoint the report goes to crashReportSender; otherwise StackTraceStore writes
		// the values as JSON under the session token in the files folder.
		if (endpoint != null) {
			crashReportSender.sendCrashReport(sessionInfo.getToken(), values);
		} else {
			new com.lanviza.util.StackTraceStore(getFilesPath()).save(sessionInfo.getToken(), new org.json.JSONObject(values));
		}
		// Modules hear of the crash only after the report is handled; LastSessionCrash is the only
		// module this class adds.
		for (BaseModule module : modules) {
			module.onCapture(app, null);
		}
	}

	/**
	 * The app's internal files folder, used both for stored feedback and for crash data.
	 */
	public String getFilesPath() {
		return app.getFilesDir().getAbsolutePath();
	}

	public FeedbackManager getFeedbackManager() {
		return feedbackManager;
	}

	@Override
	public Activity getCurrentActivity() {
		return currentActivity;
	}

	public SessionSettings getSettings() {
		return settings;
	}

	public long getStartTime() {
		return startTime;
	}

	public SessionInfo getSessionInfo() {
		return sessionInfo;
	}

	public String getAppToken() {
		return apiKey;
	}

	/**
	 * The collector's address, or null when none is configured (then nothing is sent).
	 */
	public String getEndpoint() {
		return endpoint;
	}

	public String getUserId() {
		return userId;
	}

	public String getEmail() {
		return email;
	}

	public String getIdentity() {
		return identity;
	}

	public Map<String, String> getAttributes() {
		return attributes;
	}

	public String getScreenName() {
		// Copied to a local so the null check and the use see the same activity; e.g. an activity
		// class MainActivity gives MainActivity.
		Activity activity = currentActivity;
		return activity == null ? null : activity.getClass().getSimpleName();
	}

	public String getDeviceData() {
		// Serialised as a JSON object with four string fields; the order of the keys is not fixed
		// because of HashMap.
		Map<String, String> device = new HashMap<String, String>();
		device.put("manufacturer", Build.MANUFACTURER);
		device.put("model", Build.MODEL);
		device.put("osVersion", Build.VERSION.RELEASE);
		device.put("sdkInt", String.valueOf(Build.VERSION.SDK_INT));
		return new org.json.JSONObject(device).toString();
	}

	public String getSdkVersion() {
		return SDK_VERSION;
	}

	public String getAppVersion() {
		return AppInfo.getVersionName(app);
	}

	public String getBuildId() {
		// The version code as decimal text.
		return String.valueOf(AppInfo.getVersionCode(app));
	}

	public String getLocale() {
		// The default locale's text form, e.g. en_US.
		return Locale.getDefault().toString();
	}

	public String getAppName() {
		return AppInfo.getAppName(app);
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	/**
	 * Shakes are listened to only while an activity of the app is resumed.
	 */
	@Override
	public void onActivityResumed(Activity activity) {
		// Replaced on every resume; sensors start only when not already listening, so repeated
		// resumes do not start them twice.
		currentActivity = activity;
		if (feedbackManager != null && !feedbackManager.isListening()) {
			feedbackManager.startSensors();
		}
		for (BaseModule module : modules) {
			module.onActivityResumed(activity);
			module.onResume(activity);
		}
	}

	@Override
	public void onActivityPaused(Activity activity) {
		// A pause of any activity other than the current one leaves currentActivity and the
		// sensors as they are.
		if (currentActivity == activity) {
			currentActivity = null;
			if (feedbackManager != null && feedbackManager.isListening()) {
				feedbackManager.stopSensors();
			}
		}
		for (BaseModule module : modules) {
			module.onActivityPaused(activity);
		}
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
	}

	/**
	 * Ends the session: no more shakes, crash hook removed. Used by tests.
	 */
	public static synchronized void stop() {
		AppSession session = instance;
		if (session == null) {
			return;
		}
		// Undoes the wiring of start in reverse: callbacks unregistered, sensors stopped, hook
		// removed.
		session.app.unregisterActivityLifecycleCallbacks(session);
		if (session.feedbackManager != null && session.feedbackManager.isListening()) {
			session.feedbackManager.stopSensors();
		}
		CrashHook.uninstall();
		// With instance cleared, a later start builds a fresh session with a new id and start
		// time.
		instance = null;
	}
}
