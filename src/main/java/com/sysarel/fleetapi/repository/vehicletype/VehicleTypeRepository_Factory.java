/*
 * Builds VehicleTypeRepository objects from a provider of the remote data source and a provider of
 * VehicleTypeDao. get resolves both and passes them to newInstance, which calls the constructor
 * directly.
 */
package com.sysarel.fleetapi.repository.vehicletype;

import com.sysarel.fleetapi.persistence.dao.VehicleTypeDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehicleTypeRepository_Factory implements Factory<VehicleTypeRepository> {
  private final Provider<VehicleTypeRemoteDataSource> remoteProvider;

  private final Provider<VehicleTypeDao> localProvider;

  public VehicleTypeRepository_Factory(Provider<VehicleTypeRemoteDataSource> remoteProvider,
      Provider<VehicleTypeDao> localProvider) {
    this.remoteProvider = remoteProvider;
    this.localProvider = localProvider;
  }

  @Override
  public VehicleTypeRepository get() {
    // The remote provider is resolved first and the DAO provider second. Both are resolved on
    // every call, so each get returns a separate repository.
    return newInstance(remoteProvider.get(), localProvider.get());
  }

  public static VehicleTypeRepository_Factory create(
      Provider<VehicleTypeRemoteDataSource> remoteProvider,
      Provider<VehicleTypeDao> localProvider) {
    return new VehicleTypeRepository_Factory(remoteProvider, localProvider);
  }

  public static VehicleTypeRepository newInstance(VehicleTypeRemoteDataSource remote,
      VehicleTypeDao local) {
    return new VehicleTypeRepository(remote, local);
  }
}
