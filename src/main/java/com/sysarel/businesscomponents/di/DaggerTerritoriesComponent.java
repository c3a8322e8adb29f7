/*
 * Wires the territories screen. initialize wraps the FleetAPI provider in DoubleCheck so one
 * instance serves this component, then hands it to the TerritoriesViewModel factory.
 * getViewModelFactory maps that class to its provider inside a ViewModelFactory. The Builder fills
 * in a default FleetApiModule if the caller sets none.
 */
package com.sysarel.businesscomponents.di;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.sysarel.businesscomponents.territories.vm.TerritoriesViewModel;
import com.sysarel.businesscomponents.territories.vm.TerritoriesViewModel_Factory;
import com.sysarel.fleetapi.vm.ViewModelFactory;
import com.sysarel.fleetapi.api.FleetAPI;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class DaggerTerritoriesComponent implements TerritoriesComponent {
  /**
   * One FleetAPI per component instance; a second DaggerTerritoriesComponent would call
   * provideFleetApi again.
   */
  private Provider<FleetAPI> provideFleetApiProvider;

  private Provider<TerritoriesViewModel> territoriesViewModelProvider;

  private DaggerTerritoriesComponent(FleetApiModule fleetApiModuleParam) {
    initialize(fleetApiModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  public static TerritoriesComponent create() {
    return new Builder().build();
  }

  private Map<Class<? extends ViewModel>, Provider<ViewModel>>
      getMapOfClassOfAndProviderOfViewModel() {
    // A single-entry map; the raw cast lets the TerritoriesViewModel provider be stored as a
    // Provider<ViewModel>.
    return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(TerritoriesViewModel.class, (Provider) territoriesViewModelProvider);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final FleetApiModule fleetApiModuleParam) {
    // Assigned first because the view model factory below reads this field at creation time.
    this.provideFleetApiProvider = DoubleCheck.provider(FleetApiModule_ProvideFleetApiFactory.create(fleetApiModuleParam));
    this.territoriesViewModelProvider = TerritoriesViewModel_Factory.create(provideFleetApiProvider);
  }

  @Override
  public ViewModelFactory<TerritoriesViewModel> getViewModelFactory() {
    // A fresh factory and map come back on every call, all backed by the same scoped FleetAPI.
    return new ViewModelFactory<TerritoriesViewModel>(getMapOfClassOfAndProviderOfViewModel());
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
     * Without an explicit module a new FleetApiModule is used; passing null to the setter throws
     * instead.
     */
    public TerritoriesComponent build() {
      if (fleetApiModule == null) {
        this.fleetApiModule = new FleetApiModule();
      }
      return new DaggerTerritoriesComponent(fleetApiModule);
    }
  }
}
