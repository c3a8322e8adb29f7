/*
 * Queues files for upload through a TaskQueue, tied to one session. queueUpload drops null files,
 * missing files, files over 15 MB, any file after uploads stop, and any file once five names have
 * been handed out. An accepted file gets a sanitized, de-duplicated name and becomes an
 * UploadTask. Tasks created before a session token exists wait in pendingTasks until
 * onSessionStarted moves them to the executor. Each task posts the file with its name and token,
 * waits on a latch until the HTTP callback finishes, and on an "ok" reply adds an event carrying
 * the returned URL to the session's event queue.
 */
package com.lanviza.upload;

import android.content.Context;

import com.lanviza.core.AppSession;
import com.lanviza.core.BaseModule;
import com.lanviza.events.Event;
import com.lanviza.library.http.RequestParams;
import com.lanviza.concurrent.TaskQueue;
import com.lanviza.utils.FileUtils;
import com.lanviza.library.http.ResponseCallback;
import com.lanviza.net.upload.Uploader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

/**
 * Uploads files.
 */
public class FileUploader extends BaseModule {

    /**
     * Holds tasks created while no session token existed; flushPending moves them to the executor
     * and stopUploads drops them.
     */
    private final ArrayList<Runnable> pendingTasks = new ArrayList<>();

    /**
     * Executor
     */
    private final TaskQueue executor;

    /**
     * Session object
     */
    private final AppSession session;

    /**
     * Queued names
     */
    private final HashSet<String> queuedNames;

    /**
     * Stopped
     */
    private boolean stopped;

    /**
     * Ctor
     *
     * @param session session
     */
    public FileUploader(AppSession session) {
        this.session = session;
        this.stopped = false;
        this.executor = new TaskQueue(1);
        this.queuedNames = new HashSet<>();
    }

    /**
     * Clears queued work but leaves stopped unchanged.
     */
    private void shutdownExecutor() {
        executor.clear();
    }

    /**
     * Stop uploads
     */
    private void stopUploads() {
        // Nothing in this class resets the flag, so every later queueUpload call only traces the
        // name and returns.
        stopped = true;
        pendingTasks.clear();
    }

    /**
     * Enqueues in insertion order, then clears, so a second session start does not enqueue the
     * same tasks again.
     */
    private void flushPending() {
        for (Runnable r : pendingTasks) {
            executor.enqueue(r);
        }

        pendingTasks.clear();
    }

    /**
     * Queues uploads that waited for a session token
     */
    @Override
    public void onSessionStarted(Context activity, JSONObject options) {
        flushPending();
    }

    @Override
    public void onDisable() {
        stopUploads();
    }

    @Override
    public void onShutdown() {
        shutdownExecutor();
    }

    /**
     * Upload things
     *
     * @param file file to upload
     */
    private void queueUpload(File file) {
        if (null == file) {
            return;
        }
        if (stopped) {
            FileUtils.trace(file.getName());
            return;
        }

        if (!file.exists()) {
            FileUtils.trace(file.getName());
            return;
        }

        // Multiplying by 1.d forces floating division. For example, 20,971,520 bytes gives 20.0
        // and is rejected, while exactly 15,728,640 bytes gives 15.0 and passes the strict check.
        double mb = 1.d * file.length() / (1024 * 1024);

        if (mb > 15.0) {
            FileUtils.trace(file.getName());
            return;
        }

        // Names are added to the set and not removed here, so once five have been handed out,
        // every further file is rejected before it gets a name.
        if (queuedNames.size() == 5) {
            FileUtils.trace(file.getName());
            return;
        }

        // if this is a new unique file, queue it.
        String unique = uniqueFileName(file);
        UploadTask task = new UploadTask(unique, file, session);

        // The token is checked at queue time; the task itself reads the token again when it runs.
        if (null == session.getSessionState().getSessionToken()) {
            pendingTasks.add(task);
        } else {
            executor.enqueue(task);
        }
    }

    /**
     * Mutate name if needed
     *
     * @param file file
     */
    private String uniqueFileName(File file) {
        // Sanitizing happens first, so duplicates are detected after forbidden characters have
        // been removed.
        String name = sanitizeFileName(file.getName());

        if (queuedNames.contains(name)) {

            // Name already queued.
            String base = getBaseName(name);
            String ext = getFileExtension(name);

            // If "a.txt" is already taken, the loop tries "a-0.txt", "a-1.txt" and so on; if all
            // 100,000 candidates are taken, the last one tried, "a-99999.txt", is used anyway.
            for (int i = 0; i < 100 * 1000; ++i) {

                // Try mutating the name until it's unique.
                name = String.format(Locale.US, "%s-%d%s", base, i, ext);

                // If we don't have one, we found our file name.
                if (!queuedNames.contains(name)) {
                    break;
                }
            }
        }

        // Bookkeeping
        queuedNames.add(name);
        return name;
    }

    /**
     * Get file extension
     *
     * @param name file name
     * @return file extension
     */
    private static String getFileExtension(String name) {
        // Returns the extension with its dot: "photo.jpg" gives ".jpg", "README" gives "",
        // "dir.v/file" gives "" because the dot comes before the last slash, and ".bashrc" counts
        // entirely as extension.
        int pos = name.lastIndexOf('.');
        int slashPosUnix = name.lastIndexOf('/');
        int slashPosWindows = name.lastIndexOf('\\');
        int slashPosMax = Math.max(slashPosUnix, slashPosWindows);

        if (pos > slashPosMax) {
            return name.substring(pos);
        }

        return "";
    }

