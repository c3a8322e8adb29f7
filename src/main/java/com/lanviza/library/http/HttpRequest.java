/*
 * Builds each request body first, then runs execute on one background thread, which opens an
 * HttpURLConnection, writes the body, reads the response and reports to the callback. send posts a
 * ready body with optional headers; post and submit encode RequestParams as a form first. Every
 * outcome ends with onFinish after either onSuccess or onFailure.
 */
package com.lanviza.library.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One HTTP POST, sent on a background thread; the result goes to a ResponseCallback.
 */
public class HttpRequest {

	private static final int DEFAULT_TIMEOUT_MS = 30000;

	/**
	 * Static and single-threaded, so requests from all instances run one at a time in the order
	 * queued, and a slow server delays every later request.
	 */
	private static final ExecutorService executor = Executors.newSingleThreadExecutor();

	/**
	 * Used as both the connect and the read timeout; it is read when execute runs, so a change
	 * applies to requests not yet started.
	 */
	private int timeout = DEFAULT_TIMEOUT_MS;

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	/**
	 * Posts body with the given content type; headers may be null.
	 */
	public void send(final Map<String, String> headers, final String url, final byte[] body, final String contentType, final ResponseCallback cbk) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				execute(headers, url, body, contentType, cbk);
			}
		});
	}

	/**
	 * Posts params as a form: urlencoded, or multipart when they hold streams.
	 */
	public void submit(String url, RequestParams params, ResponseCallback cbk) {
		post(url, params, cbk);
	}

	public void post(final String url, final RequestParams params, final ResponseCallback cbk) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				byte[] body;
				String contentType;
				try {
					if (params != null && params.hasStreams()) {
						// The boundary includes System.nanoTime in hex, so it differs between
						// requests.
						String boundary = "----lanviza" + Long.toHexString(System.nanoTime());
						body = multipart(params, boundary);
						contentType = "multipart/form-data; boundary=" + boundary;
					} else {
						// With null params urlEncoded returns an empty string, so the body is
						// empty.
						body = urlEncoded(params).getBytes("UTF-8");
						contentType = "application/x-www-form-urlencoded";
					}
				} catch (IOException e) {
					// An encoding or stream read error ends the request before any connection is
					// made.
					fail(cbk, e, null);
					return;
				}
				execute(null, url, body, contentType, cbk);
			}
		});
	}

	private void execute(Map<String, String> headers, String url, byte[] body, String contentType, ResponseCallback cbk) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(timeout);
			connection.setReadTimeout(timeout);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", contentType);
			if (headers != null) {
				for (Map.Entry<String, String> header : headers.entrySet()) {
					connection.setRequestProperty(header.getKey(), header.getValue());
				}
			}
			OutputStream out = connection.getOutputStream();
			// A null body is sent as zero bytes, keeping the request a POST with output.
			out.write(body == null ? new byte[0] : body);
			out.close();

			int code = connection.getResponseCode();
			// Codes from 400 up carry their body in the error stream, which may be null; the
			// content then stays null.
			InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
			String content = in == null ? null : read(in);
			// Only 2xx counts as success; e.g. a 304 goes to fail with the message HTTP 304.
			if (code >= 200 && code < 300) {
				if (cbk != null) {
					cbk.onSuccess(content);
					cbk.onFinish();
				}
			} else {
				// The server's error body is passed along with the error.
				fail(cbk, new IOException("HTTP " + code), content);
			}
		} catch (Throwable t) {
			// Any failure from URL parsing, connecting, timeouts or reading ends in onFailure with
			// null content.
			fail(cbk, t, null);
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	private static void fail(ResponseCallback cbk, Throwable error, String content) {
		if (cbk != null) {
			cbk.onFailure(error, content);
			cbk.onFinish();
		}
	}

	private static String urlEncoded(RequestParams params) throws IOException {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			// Pairs are joined by & in the insertion order of the LinkedHashMap, e.g. name with
			// value a b and x with 1 give name=a+b&x=1.
			for (Map.Entry<String, String> entry : params.values.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
			}
		}
		return sb.toString();
	}

	private static byte[] multipart(RequestParams params, String boundary) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (Map.Entry<String, String> entry : params.values.entrySet()) {
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
					+ "\"\r\n\r\n" + entry.getValue() + "\r\n").getBytes("UTF-8"));
		}
		for (Map.Entry<String, InputStream> entry : params.streams.entrySet()) {
			// Streams use their key as both the field name and the file name, sent as
			// application/octet-stream.
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
					+ "\"; filename=\"" + entry.getKey() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
			InputStream in = entry.getValue();
			byte[] buffer = new byte[8192];
			int n;
			// Each stream is read to its end, so the whole body sits in memory before sending.
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			out.write("\r\n".getBytes("UTF-8"));
		}
		// The boundary followed by -- closes the multipart body.
		out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
		return out.toByteArray();
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
		in.close();
		// The response is decoded as UTF-8 whatever charset the server declares.
		return out.toString("UTF-8");
	}
}
