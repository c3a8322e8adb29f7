/*
 * Assigns a FlurryTracker's four injected fields from Providers, following Dagger's
 * MembersInjector contract. On each call, injectMembers calls get() once on every Provider,
 * starting with the context, and stores each result through one of the static inject methods. Each
 * static method can also set a single field on its own. The create factory only wraps the
 * constructor. The target fields are protected and this class is in the same package, so they are
 * assigned directly.
 */
package app.tracking;

import android.content.Context;

import app.global.LocationDataProvider;
import app.global.ReservationDataProvider;
import app.global.UserDataProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FlurryTracker_MembersInjector implements MembersInjector<FlurryTracker> {
  private final Provider<Context> contextProvider;

  private final Provider<UserDataProvider> userDataProvider;

  private final Provider<LocationDataProvider> locationDataProvider;

  private final Provider<ReservationDataProvider> reservationDataProvider;

  public FlurryTracker_MembersInjector(
      Provider<Context> contextProvider,
      Provider<UserDataProvider> userDataProvider,
      Provider<LocationDataProvider> locationDataProvider,
      Provider<ReservationDataProvider> reservationDataProvider) {
    this.contextProvider = contextProvider;
    this.userDataProvider = userDataProvider;
    this.locationDataProvider = locationDataProvider;
    this.reservationDataProvider = reservationDataProvider;
  }

  public static MembersInjector<FlurryTracker> create(
      Provider<Context> contextProvider,
      Provider<UserDataProvider> userDataProvider,
      Provider<LocationDataProvider> locationDataProvider,
      Provider<ReservationDataProvider> reservationDataProvider) {
    return new FlurryTracker_MembersInjector(
        contextProvider, userDataProvider, locationDataProvider, reservationDataProvider);
  }

  @Override
  public void injectMembers(FlurryTracker instance) {
    // FlurryTracker's constructor reads context right after injection to start the Flurry agent. A
    // Provider that returns null here therefore fails there, not in this method.
    injectContext(instance, contextProvider.get());
    injectUserDataProvider(instance, userDataProvider.get());
    injectLocationDataProvider(instance, locationDataProvider.get());
    injectReservationDataProvider(instance, reservationDataProvider.get());
  }

  public static void injectContext(FlurryTracker instance, Context context) {
    // Overwrites any value already in the field. The argument is stored as given, including null.
    instance.context = context;
  }

  public static void injectUserDataProvider(
      FlurryTracker instance, UserDataProvider userDataProvider) {
    instance.userDataProvider = userDataProvider;
  }

  public static void injectLocationDataProvider(
      FlurryTracker instance, LocationDataProvider locationDataProvider) {
    instance.locationDataProvider = locationDataProvider;
  }

  public static void injectReservationDataProvider(
      FlurryTracker instance, ReservationDataProvider reservationDataProvider) {
    // Any earlier value is replaced. The tracker reads this field again on each ride-start event.
    instance.reservationDataProvider = reservationDataProvider;
  }
}
