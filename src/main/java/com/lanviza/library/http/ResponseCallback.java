/*
 * Receives the outcome of one HTTP request; every hook is empty, so a subclass overrides only the
 * ones it needs.
 */
package com.lanviza.library.http;

/**
 * Hears how one HttpRequest ended: onSuccess with the body of a 2xx answer, else onFailure with the
 * error and whatever body came back; onFinish follows either.
 */
public abstract class ResponseCallback {

	public void onSuccess(String response) {
	}

	public void onFailure(Throwable error, String content) {
	}

	public void onFinish() {
	}
}
