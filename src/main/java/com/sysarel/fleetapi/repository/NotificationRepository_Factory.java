/*
 * Gives Dagger a Factory of NotificationRepository; it keeps a NotificationService provider and
 * turns each get into one provider lookup plus one repository construction.
 */
package com.sysarel.fleetapi.repository;

import com.sysarel.fleetapi.service.NotificationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationRepository_Factory implements Factory<NotificationRepository> {
  private final Provider<NotificationService> serviceProvider;

  public NotificationRepository_Factory(Provider<NotificationService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public NotificationRepository get() {
    // Nothing is cached, so two calls return two repositories, which share one service only if the
    // provider returns the same one.
    return newInstance(serviceProvider.get());
  }

  public static NotificationRepository_Factory create(
      Provider<NotificationService> serviceProvider) {
    return new NotificationRepository_Factory(serviceProvider);
  }

  public static NotificationRepository newInstance(NotificationService service) {
    return new NotificationRepository(service);
  }
}
