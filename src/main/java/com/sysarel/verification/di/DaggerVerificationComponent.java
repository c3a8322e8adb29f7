/*
 * Builds the video verification view-model factory: a FleetApiModule supplies a FleetAPI, and that
 * API feeds the VideoVerificationViewModel provider. getViewModelFactory wraps a one-entry map
 * from the view-model class to that provider. The constructor runs initialize, so both providers
 * are set before any getter runs.
 */
package com.sysarel.verification.di;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.sysarel.businesscomponents.di.FleetApiModule;
import com.sysarel.businesscomponents.di.FleetApiModule_ProvideFleetApiFactory;
import com.sysarel.fleetapi.api.FleetAPI;
import com.sysarel.fleetapi.vm.ViewModelFactory;
import com.sysarel.verification.VideoVerificationViewModel;
import com.sysarel.verification.VideoVerificationViewModel_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class DaggerVerificationComponent implements VerificationComponent {
    private Provider<FleetAPI> provideFleetApiProvider;

    private Provider<VideoVerificationViewModel> videoVerificationViewModelProvider;

    private DaggerVerificationComponent(FleetApiModule fleetApiModuleParam) {

        initialize(fleetApiModuleParam);

    }

    public static Builder builder() {
        return new Builder();
    }

    public static VerificationComponent create() {
        return new Builder().build();
    }


    /**
     * The raw Provider cast lets a Provider<VideoVerificationViewModel> sit in a map typed
     * Provider<ViewModel>.
     */
    @SuppressWarnings("unchecked")
    private Map<Class<? extends ViewModel>, Provider<ViewModel>>
    getMapOfClassOfAndProviderOfViewModel() {
        return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(
                VideoVerificationViewModel.class, ((Provider) videoVerificationViewModelProvider));
    }

    private void initialize(final FleetApiModule fleetApiModuleParam) {
        // DoubleCheck makes this provider hand back one FleetAPI instance for the life of this
        // component, so every view model built here shares it.
        this.provideFleetApiProvider =
                DoubleCheck.provider(
                        FleetApiModule_ProvideFleetApiFactory.create(fleetApiModuleParam));

        // Must follow the FleetAPI assignment, since that provider is passed in; it has no
        // DoubleCheck wrapper.
        this.videoVerificationViewModelProvider =
                VideoVerificationViewModel_Factory.create(provideFleetApiProvider);

    }

    @Override
    public ViewModelFactory<VideoVerificationViewModel> getViewModelFactory() {
        // Each call makes a new factory and map over the same shared providers.
        return new ViewModelFactory<>(getMapOfClassOfAndProviderOfViewModel());
    }

    public static final class Builder {
        private FleetApiModule fleetApiModule;

        private Builder() {
        }

        public Builder fleetApiModule(FleetApiModule fleetApiModule) {
            // Null is rejected here; leaving the module unset makes build use a new default module
            // instead.
            this.fleetApiModule = Preconditions.checkNotNull(fleetApiModule);
            return this;
        }

        public VerificationComponent build() {
            if (fleetApiModule == null) {
                this.fleetApiModule = new FleetApiModule();
            }
            return new DaggerVerificationComponent(fleetApiModule);
        }
    }
}
