/*
 * Immutable value holding one feedback page URL, set once by the constructor and never changed.
 */
package com.lanviza;

/**
 * How feedback is collected: with a url set, the prompt opens that page instead of the built-in
 * feedback screen.
 */
public class FeedbackOptions {
	private final String url;

	public FeedbackOptions(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}
}
