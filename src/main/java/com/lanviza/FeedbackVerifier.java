/*
 * Callback asked with trimmed, non-empty feedback text before the feedback screen stores it.
 */
package com.lanviza;

/**
 * Checks feedback text before it is sent; a null answer lets it through, any other answer is the
 * message shown instead of sending.
 */
public interface FeedbackVerifier {
	String verifyFeedback(String text);
}
