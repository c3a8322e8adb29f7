/*
 * Tests FeedbackSender saving feedback to a folder and uploading it through Uploader to a local
 * HttpServer that records each request's query and body. The server binds an ephemeral port,
 * answers with a small JSON body, and releases a latch once the first request is complete. The
 * success test waits on that latch, checks the multipart body, then polls until both saved files
 * are deleted. The failure test uploads to a port with no listener and checks that the data file
 * is still there.
 */
package com.lanviza.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanviza.net.upload.Uploader;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Stored feedback goes to the endpoint it is given, as the anonymous user-data method with the
 * screenshot as a file part, and its files are deleted once the server took them.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackUploadTest {

    private HttpServer server;
    /**
     * Synchronized lists, because the handler runs on the server's threads while the test reads on
     * its own.
     */
    private final List<String> queries = Collections.synchronizedList(new ArrayList<String>());
    private final List<String> bodies = Collections.synchronizedList(new ArrayList<String>());
    private CountDownLatch received;
    private File folder;

    @Before
    public void setUp() throws Exception {
        // A count of one releases the test after the first complete request.
        received = new CountDownLatch(1);
        // Port 0 lets the system pick a free port, which the test reads back to build the
        // endpoint.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            queries.add(exchange.getRequestURI().getQuery());
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // read returns -1 at the end of the body and never 0 for a non-empty buffer, so the
            // loop ends exactly at end of stream.
            while ((n = in.read(buffer)) > 0) {
                body.write(buffer, 0, n);
            }
            bodies.add(body.toString("UTF-8"));
            byte[] answer = "{\"status\":\"ok\"}".getBytes();
            // The exact length is sent, so the client can read the answer without chunked
            // transfer.
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
            // Counting down after the answer is written ensures the query and body are recorded
            // before await returns.
            received.countDown();
        });
        server.start();
        // A fresh temporary folder per test makes the stored-feedback count start at 0.
        folder = Files.createTempDirectory("lanviza-feedback").toFile();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void storedFeedbackIsSentToTheEndpointAndDeleted() throws Exception {
        Map<String, String> data = new HashMap<>();
        data.put("text", "the map froze");
        data.put("appToken", "key-1");
        FeedbackSender.FeedbackFiles files = FeedbackSender.saveFeedback(data, new byte[] {1, 2, 3}, folder.getAbsolutePath());
        assertTrue(files.dataFile.exists());
        assertTrue(files.screenshotFile.exists());
        // The data file and the screenshot together count as one stored feedback.
        assertEquals(1, FeedbackSender.countFeedbackData(folder.getAbsolutePath()));

        String endpoint = "http://127.0.0.1:" + server.getAddress().getPort() + "/collector";
        FeedbackSender.sendStoredFeedback(folder.getAbsolutePath(), new Uploader(endpoint));

        assertTrue(received.await(10, TimeUnit.SECONDS));
        assertEquals("method=user.feedback", queries.get(0));
        String body = bodies.get(0);
        // Multipart form parts put a blank CRLF line between the part header and its value, so
        // this checks both the field name and its content.
        assertTrue(body.contains("name=\"text\"\r\n\r\nthe map froze"));
        assertTrue(body.contains("name=\"appToken\"\r\n\r\nkey-1"));
        assertTrue(body.contains("name=\"screenshot\""));

        // the callback deletes them on the upload's thread (steps of 20 ms: Robolectric's clock may not be the wall clock)
        for (int i = 0; i < 1500 && (files.dataFile.exists() || files.screenshotFile.exists()); i++) {
            // At most 1500 waits of 20 ms, which gives up after 30 seconds.
            Thread.sleep(20);
        }
        assertFalse(files.dataFile.exists());
        assertFalse(files.screenshotFile.exists());
    }

    @Test
    public void feedbackStaysOnDiskWhenTheEndpointFails() throws Exception {
        // With the server stopped and port 1 as the endpoint, the upload has nowhere to connect.
        server.stop(0);
        Map<String, String> data = new HashMap<>();
        data.put("text", "offline");
        // A null screenshot is accepted, so only the data file is checked.
        FeedbackSender.FeedbackFiles files = FeedbackSender.saveFeedback(data, null, folder.getAbsolutePath());

        FeedbackSender.sendStoredFeedback(folder.getAbsolutePath(), new Uploader("http://127.0.0.1:1/collector"));
        // A fixed wait gives the background upload time to fail before the file is checked.
        Thread.sleep(500);

        assertTrue(files.dataFile.exists());
    }
}
