/*
 * Queues event files whose names start with "lanviza-events" from the app's files directory and
 * uploads them one at a time on a dedicated handler thread. The constructor loads them oldest
 * first into pendingFiles, and each run of uploadTask takes the head of the queue and routes it by
 * session id. An anonymous session is first registered, and an "ok" reply renames that session's
 * queued files to the returned token; other sessions first fetch an endpoint and then post the
 * file's contents. Callbacks put files back at the head and post uploadTask again, so the queue
 * drains as a chain that stops on an empty queue or an error.
 */
package com.lanviza.background;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.lanviza.core.AppSession;
import com.lanviza.session.SessionInfo;
import com.lanviza.library.http.RequestParams;
import com.lanviza.library.http.ResponseCallback;
import com.lanviza.net.upload.ConnectivityChecker;
import com.lanviza.net.upload.Uploader;
import com.lanviza.text.PrefixFileFilter;
import com.lanviza.util.FileIo;
import com.lanviza.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public class BackgroundUploader {

	/**
	 * Head-first queue of files still to send; callbacks insert at index 0 so a file sent back is
	 * handled before the others.
	 */
	private Vector<File> pendingFiles = new Vector<File>();

	/**
	 * Set to the total length found at load and reduced only when anonymous files are deleted;
	 * uploadedBytes grows by each file's length after a successful upload.
	 */
	private long pendingBytes = 0L;
	private long uploadedBytes = 0L;
	/**
	 * Guards queue edits made both by uploadTask and by the response callbacks.
	 */
	private final Object lock = new Object();
	/**
	 * Set by any callback failure or rejected reply; nothing here clears it.
	 */
	private boolean failed = false;

	private JSONObject config;

	private File persistentDir;
	private AppSession settings;
	/**
	 * Session id to endpoint address, filled by EndpointCallback so later files of the same
	 * session skip the lookup.
	 */
	private HashMap<String, String> endpoints = new HashMap<String, String>();
	/**
	 * Stays null when getFilesDir() returns null.
	 */
	private Handler handler;

	/**
	 * Oldest first: times 100 and 250 give -1, so the file modified at 100 sorts ahead; equal
	 * times give 0.
	 */
	private Comparator<File> modifiedComparator = new Comparator<File>() {
		@Override public int compare(File file1, File file2) {
			long modified1 = file1.lastModified();
			long modified2 = file2.lastModified();
			return modified1 < modified2 ? -1 : (modified1 == modified2 ? 0 : 1);
		}
	};

	//
	// 1. pick first in queue to upload
	// 2. get endpoint
	// 3. upload
	// 4. check result (no retry logic here)
	//
	private Runnable uploadTask = new Runnable() {
		// The head is taken under the lock so it can't interleave with a callback re-queuing a
		// file; an empty queue ends the chain without posting again.
		@Override public void run() {
			File file = null;
			synchronized (lock) {
				if (pendingFiles.size() > 0) {
					file = pendingFiles.remove(0);
				}
			}
			if (file == null) {
				return;
			}
			FileUtils.log(file.getAbsolutePath());
			upload(file);
		}
	};

	public BackgroundUploader(Context context, AppSession settings) {
		this.config = settings.getMetadata();
		this.settings = settings;

		persistentDir = context.getFilesDir();
		if (persistentDir != null) {
			// scan for pending files
			loadPendingFiles();

			// Every uploadTask run happens on this one thread's looper, so runs never overlap each
			// other.
			HandlerThread thread = new HandlerThread("lanviza-background-uploader", 1);
			thread.start();
			handler = new Handler(thread.getLooper());
		}
	}

	/**
	 * Replaces the queue and resets both counters; files of 10, 20 and 30 bytes give pendingBytes
	 * 60 and uploadedBytes 0.
	 */
	private void loadPendingFiles() {

		File[] files = persistentDir.listFiles(new PrefixFileFilter("lanviza-events"));
		// When the directory can't be listed, the previous queue and counters are left unchanged.
		if (files == null) {
			return;
		}

		//sort the files by last modified date
		files = sortByModified(files);
		pendingFiles = new Vector<File>();

		// copy files to the pendingFiles collection, and calculate total size

		long bytes = 0L;
		for (File file : files) {
			bytes += file.length();
			pendingFiles.add(file);
		}

		uploadedBytes = 0L;
		pendingBytes = bytes;
	}

	public long getUploadedBytes() {
		return uploadedBytes;
	}

	public boolean isIdle() {
		return pendingFiles.size() == 0;
	}

	public boolean isFailed() {
		return failed;
	}

	public void scheduleUpload() {
		// Starts the chain after 2000 ms; each post takes only one file, and later files follow
		// through callbacks.
		handler.postDelayed(uploadTask, 2000);
	}

	/**
	 *	Uploads the file to the endpoint of its session. If the endpoint is not known yet,
	 *	it is requested first and the file is queued again.
	 */
	private void uploadSession(File file) throws IOException {
		final String sessionId = extractSessionId(file);
		if (endpoints.containsKey(sessionId)) {

			String endpoint = endpoints.get(sessionId);

			String data = FileIo.readFile(file);

			FileUtils.log(endpoint);
			// The file is already off the queue, and only UploadCallback.onSuccess deletes it.
			new Uploader(endpoint).uploadSessionData("20201015-ae355ec", sessionId, data, new UploadCallback(file));

		} else {

			FileUtils.log(sessionId);

			RequestParams params = new RequestParams();
			params.put("sessionToken", sessionId);

			SessionInfo sessionInfo = settings.getSessionInfo();
			// The reply goes to EndpointCallback, which stores endpointAddress for this session
			// and puts the file back at the queue head.
			new Uploader(sessionInfo.getServerEndpoint()).sendCrashLogs(params, new EndpointCallback(sessionId, file));
		}
	}

	private void uploadAnonymous(File file) {

		String sessionId = extractSessionId(file);

		// Drops the 10-character "anonymous-" prefix, so "anonymous-5000" gives "5000", parsed
		// below as the session start time.
		String sessionName = sessionId.substring(10);

		FileUtils.log(sessionId);
		FileUtils.log(sessionName);

		// With start 5000 and a latest modification at 9000, duration is 4000.
		long duration = computeDuration(Long.valueOf(sessionName), file, sessionId);

		SessionInfo sessionInfo = settings.getSessionInfo();
		// Joins the four id segments with dashes.
		String deviceId = new StringBuilder("")
				.append(sessionInfo.getFirstIdSegment()).append("-")
				.append(sessionInfo.getSecondIdSegment()).append("-")
				.append(sessionInfo.getThirdIdSegment()).append("-")
				.append(sessionInfo.getFourthIdSegment())
				.toString();

		RequestParams params = new RequestParams();
		params.put(FileUtils.Keys.DEVICE_ID, deviceId);
		params.put(FileUtils.Keys.SESSION_ID, sessionName);
		params.put("duration", String.valueOf(duration));
		params.put(FileUtils.Keys.METADATA, config.toString());
		params.put(FileUtils.Keys.TYPE, String.valueOf(2));
		params.put("isOffline", "1");
		params.put("wifi", ConnectivityChecker.isWifiConnected() ? "on" : "off");
		params.put(FileUtils.Keys.VERSION, "20201015-ae355ec");

		// Re-queued before the request so that, once SessionCallback renames this session's files,
		// this file is renamed too and sent by the next run.
		synchronized (lock) {
			pendingFiles.add(0, file);
		}

		// duration = total duration of the session, not the current pending upload
		new Uploader(sessionInfo.getServerEndpoint()).sendWithTimeout(params, new SessionCallback(sessionId));
	}

	/**
	 * Any throwable is logged and swallowed, so the file stays on disk but off the queue, and no
	 * further run is posted from here.
	 */
	private void upload(final File file) {

		try {
			String sessionId = extractSessionId(file);

			if (sessionId.startsWith("anonymous-")) {
				uploadAnonymous(file);
			} else {
				uploadSession(file);
			}

		} catch (Throwable ignored) {
			FileUtils.log(file.getAbsolutePath());
		}
	}

	/**
	 * Handles the anonymous session registration reply, keyed by the anonymous session id.
	 */
	public class SessionCallback extends ResponseCallback {

		private String sessionId;

		public SessionCallback(String sessionId) {
			this.sessionId = sessionId;
		}

		private void renameSessionFiles(String newSessionId) {
			FileUtils.log(sessionId);
			FileUtils.log(newSessionId);

			synchronized (lock) {
				// The trailing dot keeps session "abc" from matching files of "abcd".
				final String sessionStr = "lanviza-events."+sessionId+".";
				for (int i=0; i< pendingFiles.size(); i++) {
					File file = pendingFiles.elementAt(i);
					if (file.getName().startsWith(sessionStr)) {

						// With token "t9", "lanviza-events.anonymous-5000.3" becomes
						// "lanviza-events.t9.3" in the same directory.
						String newFileName = file.getParent()+"/lanviza-events."+newSessionId+"."+file.getName().substring(sessionStr.length());
						newFileName = FileUtils.log(newFileName);
						file.renameTo(new File(newFileName));

						// replace the queue entry with the renamed file
						pendingFiles.remove(i);
						pendingFiles.add(i, new File(newFileName));
					}
				}
			}
		}

		/**
		 * Deletes every queued file whose name contains "anonymous" and subtracts their lengths
		 * from pendingBytes.
		 */
		private void deleteAnonymousFiles() {
			int sizeDeleted = 0;
			synchronized (lock) {
				Iterator<File> iterator = pendingFiles.iterator();
				while (iterator.hasNext()) {
					File file = iterator.next();
					if (file.getName().contains("anonymous")) {

						sizeDeleted += file.length();
						file.delete();
						iterator.remove();
					}
				}
			}

			pendingBytes = pendingBytes - sizeDeleted;
		}

		@Override
		public void onSuccess(String response) {
			super.onSuccess(response);

			try {
				JSONObject jsonObject = new JSONObject(response);
				String status = jsonObject.getString("status");
				// After renaming, the next run finds a non-anonymous session id and goes through
				// uploadSession.
				if (status != null && status.equals("ok")) {


					String sessionId = jsonObject.getString("sessionToken");
					renameSessionFiles(sessionId);
					handler.post(uploadTask);

				} else if (status != null && status.equals("fail")) {

					// A missing "code" throws JSONException, which is caught below and sets
					// failed; either way the chain stops here.
					if (jsonObject.getInt("code") == 101) {
						deleteAnonymousFiles();
					}
					failed = true;
				} else {
					// unknown status
					failed = true;
				}
			} catch (JSONException e) {
				failed = true;
			}
		}

		@Override
		public void onFailure(Throwable error, String content) {
			super.onFailure(error, content);

			failed = true;
		}
	}

	/**
	 * Stores the endpoint fetched for a session and sends the waiting file back through the queue.
	 */
	public class EndpointCallback extends ResponseCallback {

		private File file;
		private String sessionId;

		public EndpointCallback(String sessionId, File file) {
			this.file = file;
			this.sessionId = sessionId;
		}

		@Override
		public void onSuccess(String response) {
			super.onSuccess(response);

			FileUtils.log(sessionId);
			FileUtils.log(response);

			try {
				JSONObject jsonObject = new JSONObject(response);
				// A missing key throws, so failed is set and the file is not re-queued.
				String endpoint = jsonObject.getString("endpointAddress");
				endpoints.put(sessionId, endpoint);

				// and now, re-upload this file
				synchronized (lock) {
					pendingFiles.add(0, file);
				}
				handler.post(uploadTask);

			} catch (Exception e) {
				failed = true;
			}
		}

		@Override
		public void onFailure(Throwable error, String content) {
			super.onFailure(error, content);

			failed = true;
		}
	}

	public class UploadCallback extends ResponseCallback {

		private File file;

		public UploadCallback(File file) {
			this.file = file;
		}

		@Override
		public void onSuccess(String response) {
			super.onSuccess(response);

			// Length is read before delete, since a deleted file reports length 0.
			uploadedBytes += file.length();
			file.delete(); // so it doesn't get processed again

			// The next run follows after 1 ms.
			handler.postDelayed(uploadTask, 1);
		}

		@Override
		public void onFailure(Throwable error, String content) {
			super.onFailure(error, content);
			// Only logs: the file stays on disk, is not re-queued, failed is not set and no run is
			// posted.
			FileUtils.log(file.getAbsolutePath());
		}
	}


	public long getPendingBytes() {
		return pendingBytes;
	}

	public int getPendingCount() {
		return pendingFiles.size();
	}

	private File[] sortByModified(File[] files) {
		try {
			// Sorts the array in place; if sorting throws, the same array is returned.
			Arrays.sort(files, modifiedComparator);
			return files;
		} catch (Exception e) {
			// leave the files unsorted
			return files;
		}
	}

	/**
	 * Extracts the session id from the name of an events file.
	 *
	 * @return session id, or null if the name has no session id
	 */
	private String extractSessionId(File file) {
		String path = file.getAbsolutePath();

		// The leading slash anchors the match to the start of the file name.
		final String prefix = "/lanviza-events.";
		int idx = path.lastIndexOf(prefix);
		if (idx >= 0) {
			int start = idx + prefix.length();
			// For ".../lanviza-events.abc123.0" this gives "abc123"; with no dot after the id,
			// null is returned.
			int end = path.indexOf('.', start);
			if (end > 0) {
				return path.substring(start, end);
			}
		}

		FileUtils.log(path);
		return null;
	}

	/**
	 * Given a session start time, compute the estimate of the current duration.
	 * The last modification time is taken from the last pending file of the same session.
	 */
	private long computeDuration(long sessionStartTime, File file, String sessionId) {

		// is there a later session file?
		File matchingFile = findFileBySession(sessionId);
		// Uses the last queued file of the session, which after the oldest-first load is the most
		// recently modified.
		if (matchingFile != null) {
			file = matchingFile;
		}

		long mts = file.lastModified();
		// A lastModified of 0, as for a missing file, gives duration 0.
		return (mts > 0) ? (mts - sessionStartTime) : 0L;
	}

	private File findFileBySession(String sessionId) {
		// Scans from the tail so the last match wins.
		for (int i=pendingFiles.size()-1; i>=0; i--) {
			if (extractSessionId(pendingFiles.get(i)).equals(sessionId)) {
				return pendingFiles.get(i); // assume last one will be the one with the latest mts time
			}
		}
		return null;
	}
}
