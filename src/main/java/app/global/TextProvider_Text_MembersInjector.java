/*
 * Dagger member injector for TextProvider.Text: each injectMembers call takes one TextProvider
 * from the provider and stores it in the Text's textProvider field, and injectTextProvider assigns
 * a caller-supplied instance the same way.
 */
package app.global;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TextProvider_Text_MembersInjector implements MembersInjector<TextProvider.Text> {
  private final Provider<TextProvider> textProvider;

  public TextProvider_Text_MembersInjector(Provider<TextProvider> textProvider) {
    this.textProvider = textProvider;
  }

  public static MembersInjector<TextProvider.Text> create(Provider<TextProvider> textProvider) {
    return new TextProvider_Text_MembersInjector(textProvider);
  }

  @Override
  public void injectMembers(TextProvider.Text instance) {
    injectTextProvider(instance, textProvider.get());
  }

  public static void injectTextProvider(TextProvider.Text instance, TextProvider textProvider) {
    instance.textProvider = textProvider;
  }
}
