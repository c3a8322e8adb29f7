/*
 * Routes callbacks from several APIs into one class: consumers, RxJava functions, predicates,
 * camera frame analysis and Play services failure listeners. Each constructor fixes an integer
 * kind and a target object. Each callback method casts target, and its argument, back to the types
 * that kind implies and runs the matching branch. Consumers update the main screen's bottom sheet
 * and cards, the schedule-trip origin, a future, initialization errors or an options store.
 * Predicates filter services and vehicles, and apply turns a city into a map marker. The object is
 * immutable, but many branches read and write static MainActivity fields and shared singletons
 * such as MapRouteLoader and ScreenController.
 */
package app.core;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.blueduck.app.R;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.mlkit.common.MlKitException;
import com.mapbox.api.directions.v5.models.DirectionsResponse;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.api.geocoding.v5.models.CarmenFeature;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.melrivio.carshare.activities.MainActivity;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.dialog.TermsAndConditionsDialog;
import com.melrivio.carshare.fragments.BottomSheetFragment;
import com.melrivio.carshare.fragments.BottomSheetParkingFragment;
import com.melrivio.carshare.fragments.BottomSheetScheduleTripFragment;
import com.melrivio.carshare.fragments.BottomSheetStationFragment;
import com.melrivio.carshare.fragments.BottomSheetTripFragment;
import com.melrivio.carshare.fragments.BottomSheetVehicleFragment;
import com.melrivio.carshare.fragments.SATAddressesRecyclerViewAdapter;
import com.melrivio.carshare.map.MapFragment;
import com.melrivio.carshare.map.MarkerType;
import com.melrivio.carshare.scanner.ScanActivity;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.managers.StatesMgr;
import com.melrivio.carshare.sdk.model.vlg.VlgAgreement;
import com.melrivio.carshare.sdk.model.vlg.VlgCity;
import com.melrivio.carshare.sdk.model.vlg.VlgJourney;
import com.melrivio.carshare.sdk.model.vlg.VlgOperatingHour;
import com.melrivio.carshare.sdk.model.vlg.VlgParking;
import com.melrivio.carshare.sdk.model.vlg.VlgUser;
import com.melrivio.carshare.sdk.model.vlg.VlgUserService;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicle;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicleOption;
import com.melrivio.carshare.sdk.utils.RemoteIconsPathUtils;
import com.melrivio.carshare.ui.LockableBottomSheetBehaviour;

import java.util.List;
import java.util.Objects;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * One object can be handed to any of these interfaces. A method called on an instance whose target
 * has another type throws ClassCastException at its first cast.
 */
public final class MultiTypeDispatcher implements Consumer2, androidx.core.util.Consumer, ItemFilter, io.reactivex.functions.Function, ImageAnalysis.Analyzer, OnFailureListener, MapDelegateHolder.LocationListener {
    // Selects which behaviour is used for the shared callback methods.
    public final int kind;
    /**
     * Its runtime type is set by the constructor chosen, and every branch casts it back to that
     * type.
     */
    public final Object target;

