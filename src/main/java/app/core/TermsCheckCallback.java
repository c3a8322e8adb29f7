/*
 * API callback for the current user that decides, on entering a city, whether to show that city's
 * terms dialog.
 */
package app.core;

import android.os.Bundle;

import com.blueduck.app.R;
import com.melrivio.carshare.activities.MainActivity;
import com.melrivio.carshare.dialog.TermsAndConditionsDialog;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgAgreement;
import com.melrivio.carshare.sdk.model.vlg.VlgCity;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.model.vlg.VlgUser;

/**
 * On entering a city, a signed-in user who has not accepted its terms since their last update is
 * asked to accept them (the same check as the vehicle card's).
 */
public final class TermsCheckCallback implements ApiCallback<VlgUser> {

    public final MainActivity activity;
    public final String cityId;
    public final VlgCity city;

    public TermsCheckCallback(MainActivity activity, String cityId, VlgCity city) {
        this.activity = activity;
        this.cityId = cityId;
        this.city = city;
    }

    @Override
    public void onFailure(VlgErrorsEnum vlgErrorsEnum) {
    }

    @Override
    public void onSuccess(VlgUser user) {
        // A missing user or a finishing activity ends the check without a dialog.
        if (user == null || activity.isFinishing()) {
            return;
        }
        // A null agreements list counts as no agreement, so the dialog is shown.
        if (user.getAgreements() != null) {
            for (VlgAgreement agreement : user.getAgreements()) {
                // Only an agreement strictly after the city's last terms update counts.
                if (agreement.getCityId().equals(cityId) && agreement.getDate().isAfter(city.getTermsOfUseUpdateDatetime())) {
                    return;
                }
            }
        }
        // The arguments go into a Bundle so the dialog fragment gets them back when it is
        // recreated.
        Bundle args = new Bundle();
        args.putInt("title_id", R.string.TXT_TANDC_TITLE);
        args.putInt("positive_id", R.string.TXT_TANDC_ACCEPT_BUTTON);
        args.putInt("negative_id", R.string.TXT_GENERAL_CANCEL);
        // The message is the terms text with the city's name filled in.
        args.putString("agreementMessage", activity.getString(R.string.TXT_TANDC_MESSAGE, city.getName()));
        args.putString("cityId", city.getId());
        TermsAndConditionsDialog dialog = new TermsAndConditionsDialog();
        dialog.setArguments(args);
        DialogHelper.show(activity, dialog, "terms_and_conditions_dlg");
    }
}
