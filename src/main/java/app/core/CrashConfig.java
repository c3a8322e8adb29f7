/*
 * Static crash-log settings plus a single instance created lazily. Under Java class-loading rules,
 * Holder's instance is made the first time Holder is touched. The paths sit only in the static
 * fields; the instance holds a context.
 */
package app.core;

import android.content.Context;

import java.io.File;

/**
 * Where the Baidu SDK's crash logs go (crashDir, files named filePrefix...) and their upload,
 * which BackgroundTask runs. Baidu's crash collector cannot be reached from this program, so an
 * upload keeps the file where it is.
 */
public final class CrashConfig {
    public static String cpuAbi;
    public static String filePrefix;
    public static String crashDir;

    public Context context;

    public static final class Holder {
        public static final CrashConfig instance = new CrashConfig();

        private Holder() {
        }
    }

    /** The crash log is not sent anywhere; it stays for the next run. */
    public static boolean uploadFile(CrashConfig config, File file) {
        return false;
    }
}
