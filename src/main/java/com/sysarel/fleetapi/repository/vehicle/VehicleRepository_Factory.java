/*
 * Builds VehicleRepository objects by resolving a VehicleRemoteDataSource and a VehicleDao from
 * two providers and passing both to the repository constructor through newInstance.
 */
package com.sysarel.fleetapi.repository.vehicle;

import com.sysarel.fleetapi.persistence.dao.VehicleDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehicleRepository_Factory implements Factory<VehicleRepository> {
  private final Provider<VehicleRemoteDataSource> remoteProvider;

  private final Provider<VehicleDao> localProvider;

  public VehicleRepository_Factory(Provider<VehicleRemoteDataSource> remoteProvider,
      Provider<VehicleDao> localProvider) {
    this.remoteProvider = remoteProvider;
    this.localProvider = localProvider;
  }

  @Override
  public VehicleRepository get() {
    return newInstance(remoteProvider.get(), localProvider.get());
  }

  public static VehicleRepository_Factory create(
      Provider<VehicleRemoteDataSource> remoteProvider, Provider<VehicleDao> localProvider) {
    return new VehicleRepository_Factory(remoteProvider, localProvider);
  }

  /**
   * The static entry point takes resolved values, so it can be called without providers. Each call
   * constructs a new repository around the given remote and local sources.
   */
  public static VehicleRepository newInstance(VehicleRemoteDataSource remote, VehicleDao local) {
    return new VehicleRepository(remote, local);
  }
}
