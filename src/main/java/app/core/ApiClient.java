/*
 * Builds a Retrofit proxy of the reporting API for a given set of credentials.
 */
package app.core;

import com.melrivio.carshare.sdk.model.vlg.VlgCredentials;
import com.melrivio.carshare.sdk.reporting.api.ReportingApi;

/**
 * The reporting API of one set of credentials, on the same base URL and authenticated client as
 * the other API services.
 */
public class ApiClient {
    public final ReportingApi reportApi;

    public ApiClient(VlgCredentials credentials) {
        // A new AuthSession and Retrofit instance are built for each ApiClient, so every client
        // holds its own proxy.
        reportApi = new AuthSession(credentials, null).buildRetrofit(credentials).create(ReportingApi.class);
    }
}
