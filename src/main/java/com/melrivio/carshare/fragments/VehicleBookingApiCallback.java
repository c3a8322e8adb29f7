/*
 * Turns the outcome of a booking request into a dialog on the vehicle bottom sheet. A failed
 * request shows the generic unknown-error dialog. A successful one returns the user, whose
 * profiles are searched for the one with the requested profile id. That profile's status picks the
 * dialog, and an approved profile is further resolved through the sheet's service-failure logic.
 * Both paths stop silently once the fragment is no longer attached, because its string lookups
 * need a context.
 */
package com.melrivio.carshare.fragments;

import com.blueduck.app.R;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.model.vlg.VlgUser;
import com.melrivio.carshare.sdk.model.vlg.VlgUserProfile;

import java.util.Iterator;
import java.util.Map;

public  class VehicleBookingApiCallback implements ApiCallback  {
    public final BottomSheetVehicleFragment fragment;
    public final String profileId;
    public final String vehicleId;

    public VehicleBookingApiCallback(BottomSheetVehicleFragment fragment, String profileId, String vehicleId) {
        this.fragment = fragment;
        this.profileId = profileId;
        this.vehicleId = vehicleId;
    }

    @Override
    public void onFailure(VlgErrorsEnum errorsEnum) {
        // Fragment.getString throws when the fragment is detached, so a response that arrives
        // after the sheet has gone is ignored.
        if (!fragment.isAdded()) return;
        BottomSheetVehicleFragment.showUnknownErrorDialog(fragment, fragment.getString(R.string.Booking_book_failPopUp_statusError_unknown));
    }

    @Override
    public void onSuccess(Object userData) {
        // The cast runs before the attachment check, so data of another type throws even for a
        // detached fragment.
        VlgUser postUserData = (VlgUser) userData;
        if (!fragment.isAdded()) return;
        // Only the first profile whose id equals profileId is handled, because the loop breaks
        // after it; if none matches, no dialog is shown.
        Iterator<VlgUserProfile> iterator = postUserData.getProfiles().iterator();

        while (iterator.hasNext()) {
            VlgUserProfile profile = iterator.next();
            if (!profile.getId().equals(profileId)) continue;

            switch (profile.getStatus()) {
                case APPROVED: {
                    // Resolved with false here, while the payment-method cases below pass true;
                    // the key picks the dialog and the value is the message it shows.
                    Map.Entry<BottomSheetVehicleFragment.BookingFailureAction, String> action = BottomSheetVehicleFragment.resolveServiceFailure(fragment, profile, vehicleId, false);
                    switch (action.getKey()) {
                        // The three update-account actions share one dialog and differ only in the
                        // action passed along with the message.
                        case UpdateAccountRegistration:
                            fragment.showUpdateAccountDialog(action.getValue(), BottomSheetVehicleFragment.BookingFailureAction.UpdateAccountRegistration);
                            break;
                        case ServiceUnregistered:
                            fragment.showUpdateAccountDialog(action.getValue(), BottomSheetVehicleFragment.BookingFailureAction.ServiceUnregistered);
                            break;
                        case UpdateAccountAccount:
                            fragment.showUpdateAccountDialog(action.getValue(), BottomSheetVehicleFragment.BookingFailureAction.UpdateAccountAccount);
                            break;
                        case CallHelpDesk:
                            fragment.showCallHelpDialog(action.getValue());
                            break;
                        case DisplayMessage:
                            BottomSheetVehicleFragment.showUnknownErrorDialog(fragment, action.getValue());
                            break;
                        // Unknown and None ignore the resolved message and show the generic
                        // unknown-status text.
                        case Unknown:
                        case None:
                            BottomSheetVehicleFragment.showUnknownErrorDialog(fragment, fragment.getString(R.string.Booking_book_failPopUp_statusError_unknown));
                            break;
                    }
                    break;
                }
                // Rejected, archived and suspended profiles always go to the call-help dialog,
                // each with its own status message.
                case REJECTED:
                    fragment.showCallHelpDialog(fragment.getString(R.string.Booking_book_failPopUp_statusError_rejected));
                    break;
                case ARCHIVED:
                    fragment.showCallHelpDialog(fragment.getString(R.string.Booking_book_failPopUp_statusError_unregistered));
                    break;
                case SUSPENDED:
                    fragment.showCallHelpDialog(fragment.getString(R.string.Booking_book_failPopUp_statusError_suspended));
                    break;
                // Payment-method statuses pass the resolved failure to handleBookingFailure
                // together with two messages and a fallback action. An outstanding balance uses
                // call-help-desk, an invalid or expired method uses the account update, and a
                // missing method uses the registration update.
                case OUTSTANDING_BALANCE:
                    BottomSheetVehicleFragment.handleBookingFailure(fragment,
                            BottomSheetVehicleFragment.resolveServiceFailure(fragment, profile, vehicleId, true), fragment.getString(R.string.Booking_book_failPopUp_mopError_outstandingBalance),
                            fragment.getString(R.string.Booking_book_multipleFailsPopUp_mopError_outstandingBalance),
                            BottomSheetVehicleFragment.BookingFailureAction.CallHelpDesk);
                    break;
                case MOP_INVALID:
                    BottomSheetVehicleFragment.handleBookingFailure(fragment,
                            BottomSheetVehicleFragment.resolveServiceFailure(fragment, profile, vehicleId, true), fragment.getString(R.string.Booking_book_failPopUp_mopError_invalid),
                            fragment.getString(R.string.Booking_book_multipleFailsPopUp_mopError_invalid),
                            BottomSheetVehicleFragment.BookingFailureAction.UpdateAccountAccount);
                    break;
                case MOP_EXPIRED:
                    BottomSheetVehicleFragment.handleBookingFailure(fragment,
                            BottomSheetVehicleFragment.resolveServiceFailure(fragment, profile, vehicleId, true), fragment.getString(R.string.Booking_book_failPopUp_mopError_expired),
                            fragment.getString(R.string.Booking_book_multipleFailsPopUp_mopError_expired),
                            BottomSheetVehicleFragment.BookingFailureAction.UpdateAccountAccount);
                    break;
                case MOP_MISSING:
                    BottomSheetVehicleFragment.handleBookingFailure(fragment,
                            BottomSheetVehicleFragment.resolveServiceFailure(fragment, profile, vehicleId, true), fragment.getString(R.string.Booking_book_failPopUp_mopError_missing),
                            fragment.getString(R.string.Booking_book_multipleFailsPopUp_mopError_missing),
                            BottomSheetVehicleFragment.BookingFailureAction.UpdateAccountRegistration);
                    break;
                // Any status not listed above shows the generic unknown-status message.
                default:
                    BottomSheetVehicleFragment.showUnknownErrorDialog(fragment, fragment.getString(R.string.Booking_book_failPopUp_statusError_unknown));
            }
            // Stops after the matching profile, so at most one dialog is shown per response.
            break;
        }
    }
}
