/*
 * Applies a trip state to the trip bottom sheet. It shows or hides the price, address, details and
 * direction sections and configures the sheet for that state. When a booking ends past its
 * expiration, it shows a reservation-ended dialog. For booked and stop-over states, it starts
 * loading a route to the vehicle's position. previousState is compared before it is replaced at
 * the end, so each call sees the state from the last handled call.
 */
package app.core;

import android.os.Bundle;
import android.view.View;

import com.blueduck.app.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.melrivio.carshare.activities.MainActivity;
import com.melrivio.carshare.fragments.BottomSheetTripFragment;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.managers.StatesMgr;
import com.melrivio.carshare.sdk.model.vlg.VlgJourneyVehicle;

public final class TripStateConsumer implements Consumer2 {

    public final BottomSheetTripFragment fragment;
    /**
     * Used for priceLayout in all four handled states.
     */
    public final int priceVisibility;
    /**
     * Used for the address, details and direction views only in IN_TRIP; the other handled states
     * force them visible.
     */
    public final int detailsVisibility;

    @Override
    public final void accept(Object value) {
        BottomSheetTripFragment fragment = this.fragment;
        int priceVisibility = this.priceVisibility;
        int detailsVisibility = this.detailsVisibility;

        StatesMgr.StateEnum stateEnum = (StatesMgr.StateEnum) value;

        // If the fragment already holds the incoming state, fragment.state is cleared to UNKNOWN.
        if (fragment.state.equals(stateEnum)) {
            fragment.state = StatesMgr.StateEnum.UNKNOWN;
        }

        // The peek height is reset to 0 first, so among the handled states only ON_BOOK ends with
        // a non-zero peek height.
        fragment.adjustPeekHeight(0);

        StatesMgr.StateEnum state = (StatesMgr.StateEnum) value;
        switch (state) {
            case GUEST:
            // Both states clear the map route and reset the end-trip and per-trip-service shown
            // flags, so those can be shown again.
            case CONNECTED:
                fragment.priceLayout.setVisibility(priceVisibility);
                fragment.addressLayout.setVisibility(View.VISIBLE);
                fragment.detailsLayout.setVisibility(View.VISIBLE);
                fragment.directionView.setVisibility(View.VISIBLE);
                MapRouteLoader.INSTANCE.clear();

                fragment.endTripConfirmShown = false;
                fragment.perTripServiceShown = false;
                break;
            case ON_BOOK:
                fragment.priceLayout.setVisibility(priceVisibility);
                fragment.addressLayout.setVisibility(View.VISIBLE);
                fragment.detailsLayout.setVisibility(View.VISIBLE);
                fragment.directionView.setVisibility(View.VISIBLE);
                fragment.startTripBtn.setVisibility(View.GONE);
                // While booked, the start button is replaced by a loading indicator, and the sheet
                // is collapsed and cannot be hidden.
                fragment.startTripLoading.setVisibility(View.VISIBLE);
                fragment.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                fragment.bottomSheetBehavior.setHideable(false);
                fragment.adjustPeekHeight(fragment.getResources().getDimensionPixelOffset(R.dimen.trip_bottom_sheet_offset));
                break;
            case IN_TRIP:
                fragment.priceLayout.setVisibility(priceVisibility);
                fragment.addressLayout.setVisibility(detailsVisibility);
                fragment.detailsLayout.setVisibility(detailsVisibility);
                fragment.directionView.setVisibility(detailsVisibility);
                fragment.startTripBtn.setVisibility(View.GONE);
                fragment.startTripLoading.setVisibility(View.GONE);
                fragment.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                fragment.bottomSheetBehavior.setHideable(false);
                break;
            case ON_STOP_OVER:
                fragment.priceLayout.setVisibility(priceVisibility);
                fragment.addressLayout.setVisibility(View.VISIBLE);
                fragment.detailsLayout.setVisibility(View.VISIBLE);
                fragment.directionView.setVisibility(View.VISIBLE);
                fragment.startTripBtn.setVisibility(View.GONE);
                fragment.startTripLoading.setVisibility(View.GONE);
                fragment.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                fragment.bottomSheetBehavior.setHideable(false);
                // Only the stop-over state refreshes the address and distance.
                fragment.updateAddress();
                fragment.updateDistance();
                break;
            default:
                // Any other state returns here, so it skips the expiry dialog, the route load and
                // the previousState update.
                return;
        }

        // Example: previousState ON_BOOK, new state CONNECTED and a booking expiration already
        // past, with the fragment added to a MainActivity, shows the expired dialog.
        if (fragment.previousState.equals(StatesMgr.StateEnum.ON_BOOK)
                && stateEnum.equals(StatesMgr.StateEnum.CONNECTED)
                && fragment.journey.getBookingExpiration().isBeforeNow()
                && fragment.getActivity() instanceof MainActivity
                && fragment.isAdded()) {

            MainActivity activity = (MainActivity) fragment.getActivity();

            // Other dialogs are dismissed by tag first, so the expired dialog is not shown
            // alongside them.
            DialogHelper.dismiss(fragment, "unlock_wait_dlg");
            DialogHelper.dismiss(fragment, "cleanliness_dlg");
            DialogHelper.dismiss(fragment, "proximity_check_dlg");
            DialogHelper.dismiss(fragment, "damage_report");
            DialogHelper.dismiss(fragment, "per_trip_service");

            // The dialog receives string resource ids; in the shown code only a negative button
            // label is set.
            Bundle bundle = new Bundle();
            bundle.putInt("title_id", R.string.TXT_RES_ALERT);
            bundle.putInt("negative_id", R.string.TXT_GENERAL_OK);
            bundle.putInt("message_id", R.string.TXT_BOOKINGSCREEN_RESERVATIONENDED);
            ConfirmDialogFragment dialog = new ConfirmDialogFragment();
            dialog.setArguments(bundle);
            DialogHelper.show(fragment, dialog, "expired_dlg");
        }

        // The route is loaded only for ON_BOOK or ON_STOP_OVER, and only when a vehicle exists and
        // is not empty.
        if (stateEnum.equals(StatesMgr.StateEnum.ON_BOOK) || stateEnum.equals(StatesMgr.StateEnum.ON_STOP_OVER)) {
            VlgJourneyVehicle vehicle = MelrivioSdkManager.Journey_Mgr.getJourneyVehicle();
            if (vehicle != null && !vehicle.isEmpty()) {
                MapRouteLoader mapRouteLoader = MapRouteLoader.INSTANCE;
                // The loader is reset before a new RouteTask replaces its task and runs with the
                // vehicle's latitude and longitude.
                mapRouteLoader.reset();
                LatLng latLng = new LatLng(vehicle.getLat(), vehicle.getLon());
                mapRouteLoader.task = mapRouteLoader.new RouteTask(null);
                mapRouteLoader.task.execute(new LatLng[]{latLng});
            }
        }
        // Stored last so that the next call's expiry check compares against this state.
        fragment.previousState = stateEnum;

    }

    public TripStateConsumer(BottomSheetTripFragment fragment, int priceVisibility, int detailsVisibility) {
        this.fragment = fragment;
        this.priceVisibility = priceVisibility;
        this.detailsVisibility = detailsVisibility;
    }
}
