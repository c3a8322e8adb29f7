/*
 * Dagger factory for the argument-free view model: get() delegates to newInstance(), which only
 * calls the constructor, and create() returns the shared INSTANCE.
 */
package com.sysarel.businesscomponents.bottomsheet;

import dagger.internal.Factory;

/**
 * The view model takes no arguments, so one stateless factory serves every caller; each get()
 * still makes a new HardwareActionsViewModel.
 */
public final class HardwareActionsViewModel_Factory implements Factory<HardwareActionsViewModel> {
  @Override
  public HardwareActionsViewModel get() {
    return newInstance();
  }

  public static HardwareActionsViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HardwareActionsViewModel newInstance() {
    return new HardwareActionsViewModel();
  }

  /**
   * The JVM builds INSTANCE when create() first loads this holder, once and thread-safely.
   */
  private static final class InstanceHolder {
    private static final HardwareActionsViewModel_Factory INSTANCE = new HardwareActionsViewModel_Factory();
  }
}
