/*
 * Logging helpers under the "Vision" tag that format the message only when the tag is loggable at
 * the needed level, returning 0 otherwise.
 */
package app.core;

import android.annotation.SuppressLint;
import android.util.Log;

public class VisionLogger {
    public static int logDebug(String format, Object... args) {
        if (Log.isLoggable("Vision", 3)) {
            return Log.d("Vision", String.format(format, args));
        }
        return 0;
    }

    @SuppressLint({"LogTagMismatch"})
    public static int logError(Throwable throwable, String str, Object... args) {
        // Level 6 is ERROR and 3 is DEBUG. The stack trace is logged only when debug is also on;
        // otherwise the throwable is appended as text after ": ".
        if (Log.isLoggable("Vision", 6)) {
            if (Log.isLoggable("Vision", 3)) {
                return Log.e("Vision", String.format(str, args), throwable);
            }
            String message = String.format(str, args);
            String valueOf = String.valueOf(throwable);
            int strLength = StringUtil.lengthPlus(message, 2) + valueOf.length();
            return Log.e("Vision", new StringBuilder(strLength).append(message).append(": ").append(valueOf).toString());
        }
        return 0;
    }
}
