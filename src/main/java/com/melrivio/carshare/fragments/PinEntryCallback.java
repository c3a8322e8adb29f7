/*
 * Checks an entered PIN against the expected PIN kept in the fragment's arguments, and counts each
 * attempt there so the count lasts between entries. A match asks the host activity to clear the
 * PIN and exit, then shows a success toast. A miss flags and clears the field and shows or hides
 * the help link from the resend counters. Once attempts reach the limit, the field is disabled and
 * a non-cancelable dialog replaces the error toast. The fragment's callback must be a
 * SignInPinCodeValidationActivity, or the casts throw ClassCastException.
 */
package com.melrivio.carshare.fragments;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.blueduck.app.R;
import com.melrivio.carshare.activities.SignInPinCodeValidationActivity;
import com.melrivio.carshare.dialog.CustomDialog;

import app.core.DialogHelper;

public  class PinEntryCallback implements PinEntryEditText.OnPinEnteredListener {
    public final PinCodeFragment fragment;

    public PinEntryCallback(PinCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPinEntered(CharSequence str) {
        Toast toast;
        Bundle arguments = fragment.getArguments();
        // A missing count reads as 0, so the first entry stores 1.
        int count = fragment.getArguments().getInt("pinTryOutCount", 0);
        count++;

        arguments.putInt("pinTryOutCount", count);
        String pin = arguments.getString("pin");

        // The incremented count is written back before the PIN is compared, so a correct entry
        // also counts as an attempt.
        fragment.setArguments(arguments);

        boolean tryAgain = true;

        if (str.toString().equals(pin)) {
            tryAgain = false;
            ((SignInPinCodeValidationActivity) fragment.callback).clearPinAndExit();
            toast = DialogHelper.makeToast(fragment.getContext(), fragment.getArguments().getString("pinSuccessToastMessage"));
            toast.setGravity(Gravity.BOTTOM, 0, 0);
            toast.show();
        } else {
            fragment.pinEntry.setError(true);
            fragment.pinEntry.setText(null);

            // Without a configured limit, the default of 1 disables the field after the first
            // wrong PIN.
            int maxPinTryOutCount = fragment.getArguments().getInt("maxPinTryOutCount", 1);
            if (count >= maxPinTryOutCount) {
                fragment.pinEntry.setEnabled(false);
            }
            boolean isMaxPinSentCount;

            SignInPinCodeValidationActivity activity = (SignInPinCodeValidationActivity) fragment.callback;
            PinCodeFragment pinCodeFragment = activity.pinFragment;

            int maxResendCount = pinCodeFragment.getArguments().getInt("maxResendCount", -1);
            int pinSentCount = pinCodeFragment.getArguments().getInt("pinSentCount", 0);

            // With no maxResendCount stored, the default of -1 makes this true for any count of 0
            // or more, so the help link shows.
            isMaxPinSentCount = (pinSentCount >= maxResendCount);
            pinCodeFragment.needHelpLink.setVisibility(isMaxPinSentCount ? View.VISIBLE : View.INVISIBLE);

            if (count >= maxPinTryOutCount) {
                tryAgain = false;
                Bundle arg = new Bundle();
                arg.putInt("positive_id", R.string.TXT_GENERAL_OK);
                arg.putInt("title_id", R.string.Pincode_error_tooManyAttempts);
                arg.putInt("message_id", R.string.Pincode_error_tryOutExceeded);
                arg.putInt("icon_id", 2131230952);
                arg.putBoolean("cancelable", false);
                CustomDialog customDialog = new CustomDialog();
                customDialog.setArguments(arg);
                DialogHelper.showDialog(activity, customDialog, "sign_out_dlg");
            }
        }
        // Only a wrong PIN below the attempt limit reaches here with tryAgain still true.
        if (tryAgain) {
            toast = DialogHelper.makeToast(fragment.getContext(), fragment.getArguments().getString("errorToastMessage"));
            toast.setGravity(Gravity.BOTTOM, 0, 0);
            toast.show();
        }
    }
}
