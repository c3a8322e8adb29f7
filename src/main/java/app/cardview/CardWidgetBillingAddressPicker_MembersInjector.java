/*
 * Supplies the billing address picker's EventBus. injectMembers takes a value from the provider on
 * every call and passes it to injectBus. injectBus writes straight into the picker's protected bus
 * field, which it can reach because both classes share a package.
 */
package app.cardview;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class CardWidgetBillingAddressPicker_MembersInjector implements MembersInjector<CardWidgetBillingAddressPicker> {
  private final Provider<EventBus> busProvider;

  public CardWidgetBillingAddressPicker_MembersInjector(Provider<EventBus> busProvider) {
    this.busProvider = busProvider;
  }

  public static MembersInjector<CardWidgetBillingAddressPicker> create(Provider<EventBus> busProvider) {
    return new CardWidgetBillingAddressPicker_MembersInjector(busProvider);
  }

  @Override
  public void injectMembers(CardWidgetBillingAddressPicker instance) {
    injectBus(instance, busProvider.get());
  }

  public static void injectBus(CardWidgetBillingAddressPicker instance, EventBus bus) {
    instance.bus = bus;
  }
}
