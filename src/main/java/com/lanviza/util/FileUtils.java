/*
 * Holds process-wide constants and small path helpers: the endpoint method names, the last server
 * a session used, slash collapsing and best-effort deletion.
 */
package com.lanviza.util;

/**
 * Paths, and the method names of the collector's endpoints.
 */
public class FileUtils {

	/**
	 * The value of the "method" query parameter for each kind of upload.
	 */
	public static class Endpoints {
		public static final String SESSION_DATA = "session.data";
		public static final String JPEG_UPLOAD = "upload.jpeg";
		public static final String BINARY_UPLOAD = "upload.binary";
		public static final String LOG_UPLOAD = "upload.logs";
		public static final String VIDEO_UPLOAD = "upload.video";
		public static final String EVENTS_UPLOAD = "upload.events";
		public static final String START_SESSION = "session.start";
		public static final String STOP_SESSION = "session.stop";
		public static final String HEARTBEAT = "session.heartbeat";
		public static final String DEVICE_INFO = "device.info";
		public static final String CRASH_LOGS = "crash.logs";
		public static final String CRASH_REPORT = "crash.report";
		public static final String ACTION_WITH_TIMEOUT = "session.action";
		public static final String METADATA = "session.metadata";
		/**
		 * Constant names do not always match their values, for example USER_DATA is
		 * "user.feedback"; only the value reaches the server.
		 */
		public static final String USER_DATA = "user.feedback";
	}

	/**
	 * The server the last session request went to.
	 */
	public static volatile String currentServer;

	/**
	 * Records the server for later requests; the field is volatile, so a value set on one thread
	 * is seen by others without locking.
	 */
	public static void prepare(String serverUrl) {
		currentServer = serverUrl;
	}

	/**
	 * Collapses repeated slashes, so "dir//name" and "dir/name" name the same file.
	 */
	public static String normalizePath(String path) {
		if (path == null) {
			return null;
		}
		// Every run of two or more slashes anywhere in the string becomes one, so "a///b//c" gives
		// "a/b/c".
		return path.replaceAll("/{2,}", "/");
	}

	/**
	 * Deletes the file at path when it exists; false when nothing was deleted.
	 */
	public static boolean deleteFile(String path) {
		if (path == null) {
			return false;
		}
		java.io.File file = new java.io.File(path);
		// exists short-circuits, so delete is tried only on a file that is there; a delete that
		// fails also gives false.
		return file.exists() && file.delete();
	}
}
