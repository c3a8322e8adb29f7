/*
 * Runs FileUploadService under Robolectric against a local HTTP backend on port 8089, then asks
 * that backend what arrived. picture writes a small file into the cache directory, upload pairs a
 * path with a target URL, and runService starts the service with the list as the file_to_upload
 * extra and waits until it stops itself. Each test then reads the upload places back with get. A
 * filled place answers with JSON holding its id and byte count; one never filled answers HTTP 404.
 */
package com.melrivio.carshare.services;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import app.core.FileUpload;

import com.melrivio.carshare.MainScreen;
import com.sun.net.httpserver.HttpServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The damage picture upload (PictureFragment hands FileUploadService the picture and the upload
 * URL the report item came back with) against the backend stand-in's upload places.
 */
@RunWith(RobolectricTestRunner.class)
// A plain Application: these check single parts, without the app's start-up.
@Config(application = android.app.Application.class)
public class FileUploadServiceTest {
    /**
     * NetworkErrorTest binds the same port for its backend, so the two classes cannot run at the
     * same time.
     */
    static final int PORT = 8089;
    HttpServer server;

    @Before
    public void startBackend() throws Exception {
        server = backend.CarshareBackend.start("../stubs/carshare-backend/data.json", PORT);
    }

    @After
    public void stopBackend() {
        server.stop(0);
    }

    File picture(String name, int bytes) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            byte[] data = new byte[bytes];
            // Repeats the letters a to z so the file has known, non-empty content; 3000 bytes run
            // through the alphabet a little over 115 times.
            for (int i = 0; i < bytes; i++) data[i] = (byte) ('a' + i % 26);
            out.write(data);
        }
        return file;
    }

    static FileUpload upload(String path, String url) {
        FileUpload upload = new FileUpload();
        upload.filePath = path;
        upload.uploadUrl = url;
        return upload;
    }

    /** Runs the service on the given uploads until it stops itself; false if it did not stop. */
    static boolean runService(ArrayList<FileUpload> uploads) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileUploadService.class);
        intent.putExtra("file_to_upload", uploads);
        ServiceController<FileUploadService> controller = Robolectric.buildService(FileUploadService.class, intent).create();
        // startCommand(0, 1) passes no flags and start id 1; after that the service works through
        // the list on its own.
        controller.startCommand(0, 1);
        FileUploadService service = controller.get();
        // The result of MainScreen.until is what runService returns, so a service that never calls
        // stopSelf makes the caller's assertTrue fail.
        return MainScreen.until(() -> shadowOf(service).isStoppedBySelf());
    }

    static String get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // A status other than 200 is returned as text such as "HTTP 404", so tests compare it
        // directly instead of catching the exception getInputStream throws on an error status.
        if (connection.getResponseCode() != 200) return "HTTP " + connection.getResponseCode();
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void uploadsThePictureToItsPlace() throws Exception {
        File file = picture("pic_1.jpg", 3000);
        ArrayList<FileUpload> uploads = new ArrayList<>();
        uploads.add(upload(file.getPath(), "http://127.0.0.1:" + PORT + "/uploads/I-test-1"));

        assertTrue(runService(uploads));

        String info = get("http://127.0.0.1:" + PORT + "/uploads/I-test-1");
        assertTrue(info, info.contains("\"id\":\"I-test-1\""));
        // the multipart body holds the whole file
        int bytes = Integer.parseInt(info.replaceAll(".*\"bytes\":(\\d+).*", "$1"));
        // Strictly more than the 3000 file bytes, because the count also covers the multipart
        // boundaries and part headers around the file.
        assertTrue("bytes " + bytes, bytes > 3000);
    }

    @Test
    public void aFailingUploadDoesNotStopTheOthers() throws Exception {
        File first = picture("pic_2.jpg", 500);
        File second = picture("pic_3.jpg", 700);
        ArrayList<FileUpload> uploads = new ArrayList<>();
        // nothing listens there: the upload fails
        uploads.add(upload(first.getPath(), "http://127.0.0.1:1/uploads/I-lost"));
        // a file that is gone is skipped
        uploads.add(upload(new File(first.getParentFile(), "missing.jpg").getPath(), "http://127.0.0.1:" + PORT + "/uploads/I-missing"));
        // an entry without an address is dropped before uploading
        uploads.add(upload(second.getPath(), null));
        uploads.add(upload(second.getPath(), "http://127.0.0.1:" + PORT + "/uploads/I-test-2"));

        // The service must still stop itself after a refused connection, a missing file and an
        // entry without a URL.
        assertTrue(runService(uploads));

        // Nothing was sent for the missing file, so its place is still empty.
        assertEquals("HTTP 404", get("http://127.0.0.1:" + PORT + "/uploads/I-missing"));
        // The last entry still arrived, so the earlier failures did not end the run over the list.
        assertTrue(get("http://127.0.0.1:" + PORT + "/uploads/I-test-2").contains("\"id\":\"I-test-2\""));
    }

    @Test
    public void nothingToUploadStopsAtOnce() throws Exception {
        ArrayList<FileUpload> uploads = new ArrayList<>();
        // A null path leaves nothing to send; the service must still stop itself, and the place
        // must stay empty.
        uploads.add(upload(null, "http://127.0.0.1:" + PORT + "/uploads/I-none"));
        assertTrue(runService(uploads));
        assertEquals("HTTP 404", get("http://127.0.0.1:" + PORT + "/uploads/I-none"));
    }
}
