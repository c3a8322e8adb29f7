/*
 * Builds request URLs for one server and sends session data, media and control calls through
 * HttpRequest. Most public methods only pick an endpoint and go through postTo and postRequest,
 * which submit the params to serverUrl with the endpoint as the method query value. The heartbeat
 * instead adds the method to the body params, while JPEG and binary uploads send a raw body with
 * the caller's map as query params. Session data goes to a URL that also carries the build name
 * and token, gzipped as JSON, with a plain form post when that throws. Start, stop and user-data
 * calls first pass serverUrl to FileUtils.prepare.
 */
package com.lanviza.net.upload;

import android.net.Uri;

import com.lanviza.util.FileUtils;
import com.lanviza.util.FileUtils.Endpoints;
import com.lanviza.library.http.HttpRequest;
import com.lanviza.library.http.RequestParams;
import com.lanviza.library.http.ResponseCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import app.core.StringFormatter;
import app.core.TextJoinerTail;

/**
 * Sends session data to the server through the HTTP library.
 */
public class Uploader {

    /**
     * Command codes offered to callers; no method of this class reads any of them.
     */
    public static final int CMD_VIDEO = 101;

    public static final int CMD_EVENTS = 100;

    public static final int CMD_SCREENSHOT = 119;

    public static final int CMD_LOG = 122;

    public static final int CMD_SESSION_END = 0x02;

    public static final int CMD_CRASH = 107;

    private static final String BUILD_KEY = "build";

    private static final String SESSION_TOKEN_KEY = "sessionToken";

    private static final String DATA_KEY = "data";

    /**
     * Applied only to the raw JPEG and binary bodies; form posts get a timeout only through
     * sendWithTimeout, which passes 30000 ms.
     */
    private static final int TIMEOUT_MS = 15000;

    /**
     * Base address for every request here except uploadSessionDataAs, which is given its own
     * server.
     */
    public final String serverUrl;

    public Uploader(final String serverUrl) {
        this.serverUrl = serverUrl;
    }

    /**
     * Sends gzipped session data, falling back to a form post if compressing or sending fails
     */
    public void uploadSessionData(String buildName, String sessionToken, String sessionData, ResponseCallback cbk) {
        // The signed URL is the server, then "?method=" and the endpoint, then the build name and
        // token as query values, appended without encoding.
        String theUrl = buildSignedUrl(serverUrl, Endpoints.SESSION_DATA, buildName, sessionToken);
        sendWithFallback(buildName, sessionToken, sessionData, cbk, theUrl);
    }


    public void uploadJpeg(Map<String, String> theParams, byte[] chunk, ResponseCallback cbk) {

        // Each map entry becomes a query param; Uri.Builder encodes the values, unlike
        // buildSignedUrl.
        Uri.Builder uriBuilder = Uri.parse(buildUrl(Endpoints.JPEG_UPLOAD)).buildUpon();
        for (String key : theParams.keySet()) {
            uriBuilder.appendQueryParameter(key, theParams.get(key));
        }

        String theUrl = uriBuilder.toString();

        HttpRequest httpRequest = new HttpRequest();
        httpRequest.setTimeout(TIMEOUT_MS);
        // The chunk is the whole body, sent as image/jpeg with the 15 s timeout.
        httpRequest.send(null, theUrl, chunk, "image/jpeg", cbk);
    }


    public void uploadLogs(RequestParams params, ResponseCallback cbk) {
        postTo(Endpoints.LOG_UPLOAD, params, cbk);
    }

    public void uploadVideo(RequestParams params, ResponseCallback cbk) {
        postTo(Endpoints.VIDEO_UPLOAD, params, cbk);
    }

    public void uploadEvents(RequestParams params, ResponseCallback cbk) {
        postTo(Endpoints.EVENTS_UPLOAD, params, cbk);
    }

    public void startSession(RequestParams params, ResponseCallback cbk) {
        FileUtils.prepare(serverUrl);
        postTo(Endpoints.START_SESSION, params, cbk);
    }

    public void stopSession(RequestParams params, ResponseCallback cbk) {
        FileUtils.prepare(serverUrl);
        postTo(Endpoints.STOP_SESSION, params, cbk);
    }

    public void sendHeartbeat(RequestParams params, ResponseCallback cbk) {
        // Goes through postParams, which writes "method" into the caller's params, so the passed
        // object is changed by this call.
        postParams(Endpoints.HEARTBEAT, params, cbk);
    }

    public void sendDeviceInfo(RequestParams params, ResponseCallback cbk) {
        postTo(Endpoints.DEVICE_INFO, params, cbk);
    }

    public void sendCrashLogs(RequestParams params, ResponseCallback cbk) {
        postTo(Endpoints.CRASH_LOGS, params, cbk);
    }

    public void sendCrashReport(RequestParams params, ResponseCallback cbk) {
        postTo(Endpoints.CRASH_REPORT, params, cbk);
    }

    public void sendWithTimeout(RequestParams params, ResponseCallback cbk) {
        // The only form post with an explicit timeout, double the one used for raw bodies.
        postRequest(Endpoints.ACTION_WITH_TIMEOUT, params, cbk, 30000);
    }

