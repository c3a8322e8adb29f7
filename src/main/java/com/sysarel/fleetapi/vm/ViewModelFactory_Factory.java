/*
 * Builds ViewModelFactory objects from a provider of a map that keys ViewModel classes to
 * providers of those view models. get resolves the map and passes it to the ViewModelFactory
 * constructor.
 */
package com.sysarel.fleetapi.vm;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelFactory_Factory<T> implements Factory<ViewModelFactory<T>> {
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsProvider;

  public ViewModelFactory_Factory(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsProvider) {
    this.viewModelsProvider = viewModelsProvider;
  }

  @Override
  public ViewModelFactory<T> get() {
    return newInstance(viewModelsProvider.get());
  }

  /**
   * The type parameter T is only carried through to the ViewModelFactory. Nothing here checks T
   * against the map's keys, and create does not resolve the map.
   */
  public static <T> ViewModelFactory_Factory<T> create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsProvider) {
    return new ViewModelFactory_Factory<T>(viewModelsProvider);
  }

  public static <T> ViewModelFactory<T> newInstance(
      Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels) {
    return new ViewModelFactory<T>(viewModels);
  }
}
