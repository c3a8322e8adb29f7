/*
 * Builds the configuration graph. One FirebaseRemoteConfig per component feeds
 * FirebaseFleetConfiguration, which is itself scoped and served as the FleetConfiguration binding.
 * getFirebaseRemoteConfig returns the shared remote config. getFleetRemoteConfig wraps the shared
 * configuration in a new FleetRemoteConfig on each call.
 */
package com.sysarel.businesscomponents.di.configuration;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.sysarel.businesscomponents.configuration.FirebaseFleetConfiguration;
import com.sysarel.businesscomponents.configuration.FirebaseFleetConfiguration_Factory;
import com.sysarel.businesscomponents.configuration.FleetConfiguration;
import com.sysarel.businesscomponents.configuration.FleetRemoteConfig;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class DaggerConfigComponent implements ConfigComponent {
  private Provider<FleetConfiguration> bindFirebaseConfigProvider;

  private Provider<FirebaseFleetConfiguration> firebaseFleetConfigurationProvider;

  private Provider<FirebaseRemoteConfig> provideFirebaseRemoteConfigProvider;

  private DaggerConfigComponent() {
    initialize();

  }

  public static Builder builder() {
    return new Builder();
  }

  public static ConfigComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize() {
    // Order matters: remote config first, then the factory capturing it, then the scoped binding
    // wrapped around that factory.
    this.provideFirebaseRemoteConfigProvider = DoubleCheck.provider(ConfigModule_Companion_ProvideFirebaseRemoteConfigFactory.create());
    this.firebaseFleetConfigurationProvider = FirebaseFleetConfiguration_Factory.create(provideFirebaseRemoteConfigProvider);
    // The raw cast lets the FirebaseFleetConfiguration provider stand in for the
    // FleetConfiguration binding; DoubleCheck builds it at most once per component.
    this.bindFirebaseConfigProvider = DoubleCheck.provider((Provider) firebaseFleetConfigurationProvider);
  }

  @Override
  public FleetRemoteConfig getFleetRemoteConfig() {
    // Returns a new FleetRemoteConfig on each call, but every one wraps the same
    // FleetConfiguration instance.
    return new FleetRemoteConfig(bindFirebaseConfigProvider.get());
  }

  @Override
  public FirebaseRemoteConfig getFirebaseRemoteConfig() {
    return provideFirebaseRemoteConfigProvider.get();
  }

  public static final class Builder {
    private Builder() {
    }

    public ConfigComponent build() {
      return new DaggerConfigComponent();
    }
  }
}
