/*
 * Supplies the four @Inject fields of the banner view from providers. The constructor, or create,
 * stores the providers; injectMembers then takes one value from each provider on every call and
 * assigns it through the static inject methods, which can also be called on their own. The fields
 * are protected, so this class sits in the same package in order to write them directly.
 */
package app.view;

import android.content.SharedPreferences;

import app.ActivityAccessor;
import app.features.VideoVerificationFeature;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class UserVerificationBannerView_MembersInjector implements MembersInjector<UserVerificationBannerView> {
  private final Provider<EventBus> busProvider;

  private final Provider<VideoVerificationFeature> videoVerificationFeatureProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ActivityAccessor> activityAccessorProvider;

  /**
   * Holds providers rather than values, so each injectMembers call gets whatever each provider
   * returns at that moment, which depends on how that provider is scoped.
   */
  public UserVerificationBannerView_MembersInjector(Provider<EventBus> busProvider,
      Provider<VideoVerificationFeature> videoVerificationFeatureProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ActivityAccessor> activityAccessorProvider) {
    this.busProvider = busProvider;
    this.videoVerificationFeatureProvider = videoVerificationFeatureProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.activityAccessorProvider = activityAccessorProvider;
  }

  public static MembersInjector<UserVerificationBannerView> create(
      Provider<EventBus> busProvider,
      Provider<VideoVerificationFeature> videoVerificationFeatureProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ActivityAccessor> activityAccessorProvider) {
    return new UserVerificationBannerView_MembersInjector(
        busProvider,
        videoVerificationFeatureProvider,
        sharedPreferencesProvider,
        activityAccessorProvider);
  }

  @Override
  public void injectMembers(UserVerificationBannerView instance) {
    // Sets the bus, feature, preferences and accessor, in that order, asking each provider once
    // per call.
    injectBus(instance, busProvider.get());
    injectVideoVerificationFeature(instance, videoVerificationFeatureProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectActivityAccessor(instance, activityAccessorProvider.get());
  }

  /**
   * Works without an injector instance and overwrites any value already in the field.
   */
  public static void injectBus(UserVerificationBannerView instance, EventBus bus) {
    instance.bus = bus;
  }

  public static void injectVideoVerificationFeature(UserVerificationBannerView instance,
      VideoVerificationFeature videoVerificationFeature) {
    instance.videoVerificationFeature = videoVerificationFeature;
  }

  public static void injectSharedPreferences(UserVerificationBannerView instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectActivityAccessor(UserVerificationBannerView instance,
      ActivityAccessor activityAccessor) {
    instance.activityAccessor = activityAccessor;
  }
}
