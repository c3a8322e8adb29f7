/*
 * Timber tree that turns each log entry except VERBOSE and DEBUG into a Crashlytics non-fatal
 * report, carrying the priority and message as custom keys.
 */
package app.util

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class FirebaseCrashReportTree : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String?, t: Throwable?) {

        /* Do not log NEITHER debug nor verbose messages. */
        if (priority == Log.VERBOSE || priority == Log.DEBUG) return

        // Without a throwable, an Exception is built from the message, or from UNKNOWN_EXCEPTION
        // when that is null too, so every entry is recorded.
        val throwable = t ?: Exception(message ?: UNKNOWN_EXCEPTION)
        val crashReporting = FirebaseCrashlytics.getInstance()

        with(crashReporting) {
            setCustomKey(CRASH_KEY_PRIORITY, priority)

            message?.let {
                setCustomKey(CRASH_KEY_MESSAGE, it)
                log(it)
            }

            recordException(throwable)
        }
    }

    companion object {
        private const val CRASH_KEY_MESSAGE = "message"
        private const val CRASH_KEY_PRIORITY = "priority"
        private const val UNKNOWN_EXCEPTION = "UnknownException"
    }
}
