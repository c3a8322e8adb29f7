/*
 * Runs a background job chosen by type; the only job, type 0, uploads saved crash files and trims
 * the directory. When a listener is set on the TraceConfig instance, it lists
 * CrashConfig.crashDir, sorts the entries, hands up to the first ten qualifying files to
 * CrashConfig.uploadFile, then deletes every entry past the tenth. It reads the shared static
 * crashDir and filePrefix from CrashConfig, and target must be the CrashConfig given to the
 * constructor.
 */
package app.core;

import java.io.File;
import java.util.Arrays;
import java.util.Objects;

/**
 * One Runnable whose job depends on type, which the constructor chosen fixes: 0 trace upload.
 * run() casts target by type.
 */
public class BackgroundTask implements Runnable {
    // selects which job run() performs on target
    public final int type;
    /**
     * Holds the CrashConfig from the constructor; run() casts it back to CrashConfig for type 0.
     */
    public final Object target;

    /**
     * This is the only constructor, and it fixes type at 0.
     */
    public BackgroundTask(CrashConfig task) {
        this.type = 0;
        this.target = task;
    }

    @Override
    public void run() {
        switch (this.type) {
            case(0): {
                // With no listener set, nothing is read, uploaded or deleted.
                if (TraceConfig.getInstance().listener != null) {
                    File file = new File(CrashConfig.crashDir);
                    if (!file.exists()) {
                        break;
                    }
                    File[] files = file.listFiles();
                    // listFiles() returns null when crashDir is not a directory or cannot be read;
                    // that case and an empty directory both end the job.
                    if (files != null && files.length != 0) {
                        try {
                            // If the comparator throws, the exception is dropped and the files
                            // keep their listFiles() order, so the upload and delete windows still
                            // apply to that order.
                            Arrays.sort(files, new FileComparator(0));
                        }
                        catch (Exception exception) {}
                        // Caps the upload window at the first ten entries; with 4 files count is
                        // 4, with 14 it is 10.
                        int count = files.length;
                        if (count > 10) {
                            count = 10;
                        }
                        int i = 0;
                        do {
                            if (i >= count) break;
                            File file2 = files[i];
                            // A file qualifies only if it is a regular existing file, its name
                            // contains filePrefix, and it ends in ".txt" or ".zip"; other entries
                            // in the first ten are skipped without counting toward any new limit.
                            if (!file2.isDirectory() && file2.exists() && file2.isFile() && file2.getName().contains(CrashConfig.filePrefix) && (file2.getName().endsWith(".txt") || file2.getName().endsWith(".zip") && file2.exists())) {
                                CrashConfig.uploadFile((CrashConfig) this.target, file2);
                            }
                            ++i;
                        } while (true);
                        // Entries after the first ten are deleted, whatever their name or kind;
                        // for example 14 entries give total - 10 = 4 passes, deleting indexes 10
                        // through 13.
                        if (files.length > 10) {
                            // Throws NullPointerException before any deletion if target is null.
                            Objects.requireNonNull((CrashConfig)this.target);
                            int total = files.length;
                            int j = 0;
                            do {
                                if (j >= total - 10) break;
                                int index = j + 10;
                                if (files[index] != null && files[index].exists()) {
                                    files[index].delete();
                                }
                                ++j;
                            } while (true);
                        }
                    }
                    break;
                }
                break;
            }
        }
    }
}
