/*
 * Creates LogRepository objects for Dagger by resolving a LogService from the stored provider on
 * each get and passing it to the repository constructor.
 */
package com.sysarel.fleetapi.repository;

import com.sysarel.fleetapi.service.LogService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogRepository_Factory implements Factory<LogRepository> {
  private final Provider<LogService> serviceProvider;

  public LogRepository_Factory(Provider<LogService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public LogRepository get() {
    return newInstance(serviceProvider.get());
  }

  public static LogRepository_Factory create(Provider<LogService> serviceProvider) {
    return new LogRepository_Factory(serviceProvider);
  }

  /**
   * Shared construction path; get routes through here, so both ways build the repository
   * identically.
   */
  public static LogRepository newInstance(LogService service) {
    return new LogRepository(service);
  }
}
