/*
 * Handles the result of accepting a city's terms from the terms dialog. Both outcomes clear the
 * dialog's accepting flag. A success also requests the user again and, if the dialog is still
 * attached, runs its positive-button handling and closes it.
 */
package app.core;

import android.content.DialogInterface;

import com.melrivio.carshare.dialog.TermsAndConditionsDialog;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.model.vlg.VlgUser;

/**
 * The answer to accepting a city's terms: accepted closes the dialog and has the stored user
 * fetched again (with the new agreement, so the city's vehicles are no longer held back); a
 * failure allows another try.
 */
public final class AcceptTermsCallback implements ApiCallback<Void> {

    public final TermsAndConditionsDialog dialog;
    public final String cityId;

    public AcceptTermsCallback(TermsAndConditionsDialog dialog, String cityId) {
        this.dialog = dialog;
        this.cityId = cityId;
    }

    @Override
    public void onFailure(VlgErrorsEnum error) {
        dialog.accepting = false;
    }

    @Override
    public void onSuccess(Void result) {
        // Cleared first, so the flag is down even when the dialog is no longer attached below.
        dialog.accepting = false;
        // The user request is sent without a listener for the result: both of its callbacks are
        // empty.
        MelrivioSdkManager.Api_Mgr.getUser(new ApiCallback<VlgUser>() {
            @Override
            public void onFailure(VlgErrorsEnum error) {
            }

            @Override
            public void onSuccess(VlgUser user) {
            }
        });
        // As a click on the positive button would: the host is told, then the dialog closes.
        if (dialog.isAdded()) {
            dialog.dispatchButton(DialogInterface.BUTTON_POSITIVE);
            // dismissAllowingStateLoss lets the dialog close even after the host has saved its
            // state, where plain dismiss would throw.
            dialog.dismissAllowingStateLoss();
        }
    }
}
