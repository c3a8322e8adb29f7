/*
 * Keys that LocalizationFactory maps to English text; any other key reads as itself.
 */
package com.lanviza.util.constants;

/**
 * Keys of the texts Localization gives.
 */
public class StringKeys {
	public static final String FEEDBACK_TITLE = "feedbackTitle";
	public static final String FEEDBACK_MESSAGE = "feedbackMessage";
}
