/*
 * Sends one HTTP request to a fixed URL and hands the outcome back through a listener. run opens
 * the connection through the client and adds any headers. When a payload is present, it passes the
 * payload through the client's I0().p1 call, marks it as gzip-encoded and streams it with a fixed
 * length. It then reads the status code, the header fields and the body. Whether this succeeds or
 * fails, one UploadResponse carrying the app id and the listener is handed to the client's a().Q0
 * call.
 */
package app.core;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * Вспомогательный runnable для отправки POST-запроса с данными измерений.
 */
public final class UploadTask implements Runnable {
    /**
     * Точки входа для взаимодействия с системной средой.
     */
    public final com.google.android.gms.measurement.internal.h client;

    /**
     * URL-адрес для отправки сообщения.
     */
    public final URL url;

    /**
     * Тело (body) отправленного HTTP.
     */
    public final byte[] payload;

    /**
     * Слушатель результата отправки POST-запроса.
     */
    public final UploadListener listener;

    /**
     * ID идентификатора приложения.
     */
    public final String appId;

    /**
     * Карта HTTP-заголовков для добавления в запрос.
     */
    public final Map<String, String> headerMap;

    public UploadTask(final com.google.android.gms.measurement.internal.h system, final String appId, final URL url, final byte[] payload, final Map headerMap, final UploadListener listener) {
        client = system;
        com.google.android.gms.common.internal.i.f(appId);
        this.url = url;
        this.payload = payload;
        this.listener = listener;
        this.appId = appId;
        this.headerMap = headerMap;
    }

    @Override
    public final void run() {
        final com.google.android.gms.measurement.internal.h system = client;
        system.I();
        OutputStream outputStream = null;
        HttpURLConnection connection = null;
        IOException exception = null;
        int code = 0;
        Map<String, List<String>> headers = null;
        byte[] responseBody = null;
        // Set only after the body has been read; it decides which of the two response paths runs.
        boolean responseRead = false;
        try {
            connection = system.O0(this.url);

            // Добавляем заголовки запроса.
            final Map<String, String> headerMap = this.headerMap;
            // A null header map means no extra request headers are added.
            if (headerMap != null) {
                for (final Map.Entry<String, String> entry : headerMap.entrySet()) {
                    connection.addRequestProperty(entry.getKey(), entry.getValue());
                }
            }

            // Without a payload, no body is written, and the request goes straight to reading the
            // response.
            if (payload != null) {
                final byte[] payload = system.I0().p1(this.payload);
                system.q().q.b("Uploading data. size", payload.length);
                connection.setDoOutput(true);
                connection.addRequestProperty("Content-Encoding", "gzip");
                // The length must be that of the bytes returned by p1, not of the original
                // payload, because those are the bytes written.
                connection.setFixedLengthStreamingMode(payload.length);
                connection.connect();
                outputStream = connection.getOutputStream();
                outputStream.write(payload);
                outputStream.close();
                // Setting the stream to null after closing it keeps the finally block from closing
                // it a second time.
                outputStream = null;
            }

            code = connection.getResponseCode();
            headers = connection.getHeaderFields();
            responseBody = com.google.android.gms.measurement.internal.h.P0(connection);
            responseRead = true;
        } catch (final IOException ex) {
            // The exception is kept and reported through the failure response instead of being
            // rethrown.
            exception = ex;
        } finally {
            // Ошибка: закрываем соединение и передаём код ответа и исключение.
            if (!responseRead) {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (final IOException ex2) {
                        system.q().i.c("Error closing HTTP compressed POST connection output stream. appId", LogFormatter.formatAppId(appId), ex2);
                    }
                }

                if (connection != null) {
                    connection.disconnect();
                }

                // Failure response: the code stays 0 and the headers stay null if the failure came
                // before they were read, and there is no body. This block also runs when a non-IO
                // exception escapes, and then the exception field is null.
                system.a().Q0(new UploadResponse(appId, listener, code, exception, null, headers, null));
            }
        }

        // The success path runs after finally, so the disconnect and the success response happen
        // only once the body has been fully read.
        if (responseRead) {
            connection.disconnect();

            // Передаём код и тело ответа.
            system.a().Q0(new UploadResponse(appId, listener, code, null, responseBody, headers, null));
        }
    }
}
