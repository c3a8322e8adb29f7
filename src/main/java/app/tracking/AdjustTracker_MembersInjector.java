/*
 * Assigns an AdjustTracker's four injected fields from Providers, following Dagger's
 * MembersInjector contract. On each call, injectMembers calls get() once on every Provider, in a
 * fixed order, and writes each result through one of the static inject methods. Those static
 * methods can also be used alone to set a single field. The create factory only wraps the
 * constructor. Because the target fields are protected and this class is in the same package, they
 * are assigned directly.
 */
package app.tracking;

import android.content.Context;

import app.global.LocationDataProvider;
import app.global.ReservationDataProvider;
import app.global.UserDataProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdjustTracker_MembersInjector implements MembersInjector<AdjustTracker> {
  private final Provider<UserDataProvider> userDataProvider;

  private final Provider<Context> contextProvider;

  private final Provider<LocationDataProvider> locationDataProvider;

  private final Provider<ReservationDataProvider> reservationDataProvider;

  public AdjustTracker_MembersInjector(
      Provider<UserDataProvider> userDataProvider,
      Provider<Context> contextProvider,
      Provider<LocationDataProvider> locationDataProvider,
      Provider<ReservationDataProvider> reservationDataProvider) {
    this.userDataProvider = userDataProvider;
    this.contextProvider = contextProvider;
    this.locationDataProvider = locationDataProvider;
    this.reservationDataProvider = reservationDataProvider;
  }

  public static MembersInjector<AdjustTracker> create(
      Provider<UserDataProvider> userDataProvider,
      Provider<Context> contextProvider,
      Provider<LocationDataProvider> locationDataProvider,
      Provider<ReservationDataProvider> reservationDataProvider) {
    return new AdjustTracker_MembersInjector(
        userDataProvider, contextProvider, locationDataProvider, reservationDataProvider);
  }

  @Override
  public void injectMembers(AdjustTracker instance) {
    // get() is called on every injection. Whether several trackers share one provider object
    // therefore depends on how each Provider is bound, not on this class.
    injectUserDataProvider(instance, userDataProvider.get());
    injectContext(instance, contextProvider.get());
    injectLocationDataProvider(instance, locationDataProvider.get());
    injectReservationDataProvider(instance, reservationDataProvider.get());
  }

  public static void injectUserDataProvider(
      AdjustTracker instance, UserDataProvider userDataProvider) {
    // Overwrites any value already in the field. The argument is stored as given, including null.
    instance.userDataProvider = userDataProvider;
  }

  public static void injectContext(AdjustTracker instance, Context context) {
    instance.context = context;
  }

  public static void injectLocationDataProvider(
      AdjustTracker instance, LocationDataProvider locationDataProvider) {
    instance.locationDataProvider = locationDataProvider;
  }

  public static void injectReservationDataProvider(
      AdjustTracker instance, ReservationDataProvider reservationDataProvider) {
    instance.reservationDataProvider = reservationDataProvider;
  }
}
