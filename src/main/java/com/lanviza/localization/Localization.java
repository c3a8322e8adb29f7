/*
 * Looks up display texts in a map given at construction and falls back to the key itself when the
 * map holds no entry for it.
 */
package com.lanviza.localization;

import java.util.Map;

/**
 * Texts of the feedback prompt by key; an unknown key is its own text.
 */
public class Localization {
	private final Map<String, String> strings;

	public Localization(Map<String, String> strings) {
		this.strings = strings;
	}

	public String getString(String key) {
		String value = strings.get(key);
		return value != null ? value : key;
	}
}