    /**
     * The value o must have the type the chosen branch casts to, for example a Boolean for kind 8
     * or a VlgJourney for kind 6. The default branch serves kind 15. Any other kind without a case
     * also lands there and fails at the VehicleOptionsStore cast.
     */
    @Override
    public void accept(final Object o) {
        switch (kind) {
            // Kind 2 completes the wrapped future with the received value, so anything waiting on
            // that future gets o as its result.
            case 2: {
                CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) target;
                completer.set(o);
                break;
            }
            // Kind 4 reacts to a map selection in three ways. A cleared selection hides the sheet
            // or reselects the journey vehicle. A new entity id opens that vehicle's or parking's
            // card. The same id again only forwards a pending book request.
            case 4: {
                final MainActivity activity = (MainActivity) target;
                final ScreenController.Selection bookingState = (ScreenController.Selection) o;

                if (bookingState.isCleared()) { // clear map and unselect vehicle or parking marker
                    // During a network error the sheet is hidden only when a vehicle card is open;
                    // any other sheet is left as it is.
                    if (MelrivioSdkManager.States_Mgr.getLastStatus().equals(StatesMgr.StateEnum.NETWORK_ERROR)) {
                        if (MainActivity.bottomSheetTrip instanceof BottomSheetVehicleFragment) {
                            MainActivity.bottomSheetBehavior.setHideable(true);
                            MainActivity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                            activity.applyBottomSheetPadding(MainActivity.BottomSheetContent.NONE);
                            activity.bookingState = bookingState;
                            MapRouteLoader.INSTANCE.clear();
                        }
                    } else if (!(MelrivioSdkManager.States_Mgr.getLastStatus().equals(StatesMgr.StateEnum.IN_TRIP) || MelrivioSdkManager.States_Mgr.getLastStatus().equals(StatesMgr.StateEnum.ON_BOOK) || MelrivioSdkManager.States_Mgr.getLastStatus().equals(StatesMgr.StateEnum.ON_STOP_OVER))
                            || MelrivioSdkManager.Journey_Mgr.getJourneyVehicle().isEmpty()
                            || TextUtils.isEmpty(MelrivioSdkManager.Journey_Mgr.getJourneyVehicle().getId())) {
                        // Reached when the user is not booked, in trip or on a stop-over, or has
                        // no journey vehicle id. A locked lockable sheet stays open, while any
                        // other behaviour is hidden.
                        if (MainActivity.bottomSheetBehavior instanceof LockableBottomSheetBehaviour) {
                            if (!((LockableBottomSheetBehaviour) MainActivity.bottomSheetBehavior).locked) {
                                MainActivity.bottomSheetBehavior.setHideable(true);
                                MainActivity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                                activity.applyBottomSheetPadding(MainActivity.BottomSheetContent.NONE);
                                activity.bookingState = bookingState;
                                MapRouteLoader.INSTANCE.clear();
                            }
                        } else {
                            MainActivity.bottomSheetBehavior.setHideable(true);
                            MainActivity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                            activity.applyBottomSheetPadding(MainActivity.BottomSheetContent.NONE);
                            activity.bookingState = bookingState;
                            MapRouteLoader.INSTANCE.clear();
                        }
                    } else {
                        // With an active booking, trip or stop-over and a known journey vehicle,
                        // the clear is turned into reselecting that vehicle.
                        ScreenController.INSTANCE.selectVehicle(MelrivioSdkManager.Journey_Mgr.getJourneyVehicle().getId());
                    }

                } else {
                    if (!bookingState.entityId.contentEquals(activity.bookingState.entityId)) { // load map if vehicle or parking id changed
                        // Clears the route loader and leaves schedule mode on a hosted MapFragment
                        // before the new entity's card is built.
                        MapRouteLoader.INSTANCE.clear();
                        Fragment crrFragment = MainActivity.fragmentManager.findFragmentById(R.id.hosted_content);

                        if (crrFragment instanceof MapFragment) {
                            ((MapFragment) crrFragment).exitScheduleMode();
                        }

                        if (bookingState.isVehicle()) {
                            // While booked, in trip or on a stop-over, a vehicle selection shows
                            // the trip sheet instead of a vehicle card.
                            if (MelrivioSdkManager.States_Mgr.getLastStatus().equals(StatesMgr.StateEnum.IN_TRIP) || MelrivioSdkManager.States_Mgr.getLastStatus().equals(StatesMgr.StateEnum.ON_BOOK) || MelrivioSdkManager.States_Mgr.getLastStatus().equals(StatesMgr.StateEnum.ON_STOP_OVER)) {
                                activity.showTripSheet();
                            } else {
                                final VlgUser verifyUser = MelrivioSdkManager.Api_Mgr.getCurrentUser();

                                final String currCityId = CityManager.INSTANCE.getCityId();
                                final VlgCity currCity = MelrivioSdkManager.Cities_Mgr.getCityFromId(currCityId);

                                // The terms check runs only for an authenticated user with a
                                // current city id that resolves to a city. Otherwise the vehicle
                                // card opens directly.
                                if (MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser() && verifyUser != null && !TextUtils.isEmpty(currCityId) && currCity != null) {
                                    boolean agreementFound = false;

                                    if (verifyUser.getAgreements() != null) {
                                        for (final VlgAgreement agreement : verifyUser.getAgreements()) {
                                            // An agreement counts only if it is for the current
                                            // city and dated strictly after the city's last terms
                                            // update. For example, an agreement dated at the same
                                            // instant as the update does not count. A null
                                            // agreement list counts as no agreement.
                                            if (agreement.getCityId().equals(currCityId)) {
                                                final DateTime termsLastUpdateDate = currCity.getTermsOfUseUpdateDatetime();

                                                if (agreement.getDate().isAfter(termsLastUpdateDate)) {
                                                    agreementFound = true;
                                                    break;
                                                }
                                            }
                                        }
                                    }

                                    // Without a valid agreement, the selection is cleared and the
                                    // terms dialog is shown instead of the vehicle card.
                                    if (!agreementFound) {
                                        ScreenController.INSTANCE.clear();

                                        // The bundle gives the dialog resource ids for its title
                                        // and both buttons, a message naming the city, and the
                                        // city id.
                                        final Bundle termsAndConditionsData = BundleFactory.create("title_id", R.string.TXT_TANDC_TITLE, "positive_id", R.string.TXT_TANDC_ACCEPT_BUTTON);
                                        termsAndConditionsData.putInt("negative_id", R.string.TXT_GENERAL_CANCEL);
                                        termsAndConditionsData.putString("agreementMessage", activity.getString(R.string.TXT_TANDC_MESSAGE, currCity.getName()));
                                        termsAndConditionsData.putString("cityId", currCity.getId());

                                        final TermsAndConditionsDialog termsAndConditionsFragment = new TermsAndConditionsDialog();

                                        termsAndConditionsFragment.setArguments(termsAndConditionsData);
                                        DialogHelper.show(activity, termsAndConditionsFragment, "terms_and_conditions_dlg");
                                    } else {
                                        // The vehicle is looked up among available vehicles by the
                                        // selected id, and bookRequested is passed on to the card.
                                        activity.showVehicleSheet(MelrivioSdkManager.Vehicles_Mgr.getAvailableVehicleFromId(bookingState.entityId), bookingState.bookRequested);
                                        activity.bookingState = bookingState;
                                    }
                                } else {
                                    activity.showVehicleSheet(MelrivioSdkManager.Vehicles_Mgr.getAvailableVehicleFromId(bookingState.entityId), bookingState.bookRequested);
                                    activity.bookingState = bookingState;
                                }
                            }
                        } else {
                            // A parking id that resolves to no parking changes nothing here beyond
                            // the bookingState recorded below.
                            if (bookingState.isParking()) {
                                final VlgParking currentParking = MelrivioSdkManager.Parkings_Mgr.getParkingFromId(bookingState.entityId);
                                if (currentParking != null) {
                                    // A lockable sheet is unlocked first, then the sheet is
                                    // collapsed before its content is replaced.
                                    if (MainActivity.bottomSheetBehavior instanceof LockableBottomSheetBehaviour) {
                                        ((LockableBottomSheetBehaviour) MainActivity.bottomSheetBehavior).locked = false;
                                    }

                                    MainActivity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

                                    // Every value put into either card comes from the parking
                                    // returned by applyToParking, not from the raw one.
                                    final VlgParking modifiedParking = MelrivioSdkManager.VehiclesFilter_Mgr.applyToParking(currentParking);

                                    String formattedTime = null;
                                    // Vehicles are listed except while in trip or on a stop-over.
                                    // This is judged by the activity's own currentState rather
                                    // than the state manager.
                                    boolean showVehicles = !activity.currentState.equals(StatesMgr.StateEnum.IN_TRIP) && !activity.currentState.equals(StatesMgr.StateEnum.ON_STOP_OVER);

                                    // With parking features on, the station card shows opening
                                    // hours, spot counts and vehicle count. Otherwise the parking
                                    // card shows the description and details URL.
                                    if (ParkingFeatures.isEnabled()) {
                                        final VlgOperatingHour todayOperatingHours = modifiedParking.getOperatingHoursForToday();

                                        // A parking with no operating hours for today is shown
                                        // with the Station_open_24 text.
                                        if (todayOperatingHours != null) {
                                            DateTimeZone dtz_map = DateTimeZone.UTC;

                                            // Times are shown in the current city's zone. If
                                            // DateTimeZone.forID rejects the zone id, the
                                            // IllegalArgumentException is swallowed and both times
                                            // stay in UTC.
                                            final String timeZoneName = MelrivioSdkManager.Cities_Mgr.getCityFromId(CityManager.INSTANCE.getCityId()).getTimeZone();
                                            try {
                                                dtz_map = DateTimeZone.forID(timeZoneName);
                                            } catch (final IllegalArgumentException zoneException) {
                                                zoneException.getMessage();
                                            }

                                            // The format follows the device's 12/24-hour setting.
                                            // An opening at 14:05 prints as 14:05 in 24-hour mode
                                            // and as 02:05 PM in 12-hour mode in an English
                                            // locale.
                                            final String pattern = DateFormat.is24HourFormat(activity) ? "HH:mm" : "hh:mm aa";
                                            final DateTimeFormatter hmDateFormatter = DateTimeFormat.forPattern(pattern);

                                            final String mapTime_start = hmDateFormatter.print(todayOperatingHours.getOpensAt().toDateTime(dtz_map));
                                            final String mapTime_end = hmDateFormatter.print(todayOperatingHours.getClosesAt().toDateTime(dtz_map));

                                            formattedTime = activity.getString(R.string.Station_operatingHours, mapTime_start, mapTime_end);
                                        } else {
                                            formattedTime = activity.getString(R.string.Station_open_24);
                                        }

                                        // The 2 is only the bundle's initial capacity; it grows to
                                        // hold all ten values.
                                        final Bundle bottomSheetStationArguments = new Bundle(2);
                                        bottomSheetStationArguments.putCharSequence("name", modifiedParking.getName());
                                        bottomSheetStationArguments.putBoolean("isOpen", modifiedParking.getOpenNow());
                                        // availableVehicles counts the filtered parking's vehicle
                                        // ids. availableSpots and totalAvailableSpots carry the
                                        // free and maximum spot counts.
                                        bottomSheetStationArguments.putInt("availableVehicles", modifiedParking.getVehicleIds().size());
                                        bottomSheetStationArguments.putInt("availableSpots", modifiedParking.getFreeSpots());
                                        bottomSheetStationArguments.putCharSequence("address", modifiedParking.getAddress());
                                        bottomSheetStationArguments.putParcelable("lat_lng", new LatLng(modifiedParking.getLat(), modifiedParking.getLon()));
                                        bottomSheetStationArguments.putInt("totalAvailableSpots", modifiedParking.getMaxSpots());
                                        bottomSheetStationArguments.putString("operatingHours", formattedTime);
                                        bottomSheetStationArguments.putCharSequence("parkingId", modifiedParking.getId());
                                        bottomSheetStationArguments.putBoolean("vehicles_visible", showVehicles);

                                        final BottomSheetStationFragment bottomSheetStationFragment = new BottomSheetStationFragment();
                                        bottomSheetStationFragment.setArguments(bottomSheetStationArguments);
                                        // The station card is also kept in the static
                                        // MainActivity.stationBottomSheet field before it replaces
                                        // the sheet content.
                                        MainActivity.stationBottomSheet = bottomSheetStationFragment;

                                        // Both card types use the tag bottom_parking in the
                                        // bottom_sheet container, so either one replaces whatever
                                        // card was there.
                                        FragmentUtils.replace(activity.getSupportFragmentManager(), MainActivity.stationBottomSheet, "bottom_parking", R.id.bottom_sheet);

                                        activity.applyBottomSheetPadding(MainActivity.BottomSheetContent.STATION);
                                    } else {
                                        final FragmentManager fragmentManager = activity.getSupportFragmentManager();

                                        final Bundle stationData = new Bundle(2);
                                        stationData.putCharSequence("parkingId", modifiedParking.getId());
                                        stationData.putCharSequence("name", modifiedParking.getName());
                                        // In this layout the address key carries the parking's
                                        // description, not its address.
                                        stationData.putCharSequence("address", modifiedParking.getDescription());
                                        stationData.putParcelable("lat_lng", new LatLng(modifiedParking.getLat(), modifiedParking.getLon()));
                                        stationData.putCharSequence("web_url", modifiedParking.getDetailsUrl());
                                        stationData.putBoolean("vehicles_visible", showVehicles);

                                        final BottomSheetParkingFragment bottomSheetParkingFragment = new BottomSheetParkingFragment();
                                        bottomSheetParkingFragment.setArguments(stationData);

                                        FragmentUtils.replace(fragmentManager, bottomSheetParkingFragment, "bottom_parking", R.id.bottom_sheet);

                                        activity.applyBottomSheetPadding(MainActivity.BottomSheetContent.PARKING);
                                    }

                                    // Both parking layouts end the same way. A lockable sheet is
                                    // put in tripMode, the route loader is loaded with the parking
                                    // id, and a card_opened ui_action event is logged.
                                    if (MainActivity.bottomSheetBehavior instanceof LockableBottomSheetBehaviour) {
                                        ((LockableBottomSheetBehaviour) MainActivity.bottomSheetBehavior).tripMode = true;
                                    }

                                    MapRouteLoader.INSTANCE.load(modifiedParking.getId());

                                    AnalyticsTracker.logEvent("ui_action", "card_opened", null);
                                }
                            }
                        }

                        // This is recorded for every new entity id, even when the terms dialog
                        // replaced the card or the parking id was unknown. A repeat of the same id
                        // therefore goes to the else branch.
                        activity.bookingState = bookingState;
                    } else {
                        // The same id selected again only matters with a book request, which is
                        // forwarded to an open vehicle card as a book click.
                        final BottomSheetFragment currentSheet = MainActivity.bottomSheetTrip;

                        if (currentSheet != null && currentSheet instanceof BottomSheetVehicleFragment) {
                            if (bookingState.bookRequested) {
                                ((BottomSheetVehicleFragment) currentSheet).onBookClick();
                            }
                        }
                    }
                }
                break;
            }
            // Kind 5 takes a geocoder result picked in the schedule-trip address list. Its display
            // address fills both the origin field and selectedDate.
            case 5: {
                final BottomSheetScheduleTripFragment fragment = (BottomSheetScheduleTripFragment) target;
                final CarmenFeature geocoderFeature = (CarmenFeature) o;
                fragment.originTextView.setText(SATAddressesRecyclerViewAdapter.getDisplayAddress(geocoderFeature));
                fragment.selectedDate = SATAddressesRecyclerViewAdapter.getDisplayAddress(geocoderFeature);
                // The feature's center supplies the point, whose coordinates are copied into the
                // LatLngPoint for the camera move.
                final LatLng objLatLng = new LatLng(geocoderFeature.center().latitude(), geocoderFeature.center().longitude());
                // The list closes and the map moves to the address; once the camera stops there, the
                // sheet takes its centre as the trip's origin.
                fragment.resetScheduleView();
                fragment.mapManager.mapView.moveCameraTo(new LatLngPoint(objLatLng.getLatitude(), objLatLng.getLongitude()));
                break;
            }
            // Kind 6 refreshes the trip sheet from a new journey. The destination changes only
            // when both coordinates are present; otherwise the earlier destination stays.
            case 6: {
                final BottomSheetTripFragment bottomSheetTripFragment = (BottomSheetTripFragment) target;
                final VlgJourney newJourney = (VlgJourney) o;
                bottomSheetTripFragment.journey = newJourney;
                if (newJourney.getLat() != null && newJourney.getLon() != null) {
                    bottomSheetTripFragment.destinationLatLng = new LatLng(newJourney.getLat(), newJourney.getLon());
                }
                // Start is hidden when the journey cannot start, is in trip or is on a stop-over.
                // An ON_BOOK journey in that case also shows the loader, while other hidden cases
                // leave the loader's visibility unchanged.
                if (!newJourney.getCanStartTrip() || newJourney.getStatus() == VlgJourney.JourneyStatus.IN_TRIP || newJourney.getStatus() == VlgJourney.JourneyStatus.ON_STOP_OVER) {
                    bottomSheetTripFragment.startTripBtn.setVisibility(View.GONE);
                    if (newJourney.getStatus() == VlgJourney.JourneyStatus.ON_BOOK) {
                        bottomSheetTripFragment.startTripLoading.setVisibility(View.VISIBLE);
                    }
                } else {
                    bottomSheetTripFragment.startTripBtn.setVisibility(View.VISIBLE);
                    bottomSheetTripFragment.startTripLoading.setVisibility(View.GONE);
                }
                // End needs both the journey flag and the end-trip feature, while cancel depends
                // only on the journey.
                bottomSheetTripFragment.endTripBtn.setVisibility(newJourney.getCanEndTrip() && BuildConfigurationUtils.getConfiguration().getFeatures().isEndTripEnabled() ? View.VISIBLE : View.GONE);
                bottomSheetTripFragment.cancelBookingBtn.setVisibility(newJourney.getCanCancelBooking() ? View.VISIBLE : View.GONE);

                // Pause and resume are updated only when stop-overs are enabled; otherwise they
                // keep their previous visibility.
                if (BuildConfigurationUtils.getConfiguration().getFeatures().getStopOverEnabled()) {
                    bottomSheetTripFragment.pauseTripBtn.setVisibility(newJourney.getCanPauseTrip() ? View.VISIBLE : View.GONE);
                    bottomSheetTripFragment.resumeTripBtn.setVisibility(newJourney.getCanResumeTrip() ? View.VISIBLE : View.GONE);
                }

                bottomSheetTripFragment.proximityBypassed = newJourney.isInRange();
                break;
            }
            // Kind 7 fills the vehicle card's text1 view from a directions response. Only the code
            // Ok counts as success; any other code falls back to a straight-line distance or a
            // location-required text.
            case 7: {
                final BottomSheetVehicleFragment bottomSheetVehicleFragment = (BottomSheetVehicleFragment) target;
                final DirectionsResponse result = (DirectionsResponse) o;
                final int pos = BottomSheetVehicleFragment.zero;
                if (!result.code().contentEquals("Ok")) {
                    String toastText = bottomSheetVehicleFragment.getString(R.string.TXT_GENERAL_LOCATION_REQUIRED);

                    // Without a location fix the text stays location-required. With one, the
                    // straight-line distance from the last location to the vehicle is formatted
                    // using the min_distance_meters resource.
                    if (MelrivioSdkManager.Locator_Mgr.isLocationAvailable()) {
                        final Location lastLocation = MelrivioSdkManager.Locator_Mgr.getLastLocation();
                        final LatLng currentLatLng = new LatLng(bottomSheetVehicleFragment.vehicle.getLat(), bottomSheetVehicleFragment.vehicle.getLon());

                        double distance = currentLatLng.distanceTo(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()));
                        int minMeters = bottomSheetVehicleFragment.getResources().getInteger(R.integer.min_distance_meters);

                        String distanceFormatted = DistanceFormatter.format(distance, minMeters);

                        toastText = distanceFormatted;
                    }

                    final TextView distanceTextView = (TextView) ViewFinder.find(bottomSheetVehicleFragment.getView(), android.R.id.text1);
                    TextViewHelper.setText(distanceTextView, toastText);
                } else {
                    // Reuses the thread's pooled builder unless it is already in use
                    final StringBuilderPool.Holder holder = StringBuilderPool.LOCAL.get();
                    final StringBuilder builder;
                    // depth counts users of the pooled builder on this thread. The first user,
                    // making depth 1, takes the shared builder, and a nested call gets a new
                    // 256-capacity one. The finally block releases whichever builder was chosen.
                    if (1 == ++holder.depth) {
                        builder = holder.builder;
                    } else {
                        builder = new StringBuilder(256);
                    }
                    try {
                        final TextView distanceTextView = (TextView) ViewFinder.find(bottomSheetVehicleFragment.getView(), android.R.id.text1);
                        // Only the first route is used. Its formatted distance is set on the view
                        // and then read back to start the combined text.
                        distanceTextView.setText(DistanceFormatter.format(((DirectionsRoute) result.routes().get(0)).distance().doubleValue(),
                                bottomSheetVehicleFragment.getResources().getInteger(R.integer.min_distance_meters)));
                        builder.append(distanceTextView.getText());
                        builder.append(" - ");
                        // spanStart marks where the duration begins, so only the minutes part is
                        // tinted. For text "1.2 km - " the span starts at index 9.
                        final int spanStart = builder.length();
                        // Seconds become minutes and are truncated to an int for both the plural
                        // choice and the number shown. For example, 150 s gives 2.5, which is
                        // shown as 2.
                        final Double minutes = ((DirectionsRoute) result.routes().get(0)).duration() / 60.0;
                        builder.append(bottomSheetVehicleFragment.getResources()
                                .getQuantityString(R.plurals.DA_MINUTES_ABBREVIATED, minutes.intValue(), Integer.valueOf(minutes.intValue())));
                        final SpannableString distance = new SpannableString(builder.toString());
                        // The colour comes from R.color.tint through the fragment's context and
                        // covers spanStart to the end of the text.
                        distance.setSpan(new android.text.style.ForegroundColorSpan(ColorResolver.getColor(bottomSheetVehicleFragment.getContext(), R.color.tint)),
                                spanStart, builder.length(), 33);
                        TextViewHelper.setText(distanceTextView, distance);
                    } finally {
                        StringBuilderPool.release(builder);
                    }
                }
                break;
            }
            // Kind 8 receives a Boolean success flag. False reports an Offline Mode error only
            // when the no-internet screen feature is on, and true does nothing.
            case 8: {
                final AppInitializer initializer = (AppInitializer) target;
                final Boolean success = (Boolean) o;

                Throwable throwable;

                if (!success && BuildConfigurationUtils.getConfiguration().getFeatures().getNoInternetScreenEnabled()) {
                    throwable = new Throwable("Offline Mode");
                    initializer.reportError(throwable);
                }
                break;
            }
            // The default covers kind 15: each received option is put into the store's options
            // under its id.
            default: {
                final VehicleOptionsStore vlgVehicleOptionMapper = (VehicleOptionsStore) target;
                final VlgVehicleOption vlgVehicleOption = (VlgVehicleOption) o;
                vlgVehicleOptionMapper.options.put(vlgVehicleOption.getId(), vlgVehicleOption);
                break;
            }
        }
    }

    /**
     * Maps a city to a map marker, and a null city gives a null marker. The target must be a
     * Context, which kind 9 guarantees.
     */
    @Override
    public Object apply(final Object o) {
        final Context ctx = (Context) target;
        final VlgCity vlgCity = (VlgCity) o;
        final MapMarker city;

        if (null == vlgCity) {
            city = null;
        } else {
            final String imagesUrlFormat = vlgCity.getImagesUrl();
            final String imagePath = RemoteIconsPathUtils.getMapOverviewIcon(ctx);
            // The city's images URL is a String.format pattern. A pattern with one %s receives the
            // icon path there, and a pattern without a placeholder comes back unchanged.
            final String completeImageUrl = String.format(imagesUrlFormat, imagePath);
            city = new MapMarker(vlgCity.getId());
            city.latitude = vlgCity.getPosition().getLat();
            city.longitude = vlgCity.getPosition().getLon();

            // city marker drawable
            final IconSpec icon = new IconSpec(completeImageUrl, 2131230931);
            // The normal and selected icons use the same URL and the same numeric resource, so
            // selecting a city marker does not change its icon.
            final IconSpec iconSelected = new IconSpec(completeImageUrl, 2131230931);
            city.icon = icon;
            city.selectedIcon = iconSelected;

            // The properties record the city id and the CITY marker type name.
            city.properties.put("entity_id", vlgCity.getId());
            city.properties.put("type", MarkerType.CITY.name());
        }

        return city;
    }

    /**
     * Passes each camera frame to the scan activity's camera session. An MlKitException is caught
     * and only its message read, so it does not leave analyze.
     */
    @Override
    public void analyze(final ImageProxy frame) {
        ScanActivity activity = (ScanActivity) target;
        Objects.requireNonNull(activity);
        try {
            activity.cameraSession.process(frame);
        } catch (MlKitException e) {
            e.getMessage();
        }
    }

    /**
     * Only checks that the scanner target is non-null and reads the failure's message; nothing is
     * reported or rethrown.
     */
    @Override
    public void onFailure(final Exception o) {
        QrCodeScanner photoCameraSession = (QrCodeScanner) target;
        Objects.requireNonNull(photoCameraSession);
        o.getMessage();
    }

    /**
     * The predicate is chosen by kind, and the default serves kind 14. Any other kind without a
     * case fails at the VehicleFilterManager cast.
     */
    @Override
    public boolean test(final Object o) {
        switch (kind) {
            case 10: {
                String serviceId = (String) target;
                VlgUserService service = (VlgUserService) o;
                // Kind 10 keeps the user service whose id equals the stored id. equals is called
                // on the service's id, not on the stored one.
                return service.getId().equals(serviceId);
            }
            case 13: {
                List<String> modelIds = (List<String>) target;
                VlgVehicle vehicle = (VlgVehicle) o;
                VehicleFilterManager filter = VehicleFilterManager.INSTANCE;
                // Kind 13 keeps vehicles whose model id appears in the stored list.
                return modelIds.contains(vehicle.getModel().getId());
            }
            default: {
                VehicleFilterManager filter = (VehicleFilterManager) target;
                VlgVehicle vehicle = (VlgVehicle) o;
                VehicleFilterManager filter2 = VehicleFilterManager.INSTANCE;
                Objects.requireNonNull(filter);
                // A vehicle passes only with a known energy level at or above the selected
                // minimum. With a minimum of 20, levels 20 and 35 pass, while 15 and null do not.
                boolean result = vehicle.getEnergyLevel() != null && vehicle.getEnergyLevel() >= filter.selectedFilters.getMinEnergyLevel();
                return result;
            }
        }
    }


    /**
     * Overload resolution on the argument's static type picks the kind. A MainActivity passed as a
     * Context variable therefore selects kind 9, not 4.
     */
    public MultiTypeDispatcher(List target) { kind = 13; this.target = target; }
    public MultiTypeDispatcher(Context target) { kind = 9; this.target = target; }
    public MultiTypeDispatcher(CallbackToFutureAdapter.Completer target) { kind = 2; this.target = target; }
    public MultiTypeDispatcher(MainActivity target) { kind = 4; this.target = target; }
    public MultiTypeDispatcher(BottomSheetScheduleTripFragment target) { kind = 5; this.target = target; }
    public MultiTypeDispatcher(BottomSheetTripFragment target) { kind = 6; this.target = target; }
    public MultiTypeDispatcher(BottomSheetVehicleFragment target) { kind = 7; this.target = target; }
    public MultiTypeDispatcher(AppInitializer target) { kind = 8; this.target = target; }
    public MultiTypeDispatcher(String target) { kind = 10; this.target = target; }
    public MultiTypeDispatcher(QrCodeScanner target) { kind = 12; this.target = target; }
    public MultiTypeDispatcher(ScanActivity target) { kind = 11; this.target = target; }
    public MultiTypeDispatcher(VehicleFilterManager target) { kind = 14; this.target = target; }
    public MultiTypeDispatcher(VehicleOptionsStore target) { kind = 15; this.target = target; }

}
