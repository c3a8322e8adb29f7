/*
 * Supplies FirebaseRemoteConfig by calling ConfigModule.Companion.provideFirebaseRemoteConfig on
 * every get(); the factory holds no state and is shared as a single instance.
 */
package com.sysarel.businesscomponents.di.configuration;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigModule_Companion_ProvideFirebaseRemoteConfigFactory implements Factory<FirebaseRemoteConfig> {
  @Override
  public FirebaseRemoteConfig get() {
    return provideFirebaseRemoteConfig();
  }

  public static ConfigModule_Companion_ProvideFirebaseRemoteConfigFactory create() {
    // Under JVM class-loading rules the holder class is initialised on first access, so every
    // create() returns the same factory object.
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseRemoteConfig provideFirebaseRemoteConfig() {
    // A null from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(ConfigModule.Companion.provideFirebaseRemoteConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final ConfigModule_Companion_ProvideFirebaseRemoteConfigFactory INSTANCE = new ConfigModule_Companion_ProvideFirebaseRemoteConfigFactory();
  }
}
