/*
 * Produces LanguageRepository objects for Dagger from a LanguageService provider; the static
 * create and newInstance methods give the same wiring without an existing factory or without a
 * provider respectively.
 */
package com.sysarel.fleetapi.repository;

import com.sysarel.fleetapi.service.LanguageService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LanguageRepository_Factory implements Factory<LanguageRepository> {
  private final Provider<LanguageService> languageServiceProvider;

  public LanguageRepository_Factory(Provider<LanguageService> languageServiceProvider) {
    this.languageServiceProvider = languageServiceProvider;
  }

  @Override
  public LanguageRepository get() {
    // Resolution of the service is put off until this point, and a new repository is returned per
    // call.
    return newInstance(languageServiceProvider.get());
  }

  public static LanguageRepository_Factory create(Provider<LanguageService> languageServiceProvider) {
    return new LanguageRepository_Factory(languageServiceProvider);
  }

  public static LanguageRepository newInstance(LanguageService languageService) {
    return new LanguageRepository(languageService);
  }
}
