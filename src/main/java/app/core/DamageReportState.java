/*
 * Process-wide static flag. It starts false, is set through setReportSubmitted and goes back to
 * false on reset.
 */
package app.core;

/** Whether the damage report the trip asks for has been sent, until the next reset. */
public final class DamageReportState {

    private static boolean reportSubmitted;

    private DamageReportState() {
    }

    public static boolean isReportSubmitted() {
        return reportSubmitted;
    }

    public static void setReportSubmitted(boolean submitted) {
        reportSubmitted = submitted;
    }

    public static void reset() {
        reportSubmitted = false;
    }
}
