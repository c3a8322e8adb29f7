/*
 * Supplies the duration picker's ActivityAccessor. injectMembers takes a value from the provider
 * on every call and passes it to injectActivityAccessor. That method assigns the picker's
 * protected field directly, which is possible because both classes share the app.cardview package.
 */
package app.cardview;

import app.ActivityAccessor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardWidgetDurationPicker_MembersInjector implements MembersInjector<CardWidgetDurationPicker> {
  private final Provider<ActivityAccessor> activityAccessorProvider;

  public CardWidgetDurationPicker_MembersInjector(Provider<ActivityAccessor> activityAccessorProvider) {
    this.activityAccessorProvider = activityAccessorProvider;
  }

  public static MembersInjector<CardWidgetDurationPicker> create(Provider<ActivityAccessor> activityAccessorProvider) {
    return new CardWidgetDurationPicker_MembersInjector(activityAccessorProvider);
  }

  @Override
  public void injectMembers(CardWidgetDurationPicker instance) {
    injectActivityAccessor(instance, activityAccessorProvider.get());
  }

  public static void injectActivityAccessor(CardWidgetDurationPicker instance,
      ActivityAccessor activityAccessor) {
    instance.activityAccessor = activityAccessor;
  }
}
