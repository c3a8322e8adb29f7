/*
 * Checks which VlgErrorsEnum values NetworkObserver's errorSubject publishes for real HTTP
 * exchanges. A local backend starts on port 8089 before each test and stops after it. get builds
 * an OkHttpClient around the observer's interceptor and sends one request with a stale bearer
 * token, swallowing the IOException. The single test makes three requests and one failed
 * connectivity check in a fixed order, so the list the subscriber collects must match that order
 * exactly.
 */
package com.melrivio.carshare.sdk.managers;

import com.melrivio.carshare.sdk.model.vlg.VlgCredentials;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;

/**
 * Error answers reaching the network error listeners: the API client's interceptor reports a
 * refused token (1101), a failed connection (1003) and a success (no error); ErrorListener turns a
 * failed connectivity check into 1002.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NetworkErrorTest {
    HttpServer server;
    NetworkObserver observer = new NetworkObserver();
    List<VlgErrorsEnum> errors = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The data file path is relative, so it resolves only when the tests run from the module
        // folder.
        server = backend.CarshareBackend.start("../stubs/carshare-backend/data.json", 8089);
        observer.errorSubject.subscribe(errors::add);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    void get(String url) {
        VlgCredentials customer = new VlgCredentials("driver@example.com", VlgCredentials.GRANTTYPE.Password, 3600, "stale", "stale");
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(observer.getNetworkInterceptor(customer)).build();
        try {
            // close() releases the response; its status is not read, since only what the
            // interceptor reports to errorSubject is checked.
            client.newCall(new Request.Builder().url(url).header("Authorization", "bearer stale").build()).execute().close();
        } catch (IOException expected) {
            // the interceptor rethrows after reporting
        }
    }

    @Test
    public void errorAnswersReachTheListeners() {
        get("http://127.0.0.1:8089/secure/user");
        get("http://127.0.0.1:8089/web/faq");
        get("http://127.0.0.1:1/secure/user");
        new ErrorListener(observer).accept(new IOException("check failed"));
        // Port 1 has no listener, so the third request fails to connect and gives CODE_1003; the
        // FAQ path answers without the token check and gives NO_ERROR.
        assertEquals(Arrays.asList(VlgErrorsEnum.CODE_1101, VlgErrorsEnum.NO_ERROR, VlgErrorsEnum.CODE_1003,
                VlgErrorsEnum.CODE_1002), errors);
    }
}
