/*
 * Deletes the files of one upload when the request ends: always on success, and on failure only
 * when so constructed. onFinish keeps the empty default.
 */
package com.lanviza.net.upload;

import com.lanviza.library.http.ResponseCallback;

import java.io.File;

/**
 * Deletes the uploaded files once the server accepted them. deleteOnFailure says whether a failed
 * upload drops them too; with false they stay on disk for the next scan to send again.
 */
public class UploadCallback extends ResponseCallback {

	private final boolean deleteOnFailure;
	private final String[] paths;

	public UploadCallback(boolean deleteOnFailure, String... paths) {
		this.deleteOnFailure = deleteOnFailure;
		this.paths = paths;
	}

	@Override
	public void onSuccess(String response) {
		deleteFiles();
	}

	@Override
	public void onFailure(Throwable error, String content) {
		if (deleteOnFailure) {
			deleteFiles();
		}
	}

	/**
	 * A null array and null entries are skipped, and the result of delete is ignored, so a file
	 * that cannot be removed stays without notice.
	 */
	private void deleteFiles() {
		if (paths == null) {
			return;
		}
		for (String path : paths) {
			if (path != null) {
				File file = new File(path);
				if (file.exists()) {
					file.delete();
				}
			}
		}
	}
}
