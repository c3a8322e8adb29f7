/*
 * Gathers small shared helpers: a null-tolerant bulk dispose for RxJava subscriptions and one
 * shared Joda formatter for API timestamps.
 */
package com.melrivio.carshare.sdk.utils;

import io.reactivex.disposables.Disposable;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class CommonUtil {

  private static final DateTimeFormatter dtf = DateTimeFormat.forPattern("YYYY-MM-dd'T'HH:mm:ss'Z'");

  /**
   * Skips null entries and ones already disposed, so callers can pass fields that were never
   * subscribed.
   */
  public static void dispose(Disposable... disposables) {
    if (disposables == null) {
      return;
    }

    for (Disposable disposable : disposables) {
      if (disposable != null && !disposable.isDisposed()) {
        disposable.dispose();
      }
    }
  }

  public static DateTimeFormatter getApiDateTimeFormatter() {
    return dtf;
  }
}
