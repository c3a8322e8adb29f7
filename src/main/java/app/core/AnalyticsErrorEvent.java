/*
 * Wraps an i2 event and reports it as ANALYTICS_ERROR; errorCount is one static AtomicInteger,
 * starting at zero, shared by all instances.
 */
package app.core;

import java.util.concurrent.atomic.AtomicInteger;

public final class AnalyticsErrorEvent extends AnalyticsEvent {
  public static final AtomicInteger errorCount = new AtomicInteger(0);
  
  public AnalyticsErrorEvent(com.flurry.sdk.i2 event) {
    super(event);
  }
  
  @Override
  public com.flurry.sdk.j2 getCategory() {
    return com.flurry.sdk.j2.ANALYTICS_ERROR;
  }
}
