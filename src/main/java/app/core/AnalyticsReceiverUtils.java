/*
 * Checks once whether the analytics receiver component is available and caches the answer in a
 * static field for later calls.
 */
package app.core;

import android.content.Context;

import java.util.Objects;

public final class AnalyticsReceiverUtils {
  public static AnalyticsTracker analyticsTracker;
  public static Boolean analyticsReceiverEnabled;
  public static Object lock = new Object();

  public static boolean isAnalyticsReceiverEnabled(Context context) {
    Objects.requireNonNull(context, "null reference");
    Boolean enabled = AnalyticsReceiverUtils.analyticsReceiverEnabled;
    // A null Boolean means not yet checked; once set, either true or false is returned without
    // asking ComponentUtils again.
    if (enabled != null) {
      return enabled;
    }

    boolean e = ComponentUtils.isComponentAvailable(context, "com.google.android.gms.analytics.AnalyticsReceiver", false);
    AnalyticsReceiverUtils.analyticsReceiverEnabled = e;

    return e;
  }
}
