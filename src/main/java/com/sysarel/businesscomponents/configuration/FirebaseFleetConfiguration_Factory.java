/*
 * Builds FirebaseFleetConfiguration objects for the dependency graph by taking a
 * FirebaseRemoteConfig from the injected provider on each get() and passing it to the constructor.
 */
package com.sysarel.businesscomponents.configuration;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseFleetConfiguration_Factory implements Factory<FirebaseFleetConfiguration> {
  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  public FirebaseFleetConfiguration_Factory(Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public FirebaseFleetConfiguration get() {
    // Each call asks the provider again, so instances share one remote config only when that
    // provider is scoped, as DaggerConfigComponent does with DoubleCheck.
    return newInstance(remoteConfigProvider.get());
  }

  public static FirebaseFleetConfiguration_Factory create(
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    return new FirebaseFleetConfiguration_Factory(remoteConfigProvider);
  }

  /**
   * Builds directly from an already resolved remote config, with no factory object needed.
   */
  public static FirebaseFleetConfiguration newInstance(FirebaseRemoteConfig remoteConfig) {
    return new FirebaseFleetConfiguration(remoteConfig);
  }
}
