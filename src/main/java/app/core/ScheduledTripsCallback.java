/*
 * Callback that fills the "My trips" screen from the user's bookings. It picks the first booking
 * that starts in the future with status PENDING, ALERT or CONFIRMED, and stores it on the
 * fragment. It then shows either its date, location and notice, or the empty message. It also
 * works out whether a new trip may be scheduled. That needs no upcoming booking and an empty
 * current journey. Both paths do nothing if the fragment is detached or has no view.
 */
package app.core;

import android.view.View;

import com.blueduck.app.R;
import com.melrivio.carshare.sat.SATFragment;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.model.vlg.VlgScheduledBooking;

import org.joda.time.format.DateTimeFormat;

import java.util.List;
import java.util.Locale;

/**
 * Fills "My trips" (SATFragment) from the user's scheduled trips: the first upcoming pending, alert
 * or confirmed trip is shown with its date, place and a notice, and can be cancelled; a new trip can
 * be scheduled only when there is none and the user is not in a trip.
 */
public class ScheduledTripsCallback implements ApiCallback<List<VlgScheduledBooking>> {
    public final SATFragment fragment;

    public ScheduledTripsCallback(SATFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<VlgScheduledBooking> bookings) {
        // The callback can arrive after the screen is gone; returning here keeps it from touching
        // views that no longer exist.
        if (!fragment.isAdded() || fragment.getView() == null) {
            return;
        }
        VlgScheduledBooking upcoming = null;
        if (bookings != null) {
            for (VlgScheduledBooking booking : bookings) {
                // List order decides the pick: the first booking that matches wins, even if a
                // later one starts sooner. A booking with no start date is skipped.
                if (booking.getStartDate() != null && booking.getStartDate().isAfterNow()
                        && (booking.getStatus() == VlgScheduledBooking.StatusEnum.PENDING
                        || booking.getStatus() == VlgScheduledBooking.StatusEnum.ALERT
                        || booking.getStatus() == VlgScheduledBooking.StatusEnum.CONFIRMED)) {
                    upcoming = booking;
                    break;
                }
            }
        }
        // The fragment keeps the picked booking, or null when there is none.
        fragment.scheduledBooking = upcoming;
        // The user counts as in a trip whenever the journey manager's journey is not empty.
        boolean inTrip = !MelrivioSdkManager.Journey_Mgr.getJourney().isEmpty();

        if (upcoming == null) {
            fragment.scheduleDetailsLayout.setVisibility(View.GONE);
            fragment.noResultLbl.setText(R.string.SAT_myTrips_upcoming_empty);
            fragment.noResultLbl.setVisibility(View.VISIBLE);
        } else {
            fragment.noResultLbl.setVisibility(View.GONE);
            fragment.scheduleDetailsLayout.setVisibility(View.VISIBLE);
            fragment.scheduleDateLbl.setText(DateTimeFormat.forPattern("EEE d MMM, HH:mm")
                    .withLocale(Locale.getDefault()).print(upcoming.getStartDate()));
            if (upcoming.latitude != null && upcoming.longitude != null) {
                // Locale.US keeps a dot as the decimal separator. For example, 48.8566 and 2.3522
                // show as "48.85660, 2.35220".
                fragment.scheduleLocationLbl.setText(String.format(Locale.US, "%.5f, %.5f", upcoming.latitude, upcoming.longitude));
            }
            int notice;
            // Only these three statuses pass the filter, so the default branch covers PENDING.
            switch (upcoming.getStatus()) {
                case CONFIRMED:
                    notice = R.string.SAT_myTrips_upcoming_notice_confirmed;
                    break;
                case ALERT:
                    notice = R.string.SAT_myTrips_upcoming_notice_alert;
                    break;
                default:
                    notice = R.string.SAT_myTrips_upcoming_notice_pending;
            }
            fragment.scheduleNoticeLbl.setText(notice);
            fragment.scheduledTripCancelBtn.setEnabled(true);
        }
        // The limitation label depends only on being in a trip, whether or not a booking exists.
        fragment.upcomingLimitationLbl.setVisibility(inTrip ? View.VISIBLE : View.GONE);
        // Scheduling is allowed only with no upcoming booking and no current trip. The button's
        // enabled and activated states are both set from this one value.
        boolean canSchedule = upcoming == null && !inTrip;
        fragment.scheduleATripBtn.setEnabled(canSchedule);
        fragment.scheduleATripBtn.setActivated(canSchedule);
    }

    @Override
    public void onFailure(VlgErrorsEnum error) {
        if (!fragment.isAdded() || fragment.getView() == null) {
            return;
        }
        // On failure the stored booking is cleared and the error's own text replaces the empty
        // message. The schedule button is not changed.
        fragment.scheduledBooking = null;
        fragment.scheduleDetailsLayout.setVisibility(View.GONE);
        fragment.noResultLbl.setText(error.getMessageResource());
        fragment.noResultLbl.setVisibility(View.VISIBLE);
    }
}
