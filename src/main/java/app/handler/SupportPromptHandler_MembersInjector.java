/*
 * Fills nine fields of a SupportPromptHandler from matching providers. The constructor or create
 * stores one provider per dependency. injectMembers asks each provider for a value and hands it to
 * a static setter that writes the field on the handler. The setters can also be called one at a
 * time to set a single field.
 */
package app.handler;

import android.content.Context;

import app.ActivityAccessor;
import app.api.ApiAdapter;
import app.features.CallFeature;
import app.global.CurrentUserViewModel;
import app.global.LocationDataProvider;
import app.global.TextProvider;
import app.tracking.AnalyticsWrapper;
import app.tracking.TrackingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds one provider per injected field and no other state, so one injector can fill any number of
 * handlers.
 */
public final class SupportPromptHandler_MembersInjector implements MembersInjector<SupportPromptHandler> {
    private final Provider<ActivityAccessor> activityAccessorProvider;

    private final Provider<ApiAdapter> apiProvider;

    private final Provider<CallFeature> callFeatureProvider;

    private final Provider<Context> contextProvider;

    private final Provider<CurrentUserViewModel> currentUserViewModelProvider;

    /**
     * Unlike the other fields, this provider is named after the field itself rather than with a
     * Provider suffix.
     */
    private final Provider<LocationDataProvider> locationDataProvider;

    /**
     * Named after the field with no Provider suffix; it supplies the handler's TextProvider.
     */
    private final Provider<TextProvider> textProvider;

    private final Provider<TrackingManager> trackingManagerProvider;

    /**
     * Supplies the handler's analytics field.
     */
    private final Provider<AnalyticsWrapper> analyticsProvider;

    /**
     * Parameters come in the same order as the fields, and each is stored unchanged; a null
     * provider only fails later, when injectMembers calls it.
     */
    public SupportPromptHandler_MembersInjector(Provider<ActivityAccessor> activityAccessorProvider,
                                                Provider<ApiAdapter> apiProvider, Provider<CallFeature> callFeatureProvider,
                                                Provider<Context> contextProvider, Provider<CurrentUserViewModel> currentUserViewModelProvider,
                                                Provider<LocationDataProvider> locationDataProvider, Provider<TextProvider> textProvider,
                                                Provider<TrackingManager> trackingManagerProvider,
                                                Provider<AnalyticsWrapper> analyticsProvider) {
        this.activityAccessorProvider = activityAccessorProvider;
        this.apiProvider = apiProvider;
        this.callFeatureProvider = callFeatureProvider;
        this.contextProvider = contextProvider;
        this.currentUserViewModelProvider = currentUserViewModelProvider;
        this.locationDataProvider = locationDataProvider;
        this.textProvider = textProvider;
        this.trackingManagerProvider = trackingManagerProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Static entry point that takes the same nine providers in the same order and returns a new
     * injector.
     */
    public static MembersInjector<SupportPromptHandler> create(
            Provider<ActivityAccessor> activityAccessorProvider, Provider<ApiAdapter> apiProvider,
            Provider<CallFeature> callFeatureProvider, Provider<Context> contextProvider,
            Provider<CurrentUserViewModel> currentUserViewModelProvider,
            Provider<LocationDataProvider> locationDataProvider, Provider<TextProvider> textProvider,
            Provider<TrackingManager> trackingManagerProvider,
            Provider<AnalyticsWrapper> analyticsProvider) {
        return new SupportPromptHandler_MembersInjector(activityAccessorProvider, apiProvider,
                callFeatureProvider, contextProvider, currentUserViewModelProvider, locationDataProvider,
                textProvider, trackingManagerProvider, analyticsProvider);
    }

    /**
     * Sets the fields in a fixed order; each setter writes a single field, so one field does not
     * depend on another having been set.
     */
    @Override
    public void injectMembers(SupportPromptHandler instance) {
        // Each get() may return a shared or a fresh object, depending on how that provider is
        // scoped.
        injectActivityAccessor(instance, activityAccessorProvider.get());
        injectApi(instance, apiProvider.get());
        injectCallFeature(instance, callFeatureProvider.get());
        // Context is taken from a provider like the rest, so the handler gets whatever Context the
        // component supplies.
        injectContext(instance, contextProvider.get());
        injectCurrentUserViewModel(instance, currentUserViewModelProvider.get());
        injectLocationDataProvider(instance, locationDataProvider.get());
        injectTextProvider(instance, textProvider.get());
        injectTrackingManager(instance, trackingManagerProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
    }

    /**
     * The direct field writes in these setters work because the fields are visible within the
     * app.handler package.
     */
    public static void injectActivityAccessor(SupportPromptHandler instance,
                                              ActivityAccessor activityAccessor) {
        instance.activityAccessor = activityAccessor;
    }

    public static void injectApi(SupportPromptHandler instance, ApiAdapter api) {
        instance.api = api;
    }

    public static void injectCallFeature(SupportPromptHandler instance, CallFeature callFeature) {
        instance.callFeature = callFeature;
    }

    /**
     * Overwrites any Context already set on the handler.
     */
    public static void injectContext(SupportPromptHandler instance, Context context) {
        instance.context = context;
    }

    public static void injectCurrentUserViewModel(SupportPromptHandler instance,
                                                  CurrentUserViewModel currentUserViewModel) {
        instance.currentUserViewModel = currentUserViewModel;
    }

    public static void injectLocationDataProvider(SupportPromptHandler instance,
                                                  LocationDataProvider locationDataProvider) {
        instance.locationDataProvider = locationDataProvider;
    }

    public static void injectTextProvider(SupportPromptHandler instance, TextProvider textProvider) {
        instance.textProvider = textProvider;
    }

    public static void injectTrackingManager(SupportPromptHandler instance,
                                             TrackingManager trackingManager) {
        instance.trackingManager = trackingManager;
    }

    /**
     * Last field set by injectMembers.
     */
    public static void injectAnalytics(SupportPromptHandler instance, AnalyticsWrapper analytics) {
        instance.analytics = analytics;
    }
}
