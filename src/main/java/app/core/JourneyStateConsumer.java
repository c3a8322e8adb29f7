/*
 * Receives each journey update while the pre-authorisation screen waits, and ends the wait with
 * either success or failure. A journey that is still ON_BOOK or UNKNOWN and cannot start yet emits
 * nothing, so the screen keeps waiting for the next update.
 */
package app.core;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.melrivio.carshare.activities.PreAuthActivity;
import com.melrivio.carshare.sdk.model.vlg.VlgJourney;

/**
 * Follows the booking while the pre-authorisation runs: once the trip may start, the payment is
 * authorised (and the journey remembered, so the screen does not open again for it); a booking
 * that is gone or whose pre-authorisation is being cancelled shows the failure.
 */
public final class JourneyStateConsumer implements Consumer2<VlgJourney> {

    public final PreAuthActivity activity;

    public JourneyStateConsumer(PreAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(VlgJourney journey) throws Exception {
        // Boolean.TRUE.equals counts a null canStartTrip as false.
        if (Boolean.TRUE.equals(journey.getCanStartTrip())) {
            final Context context = ApplicationHolder.reference.get();
            // Without a held context the id is not stored, but success is still shown.
            if (context != null) {
                PreferenceManager.getDefaultSharedPreferences(context).edit().putString("last_authorized_journey_id", journey.getId()).apply();
            }
            activity.showSuccess();
        } else if (TextUtils.isEmpty(journey.getId()) || journey.getCancelingPreAuth()
                || (journey.getStatus() != VlgJourney.JourneyStatus.UNKNOWN && journey.getStatus() != VlgJourney.JourneyStatus.ON_BOOK)) {
            // Reached for an empty id, a cancelling pre-authorisation, or any status other than
            // UNKNOWN or ON_BOOK.
            PreAuthActivity.showFailure(activity);
        }
    }
}
