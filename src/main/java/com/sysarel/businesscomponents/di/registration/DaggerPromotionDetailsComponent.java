/*
 * Implements PromotionDetailsComponent. The constructor runs initialize, which wraps the module's
 * FleetAPI provider in DoubleCheck and gives it to PromotionDetailsViewModel_Factory.
 * getViewModelFactory then puts that provider in a one-entry map keyed by the view model class.
 * Calls go builder(), an optional fleetApiModule(), build(), then getViewModelFactory() as often
 * as needed, with each factory backed by the same providers.
 */
package com.sysarel.businesscomponents.di.registration;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.sysarel.businesscomponents.di.FleetApiModule;
import com.sysarel.businesscomponents.di.FleetApiModule_ProvideFleetApiFactory;
import com.sysarel.businesscomponents.registration.PromotionDetailsViewModel;
import com.sysarel.businesscomponents.registration.PromotionDetailsViewModel_Factory;
import com.sysarel.fleetapi.api.FleetAPI;
import com.sysarel.fleetapi.vm.ViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class DaggerPromotionDetailsComponent implements PromotionDetailsComponent {
  /**
   * Set once in initialize during construction, before any other member can run.
   */
  private Provider<FleetAPI> provideFleetApiProvider;

  private Provider<PromotionDetailsViewModel> promotionDetailsViewModelProvider;

  /**
   * Private, so instances come only from Builder.build, which always supplies a module.
   */
  private DaggerPromotionDetailsComponent(FleetApiModule fleetApiModuleParam) {
    initialize(fleetApiModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  public static PromotionDetailsComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private Map<Class<? extends ViewModel>, Provider<ViewModel>>
      getMapOfClassOfAndProviderOfViewModel() {
    // The raw Provider cast is required because Java generics are invariant.
    return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(PromotionDetailsViewModel.class, (Provider) promotionDetailsViewModelProvider);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final FleetApiModule fleetApiModuleParam) {
    // One FleetAPI per component, created on first use; each view model request makes a new one.
    this.provideFleetApiProvider = DoubleCheck.provider(FleetApiModule_ProvideFleetApiFactory.create(fleetApiModuleParam));
    this.promotionDetailsViewModelProvider = PromotionDetailsViewModel_Factory.create(provideFleetApiProvider);
  }

  @Override
  public ViewModelFactory<PromotionDetailsViewModel> getViewModelFactory() {
    // Every call wraps a new map, but its provider is the field from initialize, so all factories
    // share one FleetAPI.
    return new ViewModelFactory<PromotionDetailsViewModel>(getMapOfClassOfAndProviderOfViewModel());
  }

  public static final class Builder {
    private FleetApiModule fleetApiModule;

    private Builder() {
    }

    public Builder fleetApiModule(FleetApiModule fleetApiModule) {
      // Rejects null at once; leaving this setter uncalled is how build() picks the default
      // module.
      this.fleetApiModule = Preconditions.checkNotNull(fleetApiModule);
      return this;
    }

    public PromotionDetailsComponent build() {
      // The default module needs no settings, because provideFleetApi takes no arguments.
      if (fleetApiModule == null) {
        this.fleetApiModule = new FleetApiModule();
      }
      return new DaggerPromotionDetailsComponent(fleetApiModule);
    }
  }
}
