/*
 * Fills CardFragment's five injected fields. The providers are stored as given, and injectMembers
 * asks each one once per call, in field order, handing the result to the matching static setter.
 * The setters write the fields directly, which relies on CardFragment sitting in this package.
 * Each setter can also be used alone to set one field.
 */
package app.cardview;

import app.api.ApiAdapter;
import app.calrenor.CalreNorManager;
import app.global.CurrentUserViewModel;
import app.global.TextProvider;
import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

/**
 * Dagger members injector that assigns CardFragment's injected fields from their providers.
 */
public final class CardFragment_MembersInjector implements MembersInjector<CardFragment> {
  /**
   * Kept for the injector's life so that each injection asks again. textProvider serves the text
   * field and hudProvider the hud field.
   */
  private final Provider<EventBus> busProvider;
  private final Provider<ApiAdapter> apiProvider;
  private final Provider<CurrentUserViewModel> currentUserViewModelProvider;
  private final Provider<CalreNorManager> hudProvider;
  private final Provider<TextProvider> textProvider;

  /**
   * Stores the providers with no checks; a null one fails only when injectMembers calls get() on
   * it.
   */
  public CardFragment_MembersInjector(Provider<EventBus> busProvider, Provider<ApiAdapter> apiProvider, Provider<CurrentUserViewModel> currentUserViewModelProvider, Provider<CalreNorManager> hudProvider, Provider<TextProvider> textProvider) {
    this.busProvider = busProvider;
    this.apiProvider = apiProvider;
    this.currentUserViewModelProvider = currentUserViewModelProvider;
    this.hudProvider = hudProvider;
    this.textProvider = textProvider;
  }

  public static MembersInjector<CardFragment> create(Provider<EventBus> busProvider, Provider<ApiAdapter> apiProvider, Provider<CurrentUserViewModel> currentUserViewModelProvider, Provider<CalreNorManager> hudProvider, Provider<TextProvider> textProvider) {
    return new CardFragment_MembersInjector(busProvider, apiProvider, currentUserViewModelProvider, hudProvider, textProvider);
  }

  @Override
  public void injectMembers(CardFragment instance) {
    // Each setter overwrites its field, so injecting the same fragment twice replaces all five
    // values with what the providers hand out at that time.
    injectBus(instance, busProvider.get());
    injectApi(instance, apiProvider.get());
    injectCurrentUserViewModel(instance, currentUserViewModelProvider.get());
    injectHud(instance, hudProvider.get());
    injectText(instance, textProvider.get());
  }

  public static void injectBus(CardFragment instance, EventBus bus) {
    instance.bus = bus;
  }

  public static void injectApi(CardFragment instance, ApiAdapter api) {
    instance.api = api;
  }

  public static void injectCurrentUserViewModel(CardFragment instance, CurrentUserViewModel currentUserViewModel) {
    instance.currentUserViewModel = currentUserViewModel;
  }

  public static void injectHud(CardFragment instance, CalreNorManager hud) {
    instance.hud = hud;
  }

  public static void injectText(CardFragment instance, TextProvider text) {
    instance.text = text;
  }
}
