package com.sysarel.paymentapi;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * The build settings of the payment API library (what its build generated).
 */
public final class BuildConfig {
  public static final HttpLoggingInterceptor.Level LOG_LEVEL = HttpLoggingInterceptor.Level.NONE;
}
