/*
 * Wires the rent add-on option list screen. A single FleetAPI per component instance, scoped with
 * DoubleCheck, feeds the RentAddOnOptionListViewModel factory. getViewModelFactory exposes that
 * view model through a ViewModelFactory keyed by class. The Builder supplies a default
 * FleetApiModule when none is set, and the constructor builds the providers once through
 * initialize.
 */
package com.sysarel.businesscomponents.di;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.sysarel.businesscomponents.rent.RentAddOnOptionListViewModel;
import com.sysarel.businesscomponents.rent.RentAddOnOptionListViewModel_Factory;
import com.sysarel.fleetapi.vm.ViewModelFactory;
import com.sysarel.fleetapi.api.FleetAPI;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class DaggerRentAddOnComponent implements RentAddOnComponent {
  /**
   * Scoped to this component, so all view models it creates share one FleetAPI, while each
   * separate component gets its own from provideFleetApi.
   */
  private Provider<FleetAPI> provideFleetApiProvider;

  private Provider<RentAddOnOptionListViewModel> rentAddOnOptionListViewModelProvider;

  private DaggerRentAddOnComponent(FleetApiModule fleetApiModuleParam) {
    initialize(fleetApiModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  public static RentAddOnComponent create() {
    return new Builder().build();
  }

  private Map<Class<? extends ViewModel>, Provider<ViewModel>>
      getMapOfClassOfAndProviderOfViewModel() {
    // Maps a single class; the raw cast lets the typed provider sit under the Provider<ViewModel>
    // value type.
    return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(RentAddOnOptionListViewModel.class, (Provider) rentAddOnOptionListViewModelProvider);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final FleetApiModule fleetApiModuleParam) {
    // Must run before the next line, because the view model factory captures this field's value
    // when it is created.
    this.provideFleetApiProvider = DoubleCheck.provider(FleetApiModule_ProvideFleetApiFactory.create(fleetApiModuleParam));
    this.rentAddOnOptionListViewModelProvider = RentAddOnOptionListViewModel_Factory.create(provideFleetApiProvider);
  }

  @Override
  public ViewModelFactory<RentAddOnOptionListViewModel> getViewModelFactory() {
    // Returns a new factory over a new map on each call; the providers behind it, and so the
    // FleetAPI, stay shared.
    return new ViewModelFactory<RentAddOnOptionListViewModel>(getMapOfClassOfAndProviderOfViewModel());
  }

  public static final class Builder {
    private FleetApiModule fleetApiModule;

    private Builder() {
    }

    public Builder fleetApiModule(FleetApiModule fleetApiModule) {
      this.fleetApiModule = Preconditions.checkNotNull(fleetApiModule);
      return this;
    }

    /**
     * A missing module falls back to new FleetApiModule(); the setter already rejects null through
     * checkNotNull.
     */
    public RentAddOnComponent build() {
      if (fleetApiModule == null) {
        this.fleetApiModule = new FleetApiModule();
      }
      return new DaggerRentAddOnComponent(fleetApiModule);
    }
  }
}
