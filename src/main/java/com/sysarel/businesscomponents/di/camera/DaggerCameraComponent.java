/*
 * Exposes CameraViewModel through a ViewModelFactory; the component needs no modules or shared
 * state, so the Builder and create both just call the empty constructor.
 */
package com.sysarel.businesscomponents.di.camera;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.sysarel.businesscomponents.camera.CameraViewModel;
import com.sysarel.businesscomponents.camera.CameraViewModel_Factory;
import com.sysarel.fleetapi.vm.ViewModelFactory;

import java.util.Map;

import javax.inject.Provider;

public final class DaggerCameraComponent implements CameraComponent {
  private DaggerCameraComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static CameraComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private Map<Class<? extends ViewModel>, Provider<ViewModel>>
      getMapOfClassOfAndProviderOfViewModel() {
    // CameraViewModel_Factory.create() takes no dependencies, so nothing is stored on the
    // component and the map is rebuilt on each call.
    return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(CameraViewModel.class, (Provider) CameraViewModel_Factory.create());
  }

  @Override
  public ViewModelFactory<CameraViewModel> getViewModelFactory() {
    // Each call returns a new factory over a new single-entry map.
    return new ViewModelFactory<CameraViewModel>(getMapOfClassOfAndProviderOfViewModel());
  }

  public static final class Builder {
    private Builder() {
    }

    public CameraComponent build() {
      return new DaggerCameraComponent();
    }
  }
}
