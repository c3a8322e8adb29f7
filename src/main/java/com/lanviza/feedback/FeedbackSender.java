/*
 * Stores user feedback as JSON data files, each with an optional screenshot file, in a folder, and
 * later uploads them. saveFeedback writes a pair whose names share one millisecond timestamp.
 * sendStoredFeedback lists the prefixed files, rebuilds request parameters from each data file,
 * attaches the screenshot with the same timestamp, and passes the request to an Uploader. It uses
 * a session upload when the JSON holds a sessionToken and an anonymous upload when it does not. A
 * static set shared across calls marks names whose upload is in flight, so repeated calls skip
 * them until the upload callback removes the name.
 */
package com.lanviza.feedback;

import com.lanviza.Constants;
import com.lanviza.library.http.RequestParams;
import com.lanviza.net.upload.UploadCallback;
import com.lanviza.net.upload.Uploader;
import com.lanviza.util.FileIo;
import com.lanviza.text.PrefixFileFilter;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class FeedbackSender {

    /**
     * Created by the first sendStoredFeedback call that finds files and kept for later calls; it
     * stays null until then, so getSentFiles can return null.
     */
    private static Set<String> sentFiles = null;

    /**
     * Hands out the live set rather than a copy, so callers see the names that are currently
     * marked.
     */
    public static Set getSentFiles() {
        return sentFiles;
    }

    private static void logMessage(String msg) {
        String tag = Constants.TAG;
    }

    private static void logError(String msg, Throwable e) {
        String tag = Constants.TAG;
    }

    /**
     * Holds the files written by one saveFeedback call; screenshotFile is null when no screenshot
     * was given.
     */
    public static class FeedbackFiles {

        public final File dataFile;
        public final File screenshotFile;

        public FeedbackFiles(File dataFile, File screenshotFile) {
            this.dataFile = dataFile;
            this.screenshotFile = screenshotFile;
        }

        /**
         * Skips any file that is null or already gone, and ignores the boolean result of delete.
         */
        public void deleteFiles() {
            if (dataFile != null && dataFile.exists()) {
                dataFile.delete();
            }
            if (screenshotFile != null && screenshotFile.exists()) {
                screenshotFile.delete();
            }
        }

    }

    // should match "lanviza-feedback*" files under given folder
    private static String[] listFeedbackFiles(String folder) {
        String tag = Constants.TAG;
        // A null folder, an empty listing, a null from File.list (missing or unreadable folder)
        // and any exception all return null, so callers need only one check.
        if (null == folder) {
            return null;
        }
        try {
            File feedbackFolder = new File(folder + "/");

            // Only names starting with "lanviza-feedback" are listed; names are returned
            // relative to the folder.
            String[] results = feedbackFolder.list(new PrefixFileFilter("lanviza-feedback"));
            if (null != results && 0 < results.length) {
                logMessage("Found " + results.length + " feedback");
                return results;
            } else {
                logMessage("No previous feedback found");
            }
        } catch (Exception e) {
            logError("Can't send old feedback", e);
        }
        return null;
    }

    // saves feedback data and screenshot in 2 files (if screenshot is provided)
    public static FeedbackFiles saveFeedback(Map<String, String> data, byte[] screenshot, String folder) {

        // get current time
        long timeMillis = System.currentTimeMillis();
        // save feedback data
        File feedbackFile = new File(folder + "/lanviza-feedback.data." + timeMillis);
        // Each map entry becomes a string member, which sendStoredFeedback later reads back key by
        // key.
        JSONObject jsonData = new JSONObject(data);
        // getBytes uses the platform default charset, and FileIo.readString reads the file back
        // later.
        FileIo.writeBytes(feedbackFile, jsonData.toString().getBytes());

        // if has screenshot, save it on a different file with same timestamp reference
        if (screenshot != null) {
            File screenshotFile = new File(folder + "/lanviza-feedback.screenshot." + timeMillis);
            FileIo.writeBytes(screenshotFile, screenshot);
            return new FeedbackFiles(feedbackFile, screenshotFile);
        } else {
            return new FeedbackFiles(feedbackFile, null);
        }

    }

    /**
     * Starts one asynchronous upload per stored data file and returns without waiting for any of
     * them.
     */
    public static void sendStoredFeedback(String folder, final Uploader uploader) {

        String[] files = listFeedbackFiles(folder);
        if (null == files) {
            return;
        }

        if (sentFiles == null) {
            sentFiles = new HashSet<>();
        }

        for (final String fileName : files) {
            try {
                // A name is marked before anything is read, so a read or parse failure below
                // leaves it marked and later calls on the same set skip it.
                if (!sentFiles.contains(fileName)) {
                    sentFiles.add(fileName);
                } else {
                    continue;
                }

                String tag = Constants.TAG;

                File file = new File(folder + "/" + fileName);

                // Screenshot files are never sent on their own; each is picked up only through the
                // data file with the same timestamp.
                if (!fileName.contains(".screenshot.")) {
                    if (fileName.contains("lanviza-feedback.data.")) {
                        // For "lanviza-feedback.data.1600000000000" the suffix is
                        // "1600000000000", which locates
                        // "lanviza-feedback.screenshot.1600000000000".
                        String suffix = getFileSuffix(file);

                        String fileContent = FileIo.readString(file);

                        logMessage("Read this from file: '" + fileContent + "'");

                        RequestParams rq = new RequestParams();
                        // Invalid JSON throws here, and the catch at the end of the loop logs it
                        // and moves on to the next name.
                        JSONObject json = new JSONObject(fileContent);
                        Iterator<String> it = json.keys();
                        while (it.hasNext()) {
                            String key = it.next();
                            // Every key is copied as a string parameter, sessionToken included.
                            rq.put(key, json.getString(key));
                        }

                        // This File object is built even when no screenshot exists, because its
                        // path is still passed to the upload callbacks.
                        File screenshotFile = new File(folder + "/lanviza-feedback.screenshot." + suffix);

                        if (screenshotFile.exists()) {
                            byte[] screenshot = FileIo.readBytes(screenshotFile);
                            // If the screenshot cannot be read, the feedback is sent without it.
                            if (screenshot != null) {
                                rq.put("screenshot", new ByteArrayInputStream(screenshot));
                            }
                        }

                        String sessionToken = null;
                        if (json.has("sessionToken")) {
                            sessionToken = json.getString("sessionToken");
                        }

                        // Whether the JSON holds sessionToken decides the upload route:
                        // startSession when it is present, sendUserData when it is not.
                        if (sessionToken != null) {
                            logMessage("Sending feedback with sessionToken " + sessionToken);
                            uploader.startSession(rq, new UploadCallback(false, file.getAbsolutePath(), screenshotFile.getAbsolutePath()) {
                                @Override
                                public void onSuccess(String response) {
                                    super.onSuccess(response);
                                    // The callback's base handling runs first; then the name is
                                    // unmarked so a later call can pick the file up again if it
                                    // still exists.
                                    sentFiles.remove(fileName);
                                }

                                @Override
                                public void onFailure(Throwable error, String content) {
                                    super.onFailure(error, content);
                                    sentFiles.remove(fileName);
                                }

                            });
                        } else {
                            logMessage("Sending anonymous feedback");
                            uploader.sendUserData(rq,
                                    new UploadCallback(false, file.getAbsolutePath(), screenshotFile.getAbsolutePath()) {
                                        @Override
                                        public void onSuccess(String response) {
                                            super.onSuccess(response);
                                            // Unmarks the name just as the session branch does,
                                            // whether the upload succeeded or failed.
                                            sentFiles.remove(fileName);
                                        }

                                        @Override
                                        public void onFailure(Throwable error, String content) {
                                            super.onFailure(error, content);
                                            sentFiles.remove(fileName);
                                        }
                                    }
                            );
                        }
                    }
                }
            } catch (Exception e) {
                // The catch is per file, so one bad file does not stop the remaining ones.
                logError("Could not read stack feedback data from " + fileName, e);
            }
        }
    }

    /**
     * Counts only names containing ".data.", so a saved data and screenshot pair counts as one; a
     * null or empty listing gives 0.
     */
    public static int countFeedbackData(String folder) {
        String[] files = listFeedbackFiles(folder);
        if (null == files) {
            return 0;
        }

        int count = 0;
        for (String fileName : files) {
            if (fileName.contains(".data.")) {
                count++;
            }
        }

        return count;
    }

    /**
     * Takes the text after the last dot. "lanviza-feedback.data.1600000000000" gives
     * "1600000000000", a name with no dot gives the whole name (lastIndexOf is -1), and a trailing
     * dot gives "".
     */
    private static String getFileSuffix(File file) {
        String name = file.getName();
        String suffix = "";
        try {
            int i = name.lastIndexOf(".");
            suffix = name.substring(i + 1);
        } catch (Exception e) {
            // ignore
        }
        return suffix;
    }

}
