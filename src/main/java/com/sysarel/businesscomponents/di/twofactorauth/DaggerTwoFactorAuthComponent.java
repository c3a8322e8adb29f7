/*
 * Implements TwoFactorAuthComponent. initialize wraps the module's FleetAPI provider in
 * DoubleCheck and passes that one provider to both the email and the SMS view model factories.
 * getViewModelFactory maps each view model class to its provider, so one ViewModelFactory typed by
 * ViewModel serves both screens. The builder supplies a default module unless one is given.
 */
package com.sysarel.businesscomponents.di.twofactorauth;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.sysarel.businesscomponents.di.FleetApiModule;
import com.sysarel.businesscomponents.di.FleetApiModule_ProvideFleetApiFactory;
import com.sysarel.businesscomponents.twofactorauth.TwoFactorAuthEmailViewModel;
import com.sysarel.businesscomponents.twofactorauth.TwoFactorAuthEmailViewModel_Factory;
import com.sysarel.businesscomponents.twofactorauth.TwoFactorAuthSmsViewModel;
import com.sysarel.businesscomponents.twofactorauth.TwoFactorAuthSmsViewModel_Factory;
import com.sysarel.fleetapi.api.FleetAPI;
import com.sysarel.fleetapi.vm.ViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class DaggerTwoFactorAuthComponent implements TwoFactorAuthComponent {
  /**
   * Shared by both view model factories, so a component's email and SMS view models get the same
   * FleetAPI.
   */
  private Provider<FleetAPI> provideFleetApiProvider;

  private Provider<TwoFactorAuthEmailViewModel> twoFactorAuthEmailViewModelProvider;

  private Provider<TwoFactorAuthSmsViewModel> twoFactorAuthSmsViewModelProvider;

  /**
   * Private, so instances come only from Builder.build, which always supplies a module.
   */
  private DaggerTwoFactorAuthComponent(FleetApiModule fleetApiModuleParam) {
    initialize(fleetApiModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  public static TwoFactorAuthComponent create() {
    return new Builder().build();
  }

  /**
   * ImmutableMap.of throws on a duplicate key, so each view model class maps to exactly one
   * provider.
   */
  @SuppressWarnings("unchecked")
  private Map<Class<? extends ViewModel>, Provider<ViewModel>>
      getMapOfClassOfAndProviderOfViewModel() {
    // The raw Provider cast is required because Java generics are invariant.
    return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(TwoFactorAuthEmailViewModel.class, (Provider) twoFactorAuthEmailViewModelProvider, TwoFactorAuthSmsViewModel.class, (Provider) twoFactorAuthSmsViewModelProvider);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final FleetApiModule fleetApiModuleParam) {
    // One FleetAPI per component, created on first use; each view model request makes a new one.
    this.provideFleetApiProvider = DoubleCheck.provider(FleetApiModule_ProvideFleetApiFactory.create(fleetApiModuleParam));
    this.twoFactorAuthEmailViewModelProvider = TwoFactorAuthEmailViewModel_Factory.create(provideFleetApiProvider);
    this.twoFactorAuthSmsViewModelProvider = TwoFactorAuthSmsViewModel_Factory.create(provideFleetApiProvider);
  }

  @Override
  public ViewModelFactory<ViewModel> getViewModelFactory() {
    // Typed by ViewModel rather than one class because the map it wraps holds both view models;
    // each call wraps a new map over the same providers.
    return new ViewModelFactory<ViewModel>(getMapOfClassOfAndProviderOfViewModel());
  }

  public static final class Builder {
    private FleetApiModule fleetApiModule;

    private Builder() {
    }

    public Builder fleetApiModule(FleetApiModule fleetApiModule) {
      // Rejects null at once; leaving this setter uncalled makes build() use a new default module.
      this.fleetApiModule = Preconditions.checkNotNull(fleetApiModule);
      return this;
    }

    public TwoFactorAuthComponent build() {
      // The default module needs no settings, because provideFleetApi takes no arguments.
      if (fleetApiModule == null) {
        this.fleetApiModule = new FleetApiModule();
      }
      return new DaggerTwoFactorAuthComponent(fleetApiModule);
    }
  }
}
