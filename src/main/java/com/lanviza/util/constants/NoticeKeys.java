/*
 * JSON keys are case-sensitive, so these must match the notice config exactly.
 */
package com.lanviza.util.constants;

/**
 * Keys of a notice's config.
 */
public class NoticeKeys {
	public static final String ID = "id";
	public static final String TITLE = "title";
	public static final String MESSAGE = "message";
	public static final String URL = "url";
}
