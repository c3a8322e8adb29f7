/*
 * Two insertion-ordered maps hold text fields and stream fields; the put overloads keep each key
 * in only one of them, and HttpRequest reads both maps directly when building the body.
 */
package com.lanviza.library.http;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Form fields of a request: text values, and streams sent as file parts (which make the request
 * multipart).
 */
public class RequestParams {

	/**
	 * Public and mutable, so writing into it directly skips the null checks and the removal from
	 * streams.
	 */
	public final Map<String, String> values = new LinkedHashMap<String, String>();
	public final Map<String, InputStream> streams = new LinkedHashMap<String, InputStream>();

	public RequestParams() {
	}

	/**
	 * Copies through put, so null keys or values in the given map are dropped.
	 */
	public RequestParams(Map<String, String> values) {
		if (values != null) {
			for (Map.Entry<String, String> entry : values.entrySet()) {
				put(entry.getKey(), entry.getValue());
			}
		}
	}

	/**
	 * A null key or value is ignored; a key given again replaces the earlier value.
	 */
	public void put(String key, String value) {
		if (key != null && value != null) {
			// Removes any stream under the same key so each key sits in one map only, e.g.
			// put("f", stream) then put("f", "x") leaves only the text field.
			streams.remove(key);
			values.put(key, value);
		}
	}

	public void put(String key, InputStream stream) {
		if (key != null && stream != null) {
			values.remove(key);
			streams.put(key, stream);
		}
	}

	public boolean hasStreams() {
		// True after any stream put not later replaced by text, which makes HttpRequest.post send
		// multipart.
		return !streams.isEmpty();
	}
}