    @Override
    public void upload(File file) {
        queueUpload(file);
    }

    /**
     * Get base name
     *
     * @param name file name
     * @return file base name, without extension
     */
    private static String getBaseName(String name) {
        // Uses the same dot-after-last-slash rule as getFileExtension, so the base name and the
        // extension always rejoin into the input name.
        int pos = name.lastIndexOf('.');
        int slashPosUnix = name.lastIndexOf('/');
        int slashPosWindows = name.lastIndexOf('\\');
        int slashPosMax = Math.max(slashPosUnix, slashPosWindows);

        if (pos > slashPosMax) {
            return name.substring(0, pos);
        }

        // A name with no extension is its own base name, so sanitizeFileName keeps "README".
        return name;
    }

    /**
     * Sanitize input file name
     *
     * @param inputName input file name
     * @return sanitized file name
     */
    private static String sanitizeFileName(String inputName) {
        String basename = getBaseName(inputName);
        String ext = getFileExtension(inputName);
        // Only the base name is stripped of the characters \ / : * ? " < > |, so "my:file?.png"
        // becomes "myfile.png", while the extension is kept as it is.
        basename = basename.replaceAll("[\\\\/:*?\"<>|]", "");
        return String.format(Locale.US, "%s%s", basename, ext);
    }

    /**
     * Upload task description
     */
    public static class UploadTask implements Runnable {
        /**
         * File
         */
        private final File file;

        /**
         * Filename
         */
        private final String fileName;

        /**
         * Session
         */
        private final AppSession session;

        /**
         * Number of failed upload attempts
         */
        private int attempts;

        /**
         * Ctor
         *
         * @param name    file name
         * @param file    file to upload
         * @param session session to upload with
         */
        public UploadTask(String name, File file, AppSession session) {
            this.fileName = name;
            this.file = file;
            this.session = session;
            // Every failure path in run raises this count.
            this.attempts = 0;
        }

        /**
         * Run it
         */
        @Override
        public void run() {
            try {
                // The uploader and token are read when the task runs, not when it was queued.
                Uploader client = session.getSessionState().getUploader();
                FileUtils.trace(file.getAbsolutePath());

                com.lanviza.library.http.RequestParams params = new RequestParams();
                params.put("file", file);
                params.put("name", fileName);
                params.put("sessionToken", session.getSessionState().getSessionToken());

                // run blocks on this latch until the callback's onFinish, so the task holds its
                // thread for the whole upload.
                final CountDownLatch latch = new CountDownLatch(1);
                client.uploadFile(params, new ResponseCallback() {
                    @Override
                    public void onFinish() {
                        latch.countDown();
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jo = new JSONObject(response);
                            String status = jo.getString("status");

                            // A "fail" reply counts as a failed attempt and an "ok" reply emits an
                            // event; any other status does neither. A missing key throws and is
                            // counted in the catch below.
                            if (null != status && status.equals("fail")) {
                                String message = jo.getString("message");
                                FileUtils.trace(UploadTask.getFileName(UploadTask.this));
                                FileUtils.trace(message);
                                incrementAttempts();
                            }

                            if (null != status && status.equals("ok")) {
                                String url = jo.getString("url");
                                FileUtils.trace(UploadTask.getFileName(UploadTask.this));

                                HashMap payload = new HashMap(4);
                                payload.put("type", 23);
                                payload.put("name", UploadTask.getFileName(UploadTask.this));
                                payload.put("url", url);
                                // The size is the file's length at the time of the reply, sent as
                                // a string.
                                payload.put("size", String.valueOf(UploadTask.getFile(UploadTask.this).length()));

                                Event evt = new Event(16, payload);
                                UploadTask.getSession(UploadTask.this).getEventQueue().add(evt);
                            }

                        } catch (Exception e) {
                            FileUtils.trace(UploadTask.getFileName(UploadTask.this));
                            incrementAttempts();
                        }
                    }

                    @Override
                    public void onFailure(Throwable error, String content) {
                        FileUtils.trace(UploadTask.getFileName(UploadTask.this));
                        incrementAttempts();
                    }
                });

                // An interruption here is caught below and counted as a failed attempt.
                latch.await();

            } catch (Exception e) {
                FileUtils.trace(fileName);
                incrementAttempts();
            }
        }

        /**
         * Accessor for fileName in results listener
         */
        public static String getFileName(UploadTask t) {
            return t.fileName;
        }

        /**
         * Increments "attempts" from results listener
         */
        public static void incrementAttempts(UploadTask t) {
            t.incrementAttempts();
        }

        /**
         * Accessor for file in results listener
         */
        public static File getFile(UploadTask t) {
            return t.file;
        }

        /**
         * Accessor for session in results listener
         */
        public static AppSession getSession(UploadTask t) {
            return t.session;
        }

        /**
         * Mutator for number of attempts
         */
        private void incrementAttempts() {
            ++this.attempts;
        }
    }
}
