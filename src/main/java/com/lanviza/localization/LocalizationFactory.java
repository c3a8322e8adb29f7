/*
 * Builds a fresh Localization from fixed English strings on every call, whatever the device
 * locale. The "Yes" and "No" entries are keyed by their own text, so they read the same as the
 * fallback would.
 */
package com.lanviza.localization;

import android.content.Context;

import com.lanviza.util.constants.StringKeys;

import java.util.HashMap;
import java.util.Map;

/**
 * The English texts of the feedback prompt.
 */
public class LocalizationFactory {
	public static Localization create(Context context) {
		Map<String, String> strings = new HashMap<String, String>();
		strings.put(StringKeys.FEEDBACK_TITLE, "Feedback");
		strings.put(StringKeys.FEEDBACK_MESSAGE, "Would you like to send feedback?");
		strings.put("Yes", "Yes");
		strings.put("No", "No");
		return new Localization(strings);
	}
}
