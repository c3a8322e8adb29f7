/*
 * Builds ReservationRemoteDataSource objects for Dagger. get pulls a ReservationService from the
 * held provider and passes it to newInstance, so each call to get returns a new data source.
 */
package com.sysarel.fleetapi.repository.reservation;

import com.sysarel.fleetapi.service.ReservationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReservationRemoteDataSource_Factory implements Factory<ReservationRemoteDataSource> {
  private final Provider<ReservationService> serviceProvider;

  public ReservationRemoteDataSource_Factory(Provider<ReservationService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ReservationRemoteDataSource get() {
    // The service provider is asked again on every call, so whether data sources share a service
    // depends on how that provider was wrapped.
    return newInstance(serviceProvider.get());
  }

  public static ReservationRemoteDataSource_Factory create(
      Provider<ReservationService> serviceProvider) {
    return new ReservationRemoteDataSource_Factory(serviceProvider);
  }

  public static ReservationRemoteDataSource newInstance(ReservationService service) {
    return new ReservationRemoteDataSource(service);
  }
}
