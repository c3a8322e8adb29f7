/*
 * Dagger factory for the argument-free VehiclesListViewModel; create returns one shared factory
 * instance instead of a new one.
 */
package com.sysarel.businesscomponents.vehicle;

import dagger.internal.Factory;

/**
 * The view model takes no arguments, so one stateless factory serves every caller; each get()
 * still makes a new VehiclesListViewModel.
 */
public final class VehiclesListViewModel_Factory implements Factory<VehiclesListViewModel> {
  @Override
  public VehiclesListViewModel get() {
    return newInstance();
  }

  public static VehiclesListViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VehiclesListViewModel newInstance() {
    return new VehiclesListViewModel();
  }

  /**
   * The holder class loads only when create first reads it, so the shared factory is built once,
   * lazily, without locking.
   */
  private static final class InstanceHolder {
    private static final VehiclesListViewModel_Factory INSTANCE = new VehiclesListViewModel_Factory();
  }
}
