/*
 * Assigns a CardWidgetSettingsButton its TextProvider. injectMembers asks the provider for a value
 * on every call, and injectTextProvider sets the field directly from a given instance.
 */
package app.cardview;

import app.global.TextProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardWidgetSettingsButton_MembersInjector  implements MembersInjector<CardWidgetSettingsButton> {
  private final Provider<TextProvider> textProvider;

  public CardWidgetSettingsButton_MembersInjector(Provider<TextProvider> textProvider) {
    this.textProvider = textProvider;
  }

  public static MembersInjector<CardWidgetSettingsButton> create(Provider<TextProvider> textProvider) {
    return new CardWidgetSettingsButton_MembersInjector(textProvider);
  }

  @Override
  public void injectMembers(CardWidgetSettingsButton instance) {
    injectTextProvider(instance, textProvider.get());
  }

  public static void injectTextProvider(CardWidgetSettingsButton instance, TextProvider textProvider) {
    instance.textProvider = textProvider;
  }
}
