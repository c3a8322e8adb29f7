/*
 * Builds ReservationRepository objects from two providers, one for the remote data source and one
 * for the ReservationDao. get resolves both and passes them to newInstance, which calls the
 * constructor directly.
 */
package com.sysarel.fleetapi.repository.reservation;

import com.sysarel.fleetapi.persistence.dao.ReservationDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReservationRepository_Factory implements Factory<ReservationRepository> {
  private final Provider<ReservationRemoteDataSource> remoteProvider;

  private final Provider<ReservationDao> localProvider;

  public ReservationRepository_Factory(Provider<ReservationRemoteDataSource> remoteProvider,
      Provider<ReservationDao> localProvider) {
    this.remoteProvider = remoteProvider;
    this.localProvider = localProvider;
  }

  @Override
  public ReservationRepository get() {
    // The remote provider is resolved before the DAO provider, and both are resolved anew on each
    // call, so every get returns a fresh repository.
    return newInstance(remoteProvider.get(), localProvider.get());
  }

  public static ReservationRepository_Factory create(
      Provider<ReservationRemoteDataSource> remoteProvider, Provider<ReservationDao> localProvider) {
    return new ReservationRepository_Factory(remoteProvider, localProvider);
  }

  public static ReservationRepository newInstance(ReservationRemoteDataSource remote,
      ReservationDao local) {
    return new ReservationRepository(remote, local);
  }
}
