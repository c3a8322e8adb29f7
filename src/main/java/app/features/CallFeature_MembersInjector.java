/*
 * Fills the five injected fields of a CallFeature (activity accessor, context, current user model,
 * location provider and text provider) from matching providers. create and the constructor only
 * store the providers; injectMembers resolves each one and passes the value to a static inject
 * method that assigns the protected field directly, which works because both classes share a
 * package.
 */
package app.features;

import android.content.Context;

import app.ActivityAccessor;
import app.global.CurrentUserViewModel;
import app.global.LocationDataProvider;
import app.global.TextProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CallFeature_MembersInjector implements MembersInjector<CallFeature> {
  private final Provider<ActivityAccessor> activityAccessorProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CurrentUserViewModel> currentUserViewModelProvider;

  /**
   * Unlike the other fields, this one lacks the Provider suffix in its name, yet it still holds a
   * Provider that must be resolved with get() before use.
   */
  private final Provider<LocationDataProvider> locationDataProvider;

  /**
   * Also a Provider wrapper; the TextProvider itself is obtained by calling get().
   */
  private final Provider<TextProvider> textProvider;

  public CallFeature_MembersInjector(Provider<ActivityAccessor> activityAccessorProvider,
      Provider<Context> contextProvider,
      Provider<CurrentUserViewModel> currentUserViewModelProvider,
      Provider<LocationDataProvider> locationDataProvider,
      Provider<TextProvider> textProvider) {
    this.activityAccessorProvider = activityAccessorProvider;
    this.contextProvider = contextProvider;
    this.currentUserViewModelProvider = currentUserViewModelProvider;
    this.locationDataProvider = locationDataProvider;
    this.textProvider = textProvider;
  }

  public static MembersInjector<CallFeature> create(
      Provider<ActivityAccessor> activityAccessorProvider, Provider<Context> contextProvider,
      Provider<CurrentUserViewModel> currentUserViewModelProvider,
      Provider<LocationDataProvider> locationDataProvider, Provider<TextProvider> textProvider) {
    return new CallFeature_MembersInjector(activityAccessorProvider, contextProvider, currentUserViewModelProvider, locationDataProvider, textProvider);
  }

  @Override
  public void injectMembers(CallFeature instance) {
    // Providers are resolved in this fixed order on every call, so injecting the same feature
    // again replaces all five fields with whatever the providers then return.
    injectActivityAccessor(instance, activityAccessorProvider.get());
    injectContext(instance, contextProvider.get());
    injectCurrentUserViewModel(instance, currentUserViewModelProvider.get());
    injectLocationDataProvider(instance, locationDataProvider.get());
    injectTextProvider(instance, textProvider.get());
  }

  public static void injectActivityAccessor(CallFeature instance,
      ActivityAccessor activityAccessor) {
    instance.activityAccessor = activityAccessor;
  }

  public static void injectContext(CallFeature instance, Context context) {
    instance.context = context;
  }

  public static void injectCurrentUserViewModel(CallFeature instance,
      CurrentUserViewModel currentUserViewModel) {
    instance.currentUserViewModel = currentUserViewModel;
  }

  public static void injectLocationDataProvider(CallFeature instance,
      LocationDataProvider locationDataProvider) {
    instance.locationDataProvider = locationDataProvider;
  }

  public static void injectTextProvider(CallFeature instance, TextProvider textProvider) {
    instance.textProvider = textProvider;
  }
}
