package app.core;

import android.content.DialogInterface;

import com.melrivio.carshare.dialog.TermsAndConditionsDialog;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;

/** The answer to accepting a city's terms: accepted closes the dialog, a failure allows another try. */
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
        dialog.accepting = false;
        // As a click on the positive button would: the host is told, then the dialog closes.
        if (dialog.isAdded()) {
            dialog.dispatchButton(DialogInterface.BUTTON_POSITIVE);
            dialog.dismissAllowingStateLoss();
        }
    }
}
