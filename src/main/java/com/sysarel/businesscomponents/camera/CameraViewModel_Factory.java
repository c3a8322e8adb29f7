/*
 * Dagger factory for the argument-free CameraViewModel: create() returns the shared INSTANCE, and
 * get() goes through newInstance(), which only calls the constructor.
 */
package com.sysarel.businesscomponents.camera;

import dagger.internal.Factory;

/**
 * The view model takes no arguments, so one stateless factory serves every caller; each get()
 * still makes a new CameraViewModel.
 */
public final class CameraViewModel_Factory implements Factory<CameraViewModel> {
  @Override
  public CameraViewModel get() {
    return newInstance();
  }

  public static CameraViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CameraViewModel newInstance() {
    return new CameraViewModel();
  }

  /**
   * Loaded, and INSTANCE built, on the first create() call, once and thread-safely.
   */
  private static final class InstanceHolder {
    private static final CameraViewModel_Factory INSTANCE = new CameraViewModel_Factory();
  }
}
