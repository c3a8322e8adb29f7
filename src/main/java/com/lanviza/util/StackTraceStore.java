/*
 * Stores JSON crash records as files in one directory and lists them back. save wraps the payload
 * together with the session token and writes it to the path built by buildFilePath.
 * listStackTraces finds the saved files by their shared name prefix. A null directory makes both
 * methods return null.
 */
package com.lanviza.util;

import java.io.File;

import com.lanviza.util.FileUtils;
import com.lanviza.text.PrefixFileFilter;

import org.json.JSONException;
import org.json.JSONObject;

public class StackTraceStore {
	private String directory;

	public StackTraceStore(String directory) {
		this.directory = directory;
	}

	public File[] listStackTraces() {
		if (directory == null) {
			return null;
		}
		try {
			File[] files = new File(directory + "/").listFiles(new PrefixFileFilter("lanviza-stacktrace"));
			// An empty directory and a listing error both give null, so callers need only one null
			// check.
			if (files != null && files.length > 0) {
				return files;
			} else {
				return null;
			}
		} catch (Exception e) {
			return null;
		}
	}

	public File save(String sessionToken, JSONObject obj) {
		String directory = this.directory;
		if (directory == null) {
			return null;
		}
		String filename = buildFilePath(directory, sessionToken);
		File file = new File(filename);
		try {
			JSONObject wrapper = new JSONObject();
			wrapper.put("sessionToken", sessionToken);
			wrapper.put("data", obj);
			FileIo.writeBytes(file, wrapper.toString().getBytes());
			FileUtils.normalizePath(file.getAbsolutePath());
			return file;
		} catch (JSONException e) {
			// A JSON failure skips the write but still returns the intended file path.
			return file;
		}
	}

	/**
	 * Gives directory/lanviza-stacktrace.<token or "anonymous">.<millis>. The millisecond suffix
	 * separates repeated saves for one session, unless two fall in the same millisecond.
	 */
	public static String buildFilePath(String directory, String sessionToken) {
		return FileUtils.normalizePath(directory + "/" +
				"lanviza-stacktrace" + "." +
				(sessionToken == null ? "anonymous" : sessionToken) + "." +
				System.currentTimeMillis());
	}
}
