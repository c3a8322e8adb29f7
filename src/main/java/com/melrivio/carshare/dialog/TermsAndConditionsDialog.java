/*
 * Shows an alert with a switch the user must turn on before the positive button sends acceptance
 * of a city's terms of use through the SDK. onCreateDialog builds the alert from argument resource
 * ids and the agreement text. onStart then takes over the positive button, and the accepting field
 * stops a second request from being sent while it is set. The terms link opens the configured
 * terms URL in the host activity.
 */
package com.melrivio.carshare.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blueduck.app.R;
import com.melrivio.carshare.activities.MainActivity;
import app.core.BaseActivity;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.sdk.MelrivioSdkManager;

import app.core.ConfirmDialogFragment;
import app.core.AgreementSwitchListener;
import app.core.AcceptTermsCallback;
import app.core.ColorResolver;

public class TermsAndConditionsDialog extends ConfirmDialogFragment {
    @BindView(R.id.tandc_accept_switch)
    public SwitchCompat agreementSwitch;
    @BindView(R.id.tandc_message)
    public TextView agreementMessage;

    /**
     * Set before a request is sent; while it is true, further positive clicks send nothing.
     */
    public boolean accepting = false;

    @OnClick(R.id.tandc_link)
    public void onLinkClick() {

        String url = BuildConfigurationUtils.getConfiguration().getUrls().getTermsOfUse();

        // The host must be MainActivity, or this cast throws.
        BaseActivity mainActivity = (MainActivity) getActivity();
        // A missing cityId becomes an empty string.
        String cityId = getArguments().getString("cityId", "");

        mainActivity.openUrl(url, null, mainActivity.getLanguageString(), cityId, 0, false);
    }

    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {

        final Bundle args = getArguments();
        final AlertDialog.Builder confirmDialog = new AlertDialog.Builder(getActivity());

        if (args.containsKey("title_id")) {
            confirmDialog.setTitle(args.getInt("title_id"));
        }
        if (args.containsKey("message_id")) {
            confirmDialog.setMessage(args.getInt("message_id"));
        }
        if (args.containsKey("positive_id")) {
            // The fragment itself is passed as the listener; for the positive button this listener
            // is replaced in onStart.
            confirmDialog.setPositiveButton(args.getInt("positive_id"), this);
        }
        if (args.containsKey("negative_id")) {
            confirmDialog.setNegativeButton(args.getInt("negative_id"), this);
        }

        final View v = View.inflate(getActivity(), R.layout.terms_and_contitions_dialog, null);
        ButterKnife.bind(this, v);
        String message = getArguments().getString("agreementMessage", "");
        agreementMessage.setText(message);

        agreementSwitch.setOnCheckedChangeListener(new AgreementSwitchListener(this));

        confirmDialog.setView(v);

        final AlertDialog dialog = confirmDialog.create();

        // Unlike CustomDialog, this dialog can always be dismissed by back press or an outside
        // tap.
        setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        return dialog;
    }

    @Override
    public void onStart() {
        // The alert's buttons exist only once the dialog is shown, which super.onStart does, so
        // the button overrides below must follow it. This requires positive_id to have been
        // passed, since getButton otherwise returns no button.
        super.onStart();
        ((AlertDialog) getDialog()).getButton(Dialog.BUTTON_POSITIVE).setTextColor(ColorResolver.resolveColor(getContext(), R.color.grey_divider));

        ((AlertDialog) getDialog()).getButton(Dialog.BUTTON_POSITIVE).setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View dialog) {
                // Replacing the button's listener skips the alert's own dismiss, so the dialog
                // stays open after a click. While the switch is off, the click does nothing.
                if (!agreementSwitch.isChecked()) {
                    return;
                }
                TermsAndConditionsDialog termsDialog = TermsAndConditionsDialog.this;
                // An empty or missing cityId sends no request.
                String cId = getArguments().getString("cityId", "");
                // Accept only once while a request is pending
                if (!TextUtils.isEmpty(cId) && !accepting) {
                    accepting = true;
                    MelrivioSdkManager.Api_Mgr.acceptCityTermsOfUse(cId, new AcceptTermsCallback(termsDialog, cId));
                }
            }
        }));
        // Clears the switch every time the dialog starts, so the user must turn it on again after
        // the app returns to the foreground.
        agreementSwitch.setChecked(false);
    }

}
