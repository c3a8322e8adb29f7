/*
 * Mutable settings holder; only the prompt limit has a setter, so the form and option strings stay
 * null here and the screen uses its defaults.
 */
package com.lanviza.core;

/**
 * Settings of the feedback prompt: how often a shake may prompt in one session, and the form and
 * capture options handed to the feedback screen (null = its defaults).
 */
public class SessionSettings {
	public static final int DEFAULT_MAX_PROMPT_COUNT = 3;

	/**
	 * Starts at 3; the setter takes any int without a range check.
	 */
	private int maxPromptCount = DEFAULT_MAX_PROMPT_COUNT;
	private String feedbackForm;
	private String videoOptions;
	private String screenshotOptions;

	public int getMaxPromptCount() {
		return maxPromptCount;
	}

	public void setMaxPromptCount(int maxPromptCount) {
		this.maxPromptCount = maxPromptCount;
	}

	public String getFeedbackForm() {
		return feedbackForm;
	}

	public String getVideoOptions() {
		return videoOptions;
	}

	public String getScreenshotOptions() {
		return screenshotOptions;
	}
}
