/*
 * Builds FleetRemoteConfig objects by taking a FleetConfiguration from the injected provider on
 * each get() and handing it to the constructor.
 */
package com.sysarel.businesscomponents.configuration;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FleetRemoteConfig_Factory implements Factory<FleetRemoteConfig> {
  private final Provider<FleetConfiguration> configProvider;

  public FleetRemoteConfig_Factory(Provider<FleetConfiguration> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public FleetRemoteConfig get() {
    // A new FleetRemoteConfig is made on every call; only the wrapped configuration can be shared,
    // depending on how the provider is scoped.
    return newInstance(configProvider.get());
  }

  public static FleetRemoteConfig_Factory create(Provider<FleetConfiguration> configProvider) {
    return new FleetRemoteConfig_Factory(configProvider);
  }

  public static FleetRemoteConfig newInstance(FleetConfiguration config) {
    return new FleetRemoteConfig(config);
  }
}
