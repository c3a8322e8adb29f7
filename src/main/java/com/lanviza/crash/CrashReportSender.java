/*
 * Writes each crash report to disk as JSON through StackTraceStore and uploads it, then later
 * re-reads the stored files and uploads them again. Reports with a session token go through
 * uploadEventData with the data as a JSON string; reports without one go through sendMetadata as
 * flat request parameters. Each upload callback gets the absolute path of the stored file.
 */
package com.lanviza.crash;

import com.lanviza.library.http.RequestParams;
import com.lanviza.net.upload.UploadCallback;
import com.lanviza.net.upload.Uploader;
import com.lanviza.util.FileIo;
import com.lanviza.util.StackTraceStore;

import java.io.File;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class CrashReportSender {

	private final Uploader uploader;
	private StackTraceStore directory;

	public CrashReportSender(Uploader uploader, String directory) {
		this.uploader = uploader;
		this.directory = new StackTraceStore(directory);
	}

	public void sendStoredReports() {
		File[] list = directory.listStackTraces();

		if (list == null) {
			return;
		}

		// A failure reading, parsing or sending one file skips only that file; the rest are still
		// sent.
		for (File stackTrace : list) {

			try {
				String json = FileIo.readFile(stackTrace);

				JSONObject object = new JSONObject(json);

				if (!object.has("sessionToken")) {
					// stored without a session token: resend the data as metadata

					JSONObject data = object.getJSONObject("data");
					// Each key of the stored data object becomes one request parameter with its
					// value read as a string.
					Iterator<String> iterator = data.keys();

					RequestParams params = new RequestParams();

					while (iterator.hasNext()) {
						String key = iterator.next();
						String value = data.getString(key);
						params.put(key, value);
					}

					uploader.sendMetadata(params, new UploadCallback(true, stackTrace.getAbsolutePath()));
				} else {

					uploader.uploadEventData(object.getString("data"), object.getString("sessionToken"), new UploadCallback(true, stackTrace.getAbsolutePath()));
				}

			} catch (Throwable error) {
				// skip unreadable stack trace files
			}

		}
	}

	public void sendCrashReport(String sessionToken, Map<String, String> values) {

		JSONObject data = new JSONObject(values);

		// A missing stackTrace gives an empty string, which has no key line, so a random UUID is
		// used.
		String stackTrace = data.optString("stackTrace", "");

		try {
			String guid = findOrCreateGuid(stackTrace);
			data.put("guid", guid);
		} catch (JSONException exc) {
			// the report is still sent without a guid
		}

		// The report is saved before either upload starts, so a copy is on disk whichever path is
		// taken.
		File file = directory.save(sessionToken, data);

		if (sessionToken != null) {
			uploader.uploadEventData(data.toString(), sessionToken, new UploadCallback(true, file.getAbsolutePath()));
		} else {
			// This path sends the original values map, so the guid added above is not included.
			uploader.sendMetadata(new RequestParams(values), new UploadCallback(true, file.getAbsolutePath()));
		}
	}

	/**
	 * The first line that starts with the key prefix wins, e.g. "CrashReporter Key: abc-1" gives
	 * "abc-1"; with no such line each call returns a new random UUID.
	 */
	private String findOrCreateGuid(String stackTrace) {
		String guid = null;
		String[] stackTraceLines = stackTrace.split("\n");
		for (String stackTraceLine : stackTraceLines) {
			if (stackTraceLine.startsWith("CrashReporter Key:")) {
				guid = (stackTraceLine.replace("CrashReporter Key:", "")).trim();
				break;
			}
		}
		return guid == null ? UUID.randomUUID().toString() : guid;
	}
}
