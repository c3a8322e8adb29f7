/*
 * Reacts, on behalf of a MapFragment, to an API reply that lists scheduled bookings. On failure it
 * leaves schedule mode and shows the error's own message in a confirm dialog. On success it scans
 * the bookings. If none blocks, it adds the schedule-trip bottom sheet and puts the map into
 * schedule mode. Otherwise it shows a limitation dialog and leaves schedule mode. Both dialogs are
 * shown under the same fragment tag.
 */
package app.core;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.blueduck.app.R;
import com.melrivio.carshare.activities.MainActivity;
import com.melrivio.carshare.fragments.BottomSheetScheduleTripFragment;
import com.melrivio.carshare.map.MapFragment;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.model.vlg.VlgScheduledBooking;

import java.util.List;

public class ScheduleTripCallback implements ApiCallback {
    public final MapFragment fragment;
    public final LatLngPoint request;

    public ScheduleTripCallback(MapFragment fragment, LatLngPoint latLngPoint) {
        this.fragment = fragment;
        this.request = latLngPoint;
    }

    @Override
    public void onFailure(VlgErrorsEnum errorsEnum) {
        // Schedule mode is left before the dialog is built; the message text is the resource that
        // the error value supplies.
        fragment.exitScheduleMode();
        // These four keys are the dialog's arguments; the values are a flag and string resource
        // ids.
        Bundle args = new Bundle();
        args.putBoolean("cancelable", true);
        args.putInt("positive_id", R.string.TXT_GENERAL_OK);
        args.putInt("message_id", errorsEnum.getMessageResource());
        args.putInt("title_id", R.string.TXT_GENERAL_POPUPERRORTITLE);
        ConfirmDialogFragment dlgFragment = new ConfirmDialogFragment();
        dlgFragment.setArguments(args);
        DialogHelper.show(fragment.getActivity(), dlgFragment, "schedule_trip_dlg");
    }

    @Override
    public void onSuccess(Object response) {
        // Unchecked cast of the response to a list of bookings. A null list is treated as empty,
        // which lets scheduling go ahead.
        List<VlgScheduledBooking> result = (List<VlgScheduledBooking>) response;
        // An upcoming pending, alert or confirmed booking blocks scheduling another trip
        boolean hasUpcomingBooking = false;
        if (result != null) {
            for (VlgScheduledBooking booking : result) {
                // A booking whose start is not after now never blocks. A future booking blocks
                // only if it is PENDING, ALERT or CONFIRMED, and the loop stops at the first
                // match.
                if (booking.getStartDate().isAfterNow()
                        && (booking.getStatus().equals(VlgScheduledBooking.StatusEnum.PENDING)
                        || booking.getStatus().equals(VlgScheduledBooking.StatusEnum.ALERT)
                        || booking.getStatus().equals(VlgScheduledBooking.StatusEnum.CONFIRMED))) {
                    hasUpcomingBooking = true;
                    break;
                }
            }
        }
        if (!hasUpcomingBooking) {
            // The schedule sheet opens over the map, as the trips screen's schedule button opens it.
            MainActivity.bottomSheetBehavior.setState(4);
            Fragment sheet = new BottomSheetScheduleTripFragment();
            // Bundle(2) only sets the initial capacity; the arguments stay empty.
            sheet.setArguments(new Bundle(2));
            // The sheet is placed in the bottom_sheet container under the tag bottom_sat before
            // the map switches into schedule mode.
            FragmentHelper.addFragment(MainActivity.fragmentManager, sheet, "bottom_sat", R.id.bottom_sheet);
            fragment.enterScheduleMode();

        } else {
            Bundle args = new Bundle();
            args.putBoolean("cancelable", true);
            args.putInt("positive_id", R.string.TXT_GENERAL_OK);
            args.putInt("message_id", R.string.SAT_myTrips_upcoming_inTriplimitation_text);
            args.putInt("title_id", R.string.SAT_myTrips_upcoming_inTriplimitation_title);
            ConfirmDialogFragment dlgFragment = new ConfirmDialogFragment();
            dlgFragment.setArguments(args);
            DialogHelper.show(fragment.getActivity(), dlgFragment, "schedule_trip_dlg");
            fragment.exitScheduleMode();
        }
    }
}
