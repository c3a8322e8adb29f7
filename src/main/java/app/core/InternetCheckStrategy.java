/*
 * Tests reachability by opening one HTTP connection and comparing its status code with the
 * expected one; any I/O failure is reported to the handler and counts as offline.
 */
package app.core;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Checks that the internet is reachable by asking a host for a known HTTP status (a walled-garden
 * check: a captive portal answers with another status).
 */
public class InternetCheckStrategy {

    public boolean isConnected(String host, int port, int timeoutInMs, int httpResponse, CheckErrorHandler errorHandler) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(host);
            // A port written in the host string wins; without one, getPort is -1 and the port
            // argument is used.
            URL target = new URL(url.getProtocol(), url.getHost(), url.getPort() == -1 ? port : url.getPort(), url.getFile());
            connection = (HttpURLConnection) target.openConnection();
            connection.setConnectTimeout(timeoutInMs);
            connection.setReadTimeout(timeoutInMs);
            // Redirects are not followed, so a portal's redirect status is compared, not the page
            // it leads to.
            connection.setInstanceFollowRedirects(false);
            connection.setUseCaches(false);
            return connection.getResponseCode() == httpResponse;
        } catch (IOException e) {
            // A malformed host string is an IOException too, so it lands here as well.
            errorHandler.handleError(e, "Could not establish connection with WalledGardenStrategy");
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
