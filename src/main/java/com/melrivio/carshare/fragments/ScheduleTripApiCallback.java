/*
 * Reports the result of a schedule-trip request with a dialog shown over the activity. A failure
 * maps its error code to a message, shows a cancelable OK dialog and dismisses the bottom sheet. A
 * success shows a non-cancelable confirmation with an OK button and a trips button, and leaves the
 * sheet open.
 */
package com.melrivio.carshare.fragments;

import android.os.Bundle;

import com.blueduck.app.R;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.model.vlg.VlgScheduledBooking;

import app.core.BundleFactory;
import app.core.ConfirmDialogFragment;
import app.core.DialogHelper;

public  class ScheduleTripApiCallback implements ApiCallback {
    public final BottomSheetScheduleTripFragment fragment;

    public ScheduleTripApiCallback(BottomSheetScheduleTripFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(VlgErrorsEnum errorsEnum) {
        int resourceTitle = R.string.TXT_GENERAL_POPUPERRORTITLE;
        int resourceMessage;
        // CODE_1212 gets the suspended-user message; every other code uses the message resource
        // carried by its enum value.
        switch (errorsEnum) {
            case CODE_1212:
                resourceMessage = R.string.TXT_BOOKING_USER_STATUS_SUSPENDED;
                break;
            default:
                resourceMessage = errorsEnum.getMessageResource();
        }
        ConfirmDialogFragment dialog = new ConfirmDialogFragment();
        Bundle arguments = BundleFactory.createBundle(
                "cancelable", true,
                "positive_id", R.string.TXT_GENERAL_OK
        );
        arguments.putInt("message_id", resourceMessage);
        arguments.putInt("title_id", resourceTitle);
        dialog.setArguments(arguments);
        DialogHelper.showDialog(fragment.getActivity(), dialog, "schedule_trip_dlg");
        // The sheet is dismissed only after the dialog has been handed to the activity.
        fragment.dismiss();
    }

    @Override
    public void onSuccess(Object data) {
        // The data must be a VlgScheduledBooking, or this cast throws ClassCastException.
        VlgScheduledBooking booking = (VlgScheduledBooking) data;
        ConfirmDialogFragment dialog = new ConfirmDialogFragment();
        Bundle arguments = BundleFactory.createBundle(
                "cancelable", false,
                "positive_id", R.string.TXT_GENERAL_OK
        );
        arguments.putInt("negative_id", R.string.SAT_confirmationAlert_tripsButton_title);
        arguments.putInt("message_id", R.string.SAT_confirmationAlert_message);
        arguments.putInt("title_id", R.string.SAT_confirmationAlert_title);
        dialog.setArguments(arguments);
        BottomSheetScheduleTripFragment targetFragment = fragment;
        if (targetFragment != null) {
            // The sheet becomes the dialog's target fragment with request code 0, so the dialog
            // can refer back to it.
            dialog.setTargetFragment(targetFragment, 0);
        }
        DialogHelper.showDialog(fragment.getActivity(), dialog, "schedule_trip_success_dlg");
    }
}
