/*
 * API callback for cancelling a booking. Both outcomes stop the cancel button's spinner, and a
 * failure also shows a cancelable ConfirmDialogFragment built from string resources.
 */
package app.core;

import android.os.Bundle;

import com.blueduck.app.R;
import com.melrivio.carshare.fragments.BottomSheetTripFragment;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;

/**
 * Cancelling the booking from the trip sheet: the SDK has already cleared the journey on success,
 * so only the spinner stops; a refusal is shown in an error dialog.
 */
public final class CancelBookingCallback implements ApiCallback<Void> {

    public final BottomSheetTripFragment fragment;

    public CancelBookingCallback(BottomSheetTripFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(VlgErrorsEnum error) {
        // A detached fragment gets neither the spinner change nor the dialog, since there is no
        // host to show them in.
        if (!fragment.isAdded()) {
            return;
        }
        fragment.hideSpinner(fragment.cancelBookingBtn);
        Bundle bundle = new Bundle();
        bundle.putBoolean("cancelable", true);
        bundle.putInt("positive_id", R.string.TXT_GENERAL_OK);
        bundle.putInt("title_id", R.string.TXT_GENERAL_POPUPERRORTITLE);
        // The error enum supplies the message resource that matches its code.
        bundle.putInt("message_id", error.getMessageResource());
        ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();
        confirmDialogFragment.setArguments(bundle);
        // The dialog is shown under the tag "api_error_dlg".
        DialogHelper.showDialog(fragment, confirmDialogFragment, "api_error_dlg");
    }

    @Override
    public void onSuccess(Void result) {
        // The same attached check applies here; on success nothing else happens.
        if (fragment.isAdded()) {
            fragment.hideSpinner(fragment.cancelBookingBtn);
        }
    }
}
