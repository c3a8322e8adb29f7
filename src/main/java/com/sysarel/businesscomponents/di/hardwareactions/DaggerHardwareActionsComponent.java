/*
 * Implements HardwareActionsComponent with a one-entry map from the view model class to the shared
 * HardwareActionsViewModel_Factory, wrapped in a ViewModelFactory. That provider builds a new view
 * model on every request.
 */
package com.sysarel.businesscomponents.di.hardwareactions;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.sysarel.businesscomponents.bottomsheet.HardwareActionsViewModel;
import com.sysarel.businesscomponents.bottomsheet.HardwareActionsViewModel_Factory;
import com.sysarel.fleetapi.vm.ViewModelFactory;

import java.util.Map;

import javax.inject.Provider;

/**
 * Has no state or modules, so every component instance is equivalent.
 */
public final class DaggerHardwareActionsComponent implements HardwareActionsComponent {
  private DaggerHardwareActionsComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static HardwareActionsComponent create() {
    return new Builder().build();
  }

  /**
   * The raw Provider cast lets the view model's provider sit in a map typed Provider<ViewModel>;
   * the unchecked warning is suppressed.
   */
  @SuppressWarnings("unchecked")
  private Map<Class<? extends ViewModel>, Provider<ViewModel>>
      getMapOfClassOfAndProviderOfViewModel() {
    return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(HardwareActionsViewModel.class, (Provider) HardwareActionsViewModel_Factory.create());
  }

  @Override
  public ViewModelFactory<HardwareActionsViewModel> getViewModelFactory() {
    // Makes a new map and a new factory on each call.
    return new ViewModelFactory<HardwareActionsViewModel>(getMapOfClassOfAndProviderOfViewModel());
  }

  public static final class Builder {
    private Builder() {
    }

    /**
     * Takes no modules, so build() needs no prior calls.
     */
    public HardwareActionsComponent build() {
      return new DaggerHardwareActionsComponent();
    }
  }
}