    /**
     * Same as uploadSessionData, but against the given server
     */
    public void uploadSessionDataAs(String buildName, String sessionToken, String serverUrl, String sessionData,
                                    ResponseCallback cbk) {
        // The serverUrl parameter shadows the field, so both the signed URL and any fallback go to
        // the given server.
        String theUrl = buildSignedUrl(serverUrl, Endpoints.SESSION_DATA, buildName, sessionToken);
        sendWithFallback(buildName, sessionToken, sessionData, cbk, theUrl);
    }

    public void sendMetadata(RequestParams params, ResponseCallback cbk) {
        postTo(Endpoints.METADATA, params, cbk);
    }

    /**
     * Posts event data for the given session
     */
    public void uploadEventData(String data, String sessionToken, ResponseCallback cbk) {
        // Wraps the raw string with the token so the events endpoint receives the same two fields
        // used by the session-data fallback.
        RequestParams params = new RequestParams();
        params.put(SESSION_TOKEN_KEY, sessionToken);
        params.put(DATA_KEY, data);
        uploadEvents(params, cbk);
    }


    public void sendUserData(RequestParams params, ResponseCallback cbk) {
        FileUtils.prepare(serverUrl);
        postTo(Endpoints.USER_DATA, params, cbk);
    }

    private void postTo(String endpoints, RequestParams params, ResponseCallback cbk) {
        // A null timeout leaves HttpRequest with its own default.
        postRequest(endpoints, params, cbk, null);
    }


    public void uploadBinary(Map<String, String> theParams, byte[] chunk, ResponseCallback cbk) {
        Uri.Builder uriBuilder = Uri.parse(buildUrl(Endpoints.BINARY_UPLOAD)).buildUpon();
        for (String key : theParams.keySet()) {
            uriBuilder.appendQueryParameter(key, theParams.get(key));
        }

        String theUrl = uriBuilder.toString();

        HttpRequest httpRequest = new HttpRequest();
        httpRequest.setTimeout(TIMEOUT_MS);
        httpRequest.send(null, theUrl, chunk, "application/octet-stream", cbk);
    }


    public String getServerUrl() {
        return this.serverUrl;
    }

    private String buildUrl(String type) {
        StringBuilder sb = new StringBuilder();
        // The result is the server URL followed by "?method=" and the endpoint name, joined by
        // StringFormatter into sb.
        return StringFormatter.format(sb, this.serverUrl, "?method=", type);
    }

    private static String buildSignedUrl(String server, String endpoint, String buildName, String sessionToken) {
        StringBuilder sb = new StringBuilder();
        // The build name and token are appended as given, so any reserved URL characters in them
        // reach the query unchanged.
        sb.append(server).append("?method=").append(endpoint).append("&").append(BUILD_KEY).append("=").append(buildName).
                append("&").append(SESSION_TOKEN_KEY);
        return TextJoinerTail.join(sb, "=", sessionToken);
    }

    /**
     * Posts the params to the given method, with an optional timeout
     */
    private void postRequest(final String type, RequestParams params, final ResponseCallback cbk, Integer timeout) {
        HttpRequest httpRequest = new HttpRequest();
        if (timeout != null)
            httpRequest.setTimeout(timeout);
         // Every postTo call and sendWithTimeout ends here; the timeout is set before submit so it
         // applies to this request.
         httpRequest.submit(buildUrl(type), params, cbk);
    }

    private void postJson(final String urlValue, byte[] body, final ResponseCallback cbk) {
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.send(null, urlValue, body, "application/json", cbk);
    }


    /**
     * Posts the params to the server url, with the method as a param
     */
    private void postParams(String type, RequestParams params, final ResponseCallback cbk) {
        // The method is sent as a body param and the URL is the bare server address, unlike
        // postRequest.
        params.put("method", type);

        HttpRequest httpRequest = new HttpRequest();
        httpRequest.post(this.serverUrl, params, cbk);
    }

    private void sendWithFallback(String buildName, String sessionToken, String sessionData, ResponseCallback cbk, String theUrl) {
        try {
            // The catch takes any Throwable, so an encoding or gzip failure, or an exception
            // thrown at once by postJson, leads to the form post; failures reported later through
            // the callback do not.
            byte[] data = sessionData.getBytes("UTF-8");
            data = gzip(data);
            postJson(theUrl, data, cbk);
        } catch (Throwable e) {
            RequestParams params = new RequestParams();
            params.put(BUILD_KEY, buildName);
            params.put(SESSION_TOKEN_KEY, sessionToken);
            params.put(DATA_KEY, sessionData);
            // The fallback sends the uncompressed text with build and token as params and hands
            // the signed URL to postTo as its method value.
            postTo(theUrl, params, cbk);
        }
    }

    /**
     * GZIPs a byte array
     *
     * @param bytes The bytes that will be GZIPed
     * @return A GZIPed byte array
     * @throws IOException
     */
    private byte[] gzip(byte[] bytes) throws IOException {
        // The input length is only the starting capacity; the stream grows if the gzip output is
        // longer.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(bytes.length);
        GZIPOutputStream gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);

        gzipOutputStream.write(bytes);
        // Closing finishes the deflater and writes the gzip trailer; reading the buffer before
        // this would give incomplete data.
        gzipOutputStream.close();

        byte[] gZippedBytes = byteArrayOutputStream.toByteArray();

        // Closing a ByteArrayOutputStream has no effect; the bytes were already copied out.
        byteArrayOutputStream.close();

        return gZippedBytes;
    }

}
