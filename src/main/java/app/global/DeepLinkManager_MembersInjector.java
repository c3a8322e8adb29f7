/*
 * Fills the eight injected fields of DeepLinkManager from providers that it captures at
 * construction. injectMembers asks each provider for a value once per call and hands it to the
 * matching static setter. The setters can also be called on their own to set a single field; they
 * can write the fields directly because those fields are protected and this class is in the same
 * package.
 */
package app.global;

import android.content.Context;

import app.ActivityAccessor;
import app.controller.vehicle.VehicleController;
import app.features.VideoVerificationFeature;
import app.tracking.AnalyticsWrapper;
import app.tracking.TrackingManager;

import com.sysarel.businesscomponents.configuration.FleetRemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeepLinkManager_MembersInjector implements MembersInjector<DeepLinkManager> {
  /**
   * Providers are stored rather than values, so each injectMembers call gets a fresh get() result.
   * Whether that result is a new object or a shared one depends on the provider.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ActivityAccessor> activityAccessorProvider;

  /**
   * Despite the name, this field holds a Provider of TextProvider and is resolved with get() like
   * the other providers.
   */
  private final Provider<TextProvider> textProvider;

  private final Provider<VideoVerificationFeature> videoVerificationFeatureProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<AnalyticsWrapper> analyticsProvider;

  private final Provider<FleetRemoteConfig> configProvider;

  private final Provider<VehicleController> vehicleControllerProvider;

  /**
   * Only stores the providers; none of them is called until injectMembers runs.
   */
  public DeepLinkManager_MembersInjector(Provider<Context> contextProvider,
      Provider<ActivityAccessor> activityAccessorProvider,
      Provider<TextProvider> textProvider,
      Provider<VideoVerificationFeature> videoVerificationFeatureProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<AnalyticsWrapper> analyticsProvider,
      Provider<FleetRemoteConfig> configProvider,
      Provider<VehicleController> vehicleControllerProvider) {
    this.contextProvider = contextProvider;
    this.activityAccessorProvider = activityAccessorProvider;
    this.textProvider = textProvider;
    this.videoVerificationFeatureProvider = videoVerificationFeatureProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.configProvider = configProvider;
    this.vehicleControllerProvider = vehicleControllerProvider;
  }

  /**
   * Static factory that does the same as the constructor but returns the MembersInjector interface
   * type.
   */
  public static MembersInjector<DeepLinkManager> create(Provider<Context> contextProvider,
      Provider<ActivityAccessor> activityAccessorProvider,
      Provider<TextProvider> textProvider,
      Provider<VideoVerificationFeature> videoVerificationFeatureProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<AnalyticsWrapper> analyticsProvider,
      Provider<FleetRemoteConfig> configProvider,
      Provider<VehicleController> vehicleControllerProvider) {
    return new DeepLinkManager_MembersInjector(
        contextProvider,
        activityAccessorProvider,
        textProvider,
        videoVerificationFeatureProvider,
        trackingManagerProvider,
        analyticsProvider,
        configProvider,
        vehicleControllerProvider);
  }

  @Override
  public void injectMembers(DeepLinkManager instance) {
    // The fields are set in declaration order; if a provider throws, the fields after it keep
    // their old values.
    injectContext(instance, contextProvider.get());
    injectActivityAccessor(instance, activityAccessorProvider.get());
    injectTextProvider(instance, textProvider.get());
    injectVideoVerificationFeature(instance, videoVerificationFeatureProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectConfig(instance, configProvider.get());
    injectVehicleController(instance, vehicleControllerProvider.get());
  }

  /**
   * No null check is made, so a null argument is stored as it is. The other static setters below
   * follow the same pattern.
   */
  public static void injectContext(DeepLinkManager instance, Context context) {
    instance.context = context;
  }

  public static void injectActivityAccessor(DeepLinkManager instance,
      ActivityAccessor activityAccessor) {
    instance.activityAccessor = activityAccessor;
  }

  public static void injectTextProvider(DeepLinkManager instance, TextProvider textProvider) {
    instance.textProvider = textProvider;
  }

  public static void injectVideoVerificationFeature(DeepLinkManager instance,
      VideoVerificationFeature videoVerificationFeature) {
    instance.videoVerificationFeature = videoVerificationFeature;
  }

  public static void injectTrackingManager(DeepLinkManager instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }

  public static void injectAnalytics(DeepLinkManager instance, AnalyticsWrapper analytics) {
    instance.analytics = analytics;
  }

  public static void injectConfig(DeepLinkManager instance, FleetRemoteConfig config) {
    instance.config = config;
  }

  public static void injectVehicleController(DeepLinkManager instance,
      VehicleController vehicleController) {
    // Sets the controller that openRequestedCarCard uses for its vehicle lookup.
    instance.vehicleController = vehicleController;
  }
}
