/*
 * Buffers recorded events in a capped in-memory queue and delivers them in batches from a
 * background thread, either uploading each batch as a JSON payload or writing it to a numbered
 * file in a storage directory for later upload. The queue, the list of pending file paths and the
 * file counter are shared between callers, the sender thread and the upload callbacks, and all
 * three are guarded by one lock object. Callers set the storage directory and session, then call
 * initialize to build the sender, then startSender to run it. Each loop pass uploads the oldest
 * pending file and a fresh batch, or writes the batch to disk when stopped or offline. Callbacks
 * clear the in-progress flag, adjust the retry delay and requeue or persist what failed.
 */
package com.lanviza.background;

import com.lanviza.settings.RecordingSettings;
import com.lanviza.session.SessionConfig;
import com.lanviza.event.Event;
import com.lanviza.concurrent.Pausable;
import com.lanviza.util.FileUtils;
import com.lanviza.library.http.ResponseCallback;
import com.lanviza.net.upload.ConnectivityChecker;
import com.lanviza.net.upload.Uploader;
import com.lanviza.text.PrefixFileFilter;
import com.lanviza.util.Clock;
import com.lanviza.util.FileIo;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import app.core.StringBuilders;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventQueue implements Pausable {

    /**
     * Passed by reference to the sender at initialize, so the sender and enqueueAt work on the
     * same vector until destroy swaps in a new one.
     */
    public Vector<Event> events = new Vector<Event>();
    /**
     * enqueueAt drops any event arriving while 4096 are already queued.
     */
    private static final int MAX_PENDING_EVENTS = 4096;
    /**
     * Guards events, pendingFiles and fileCounter.
     */
    private final Object lock = new Object();
    private RecordingSettings session;
    private static final String EVENTS_KEY            = "events";
    private static final String COLLECTOR_KEY         = "collector";
    private EventSender sender;
    private String storageDir;
    /**
     * Absolute paths of event files waiting for upload; the head is uploaded first and a failed
     * file goes back to the head.
     */
    private List<String> pendingFiles = new Vector<String>();
    private int fileCounter = 0;
    private static final int INITIAL_RETRY_DELAY_MS = 1000;
    private static final int MAX_RETRY_DELAY_MS = 15000;
    /**
     * Both the sleep between loop passes and the retry backoff: each failure doubles it up to the
     * cap (1000, 2000, 4000, 8000, 15000) and each success resets it to 1000.
     */
    private int retryDelayMs = INITIAL_RETRY_DELAY_MS;
    private Clock clock = new Clock();
    /**
     * Set just before an upload call and cleared by the callback's onStart or by an exception;
     * while it is set the run loop sends nothing.
     */
    private boolean uploadInProgress = false;
    private boolean flushing = false;
    /**
     * Set by requestStop; from then on the run loop writes batches to disk instead of uploading
     * them.
     */
    private boolean stopped = false;

    @Override
    public String toString() {

        // The header is built before taking the lock, so its size can differ from the size printed
        // at the end.
        String results = StringBuilders.newBuilder("EventQueue ").append(super.toString()).append(" (size of pending events=").append(events.size()).append(")\n").toString();

        synchronized (lock) {
            for (Event event : events) {
                results += event.toString() + "\n";
            }
            results += " (size = " + events.size() + ")";
        }

        return results;
    }

    /**
     * Background thread that moves queued events out, either to the uploader or to files in the
     * storage directory.
     */
    public class EventSender extends Thread {

        private final SessionConfig config;
        private final Uploader uploader;
        private final Vector<Event> events;
        private boolean stopRequested = false;
        private boolean flushRequested = false;
        private boolean paused = false;
        private final int batchSize;

        public EventSender(SessionConfig sessionConfig, Vector<Event> queue, int batchSize) {
            super("lanviza-event-manager");
            this.config = sessionConfig;
            this.uploader = sessionConfig.getUploader();
            this.events = queue;
            this.batchSize = batchSize;
        }

        /**
         * Takes one batch under the lock and writes it to a file instead of uploading it. Any
         * exception is caught here and the taken events are not put back on the queue.
         */
        private void sendBatch() {
            try {
                List<Event> batch = null;

                synchronized (lock) {
                    // A batch is taken only once batchSize events are waiting or a flush is
                    // requested. The flush flag is cleared only when the queue empties, so with
                    // batchSize 50 and 120 queued events a flush takes 50, 50, then 20 over three
                    // calls.
                    if (flushRequested || events.size() >= batchSize) {
                        batch = takeBatch(batchSize);
                        if (events.isEmpty()) {
                            flushRequested = false;
                        }
                    }
                }

                if (batch != null) {
                    JSONArray array = buildEventsArray(batch);
                    JSONObject json = new JSONObject();
                    json.put(EVENTS_KEY, array);
                    if (uploader != null && uploader.serverUrl != null) {
                        json.put(COLLECTOR_KEY, uploader.serverUrl);
                    }
                    final String payload = json.toString();
                    // With no config the file is named under the default session id.
                    String sessionId = this.config != null ? this.config.getSessionId() : SessionConfig.DEFAULT_SESSION_ID;
                    writeEventsFile(sessionId, payload);
                }
            } catch (Exception e) {
            }
        }

        /**
         * Uploads the oldest pending file first, then takes a batch from memory and uploads that
         * too.
         */
        private void sendNextBatch() {
            if (this.uploader != null) {
                String filePath = null;

                synchronized (lock) {
                    if (pendingFiles.size() > 0) {
                        pendingFiles.size();
                        filePath = pendingFiles.get(0);
                        // A head file still named for the anonymous session stays in place and the
                        // whole call returns, so no in-memory batch is sent on this pass either.
                        if (filePath.contains("anonymous")) {
                            return;
                        }
                        pendingFiles.remove(0);
                    }
                }

                if (filePath != null) {
                    flushing = true;
                    uploadFile(filePath);
                }
            }

            List<Event> batch = null;
            synchronized (lock) {
                if (flushRequested || events.size() >= batchSize) {
                    events.size();
                    batch = takeBatch(batchSize);
                    if (events.isEmpty()) {
                        flushRequested = false;
                    }
                }
            }

            if (batch != null) {
                if (flushing) {
                    flushing = false;
                }
                uploadBatch(batch);
            }
        }

        @Override
        public void run() {
            // Files left from earlier runs are listed before the loop starts, and those still
            // named for the anonymous session are renamed to this config's session id.
            scanPendingFiles();
            if (config != null) {
                renameAnonymousFiles(config.getSessionId());
            }

            boolean doQuit = false;
            while (doQuit == false) {
                // No new send starts while a previous upload call has not yet reached its
                // callback's onStart.
                if (!uploadInProgress) {
                    RecordingSettings session = EventQueue.this.session;
                    // Upload directly unless stopped, or offline mode is on and there is no network; then persist to disk
                    if (!stopped && (session == null || !session.isOfflineModeEnabled() || ConnectivityChecker.isNetworkAvailable())) {
                        sendNextBatch();
                    } else {
                        sendBatch();
                    }
                }

                // The thread ends only after a stop request and once any flush has finished and
                // the queue is empty. Otherwise it sleeps for retryDelayMs, so passes slow down as
                // uploads keep failing.
                if (stopRequested && !flushRequested && events.isEmpty()) {
                    doQuit = true;
                } else {
                    sleepFor(retryDelayMs);
                }
            }
        }

        /**
         * Rebuilds an upload from a stored file: the session id comes from the file name and the
         * collector from the JSON saved in the file.
         */
        private void uploadFile(String filePath) {
            try {
                String payloadStr = FileIo.readText(filePath);
                String sessionId = parseSessionId(filePath);
                String collector = parseCollector(payloadStr);

                uploadInProgress = true;

                // Payloads saved with a collector URL are uploaded with uploadSessionDataAs for
                // that collector, and the rest with uploadSessionData.
                if (collector == null) {
                    uploader.uploadSessionData("20201015-ae355ec", sessionId, payloadStr, new FileUploadCallback(filePath));
                } else {
                    uploader.uploadSessionDataAs("20201015-ae355ec", sessionId, collector, payloadStr, new FileUploadCallback(filePath));
                }
            } catch (Exception e) {
                uploadInProgress = false;
            }
        }

        /**
         * Runs on the caller's thread. The flush flag must be set first, or with fewer than
         * batchSize events sendBatch takes nothing and this loop does not end.
         */
        private void drainEvents() {
            while (!events.isEmpty()) {
                sendBatch();
            }
        }

        /**
         * Removes up to n events from the head, keeping their order; n 50 with 20 queued gives 20.
         * Callers hold the lock.
         */
        private List<Event> takeBatch(int n) {
            Vector<Event> batch = new Vector<Event>(n);
            while (n > 0 && events.size() > 0) {
                batch.add(events.remove(0));
                n--;
            }
            return batch;
        }

        /**
         * Serialises the batch the same way as sendBatch, but hands it to the uploader when one
         * exists. PayloadUploadCallback writes it to disk if the upload fails.
         */
        private void uploadBatch(List<Event> batch) {
            try {
                if (batch.size() == 0) {
                    return;
                }

                JSONArray array = buildEventsArray(batch);
                JSONObject json = new JSONObject();
                json.put(EVENTS_KEY, array);
                if (uploader != null && uploader.serverUrl != null) {
                    json.put(COLLECTOR_KEY, uploader.serverUrl);
                }
                final String payload = json.toString();

                // With no session config there is no session id to upload under, so the batch goes
                // to disk under the default id. Without an uploader it goes to disk under its own id.
                if (config == null || uploader == null) {
                    String sessionId = config != null ? config.getSessionId() : SessionConfig.DEFAULT_SESSION_ID;
                    writeEventsFile(sessionId, payload);
                } else {
                    uploadInProgress = true;
                    PayloadUploadCallback callback = new PayloadUploadCallback(payload);
                    // Storing the id on the callback lets onFailure name the fallback file without
                    // going back to the sender.
                    callback.sessionId = config.getSessionId();
                    uploader.uploadSessionData("20201015-ae355ec", config.getSessionId(), payload, callback);
                }
            } catch (Exception e) {
                uploadInProgress = false;
            }
        }

        public void requestStopSender() {
            this.stopRequested = true;
        }

        /**
         * The flag is set outside the lock, and the run loop reads it on its next pass.
         */
        public void requestFlush() {
            this.flushRequested = true;
            synchronized (lock) {
                events.size();
            }
        }

        /**
         * An interrupt only cuts one sleep short; the loop keeps running.
         */
        private void sleepFor(long delayMs) {
            try {
                Thread.sleep(delayMs);
            } catch (InterruptedException e) {
                // no-op
            }
        }

        /**
         * Renames each anonymous file in place and keeps its list position, so upload order stays
         * the same. The last dot-separated token is kept: "lanviza-events.anonymous.000003"
         * becomes "lanviza-events.<newSessionId>.000003".
         */
        public void renameAnonymousFiles(String newSessionId) {
            FileUtils.sanitize(newSessionId);

            synchronized (lock) {
                for (int i = 0; i < pendingFiles.size(); i++) {
                    String path = FileUtils.sanitize(pendingFiles.get(i));
                    if (path.contains("anonymous")) {
                        File f = new File(path);

                        // The part after the last dot is the zero-padded file counter, which the
                        // new name keeps.
                        String[] tokens = path.split("\\.");
                        String extension = tokens[tokens.length - 1];

                        String parentPath = f.getParent();
                        String newPath = FileUtils.sanitize(parentPath + "/lanviza-events." + newSessionId + "." + extension);
                        FileUtils.sanitize(newPath);
                        f.renameTo(new File(newPath));

                        pendingFiles.remove(i);
                        pendingFiles.add(i, newPath);
                    }
                }
            }
        }
    }

    /**
     * Lists files in the storage directory whose names start with the event-file prefix. listFiles
     * returns null if the directory is missing or unreadable, and it gives no set order, so files
     * are appended in whatever order the platform returns.
     */
    private void scanPendingFiles() {
        if (storageDir == null) {
            return;
        }

        File baseDir = new File(storageDir);
        File[] pending = baseDir.listFiles(new PrefixFileFilter("lanviza-events"));
        if (pending == null) {
            return;
        }

        synchronized (lock) {
            for (File f : pending) {
                pendingFiles.add(f.getAbsolutePath());
            }
        }
    }

    /**
     * Needs the sender built by initialize. It renames anonymous entries already in pendingFiles
     * to the config's session id.
     */
    private void applySessionId() {
        if (this.sender.config != null) {
            String recoveryId = this.sender.config.getSessionId();
            this.sender.renameAnonymousFiles(recoveryId);
        }
    }

    /**
     * Returns the token between the file marker and the next dot: "/d/lanviza-events.abc.000001"
     * gives "abc". Returns null if the marker is missing or no dot follows it.
     */
    private static String parseSessionId(String filePath) {
        String sessionId = null;
        String fileSeparator = "/lanviza-events.";
        // lastIndexOf means a directory name that also contains the marker does not change the
        // result.
        int idx = filePath.lastIndexOf(fileSeparator);
        if (idx >= 0) {
            idx += fileSeparator.length();
            int end = filePath.indexOf('.', idx);
            if (end > 0) {
                sessionId = filePath.substring(idx, end);
            }
        }
        return sessionId;
    }

    /**
     * Returns null when the text is not a JSON object or has no collector entry, and uploadFile
     * then uses the plain upload call.
     */
    private static String parseCollector(String payloadStr) {
        String c = null;
        try {
            JSONObject payload = new JSONObject(payloadStr);
            c = payload.getString(COLLECTOR_KEY);
        } catch (JSONException e) {
        }
        return c;
    }

    /**
     * Keeps the batch order in the JSON array.
     */
    private static JSONArray buildEventsArray(List<Event> list) {
        JSONArray array = new JSONArray();
        for (Event event : list) {
            array.put(event.toJson());
        }
        return array;
    }

    /**
     * Tracks the upload of one stored file: deleted on success, put back at the head of
     * pendingFiles on failure.
     */
    public class FileUploadCallback extends ResponseCallback {

        private String filePath;

        private FileUploadCallback(String filePath) {
            this.filePath = filePath;
        }

        @Override
        public void onStart() {
            super.onStart();
            // Clearing the flag when the request starts, not when it ends, lets the run loop start
            // the next send on its next pass.
            uploadInProgress = false;
        }

        @Override
        public void onSuccess(String json) {
            super.onSuccess(json);
            File f = new File(filePath);
            f.delete();
            retryDelayMs = INITIAL_RETRY_DELAY_MS;
        }

        @Override
        public void onFailure(Throwable e, String error) {
            super.onFailure(e, error);
            synchronized (lock) {
                // Putting the file back at the head makes it the next one retried.
                pendingFiles.add(0, filePath);
            }
            retryDelayMs = Math.min(retryDelayMs * 2, MAX_RETRY_DELAY_MS);
        }

    }

    /**
     * Tracks an in-memory batch upload, keeping the payload so a failure can still save it to a
     * file.
     */
    public class PayloadUploadCallback extends ResponseCallback {

        private String payload;
        private String sessionId;

        public PayloadUploadCallback(String payload) {
            this.payload = payload;
        }

        @Override
        public void onStart() {
            super.onStart();
            uploadInProgress = false;
        }

        @Override
        public void onSuccess(String json) {
            super.onSuccess(json);
            retryDelayMs = INITIAL_RETRY_DELAY_MS;
        }

        @Override
        public void onFailure(Throwable e, String error) {
            super.onFailure(e, error);
            EventSender s = sender;
            // Takes the session id set on the callback first, then the current sender's config,
            // then the default id.
            String sessionId = this.sessionId != null ? this.sessionId : s != null && s.config != null ? s.config.getSessionId() : SessionConfig.DEFAULT_SESSION_ID;
            writeEventsFile(sessionId, payload);
            retryDelayMs = Math.min(retryDelayMs * 2, MAX_RETRY_DELAY_MS);
        }

    }

    public boolean isSenderPaused() {
        return sender != null ? sender.paused : false;
    }

    public void setStorageDir(String storageDir) {
        this.storageDir = storageDir;
    }

    /**
     * Turns later passes into disk writes and asks for a flush so the queued events are written
     * out.
     */
    public void requestStop() {
        this.stopped = true;
        flush();
    }

    public void setSession(RecordingSettings session) {
        this.session = session;
    }

    /**
     * Automatically adds a timestamp to the event, and adds it to the queue
     */
    public synchronized void enqueue(final Event event) {
        enqueueAt(event, null);
    }

    /**
     * Drops the event while paused. A timestamp of -1 is replaced only when a sender with config
     * exists, by converting atTime or the current time into session time from the config's start
     * time.
     */
    public synchronized void enqueueAt(final Event event, final Long atTime) {
        if (isSenderPaused()) {
            return;
        }

        if (sender != null && sender.config != null && event.getTimestamp() == -1) {
            long t = atTime == null ? System.currentTimeMillis() : atTime;
            event.setTimestamp(clock.sessionTime(t, sender.config.getStartTime()));
        }

        synchronized (lock) {
            if (events.size() < MAX_PENDING_EVENTS) {
                events.add(event);
            }
        }
    }

    public void enqueueTypeEvent(int eventType) {
        final HashMap<String, Object> map = new HashMap<String, Object>(1);
        map.put("type", eventType);
        Event event = new Event(16, map);
        enqueue(event);
    }

    /**
     * Builds the same map as enqueueTypeEvent plus one extra entry, which replaces the type if its
     * key is also "type".
     */
    public void enqueueKeyedEvent(int eventType, String clave, Object valor) {
        final HashMap<String, Object> map = new HashMap<String, Object>(2);
        map.put("type", eventType);
        map.put(clave, valor);
        Event event = new Event(16, map);
        enqueue(event);
    }

    /**
     * Writes an event payload to a numbered file in the storage directory and queues the file for upload
     */
    private void writeEventsFile(String sessionId, String payload) {
        // Without a storage directory the payload is discarded.
        if (storageDir == null) {
            return;
        }

        String filePath;
        synchronized (lock) {
            // The counter is per instance and starts at 1, skipping numbers whose file already
            // exists. It is zero-padded to six digits, so 7 gives "000007".
            do {
                fileCounter++;
                filePath = storageDir + "/lanviza-events." + sessionId + "." + String.format("%06d", fileCounter);
            } while (new File(filePath).exists());
        }
        payload.length();

        FileUtils.sanitize(filePath);
        try {
            // The path is added to pendingFiles only after the write succeeds, so the sender never
            // picks up a file that failed to write.
            FileIo.writeBytes(filePath, payload.getBytes("UTF-8"));
            int byteCount = payload.getBytes().length;
            synchronized (lock) {
                pendingFiles.add(filePath);
            }
        } catch (Exception e) {
            FileUtils.sanitize(sessionId);
        }
    }

    public void flush() {
        if (sender != null) {
            sender.requestFlush();
        }
    }

    /**
     * Must run before startSender and before flush or stop have any effect, since those do nothing
     * while sender is null.
     */
    public void initialize(SessionConfig config) {
        this.sender = new EventSender(config, this.events, Event.getBatchSize());
        applySessionId();
        clock.start();
    }

    public void startSender() {
        if (sender != null) {
            sender.start();
        }
    }

    /**
     * Pauses first so new events are dropped, then writes every queued event to files on the
     * calling thread.
     */
    public void stop() {
        setSenderPaused(true);
        if (sender != null) {
            sender.requestFlush();
            sender.drainEvents();
        }
    }

    /**
     * The thread keeps running until its queue is empty and its flush is done. Nulling sender and
     * swapping events leaves that thread with the old vector, and later enqueues go to a queue no
     * sender reads.
     */
    @Override
    public synchronized void destroy() {
        setSenderPaused(true);
        flush();
        if (sender != null) {
            sender.requestStopSender();
            sender = null;
            events = new Vector<Event>();
        }
    }

    public List<Event> getEvents() {
        // A read-only live view of the current vector, not a snapshot.
        return Collections.unmodifiableList(events);
    }

    /**
     * Before initialize there is no sender, so this call has no effect.
     */
    public void setSenderPaused(boolean paused) {
        if (sender != null) {
            sender.paused = paused;
        }
    }

}
