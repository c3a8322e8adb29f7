/*
 * Mutable holder of a session's identity: the id is fixed at construction, while token and url are
 * set later and read back as given, with no validation or synchronization.
 */
package com.lanviza.session;

/**
 * Identifies the running session: its id, the token the collector gave it (null until it gave one)
 * and the address where it can be viewed (null likewise).
 */
public class SessionInfo {
	private final String id;
	private String token;
	private String url;

	public SessionInfo(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
