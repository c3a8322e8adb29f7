/*
 * String keys shared by the code that fills a feedback map and the code that reads it back;
 * changing a value breaks the pairing unless both sides change together.
 */
package com.lanviza.util.constants;

/**
 * Keys of the feedback bundle FeedbackManager collects and ProvideFeedbackActivity reads.
 */
public class FeedbackKeys {
	/**
	 * The only key with a package-style prefix, which keeps it apart from the short plain keys
	 * below.
	 */
	public static final String BUNDLE_ID = "lanviza.feedback.bundleId";
	public static final String SESSION_ID = "sessionId";
	public static final String SESSION_TOKEN = "sessionToken";
	public static final String APP_TOKEN = "appToken";
	public static final String USER_ID = "userId";
	/**
	 * Despite the names, ELAPSED_TIME is stored under "timestamp" and TIMESTAMP under "wallTime";
	 * match the strings, not the constant names.
	 */
	public static final String ELAPSED_TIME = "timestamp";
	public static final String TIMESTAMP = "wallTime";
	public static final String OPTIONS = "options";
	public static final String VERIFIER = "verifier";
	public static final String STATE = "state";
	public static final String FEEDBACK_FORM = "feedbackForm";
	public static final String UPLOADER = "uploader";
	public static final String SCREEN_NAME = "screenName";
	public static final String VIDEO_OPTIONS = "videoOptions";
	public static final String SCREENSHOT_OPTIONS = "screenshotOptions";
	public static final String SCREENSHOT = "screenshot";
	public static final String DEVICE_DATA = "deviceData";
	public static final String ATTRIBUTES = "attributes";
	public static final String SDK_VERSION = "sdkVersion";
	public static final String APP_VERSION = "appVersion";
	public static final String IDENTITY = "identity";
	public static final String BUILD_ID = "buildId";
	public static final String LOCALE = "locale";
	public static final String EMAIL = "email";
	public static final String APP_NAME = "appName";
}
