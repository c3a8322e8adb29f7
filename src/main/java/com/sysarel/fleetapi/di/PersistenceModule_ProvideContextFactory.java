/*
 * Supplies the Context held by the PersistenceModule, rejecting null. The static provideContext
 * allows the same lookup without a factory.
 */
package com.sysarel.fleetapi.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PersistenceModule_ProvideContextFactory implements Factory<Context> {
  private final PersistenceModule module;

  public PersistenceModule_ProvideContextFactory(PersistenceModule module) {
    this.module = module;
  }

  // Asks the module on every call; the component's DoubleCheck wrapper makes the Context be
  // fetched only once.
  @Override
  public Context get() {
    return provideContext(module);
  }

  public static PersistenceModule_ProvideContextFactory create(PersistenceModule module) {
    return new PersistenceModule_ProvideContextFactory(module);
  }

  public static Context provideContext(PersistenceModule instance) {
    // A null Context throws a NullPointerException here, before it can reach the database factory.
    return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
