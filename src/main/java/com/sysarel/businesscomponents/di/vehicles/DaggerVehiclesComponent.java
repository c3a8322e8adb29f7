/*
 * Implements VehiclesComponent with a one-entry map from VehiclesListViewModel to its shared
 * factory, wrapped in a ViewModelFactory on each request. No FleetAPI or module is involved.
 */
package com.sysarel.businesscomponents.di.vehicles;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.sysarel.businesscomponents.vehicle.VehiclesListViewModel;
import com.sysarel.businesscomponents.vehicle.VehiclesListViewModel_Factory;
import com.sysarel.fleetapi.vm.ViewModelFactory;

import java.util.Map;

import javax.inject.Provider;

/**
 * Has no state or modules, so every component instance is equivalent.
 */
public final class DaggerVehiclesComponent implements VehiclesComponent {
  private DaggerVehiclesComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static VehiclesComponent create() {
    return new Builder().build();
  }

  /**
   * The raw Provider cast lets the view model's provider sit in a map typed Provider<ViewModel>;
   * the unchecked warning is suppressed.
   */
  @SuppressWarnings("unchecked")
  private Map<Class<? extends ViewModel>, Provider<ViewModel>>
      getMapOfClassOfAndProviderOfViewModel() {
    return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(VehiclesListViewModel.class, (Provider) VehiclesListViewModel_Factory.create());
  }

  @Override
  public ViewModelFactory<VehiclesListViewModel> getViewModelFactory() {
    // Makes a new map and a new factory on each call.
    return new ViewModelFactory<VehiclesListViewModel>(getMapOfClassOfAndProviderOfViewModel());
  }

  public static final class Builder {
    private Builder() {
    }

    /**
     * Takes no modules, so build() needs nothing set first.
     */
    public VehiclesComponent build() {
      return new DaggerVehiclesComponent();
    }
  }
}
