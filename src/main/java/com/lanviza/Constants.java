/*
 * Holds the single log tag constant shared across the library's classes.
 */
package com.lanviza;

/**
 * Names shared by the library's classes.
 */
public class Constants {
	public static final String TAG = "LanviZa";
}
