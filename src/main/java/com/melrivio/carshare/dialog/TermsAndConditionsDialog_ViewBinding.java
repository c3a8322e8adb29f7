/*
 * Sets the agreement message and switch fields of a TermsAndConditionsDialog from the inflated
 * layout and makes the terms link call onLinkClick. The link view is kept only for its listener
 * and has no field on the dialog.
 */
package com.melrivio.carshare.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import com.blueduck.app.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class TermsAndConditionsDialog_ViewBinding implements Unbinder {
    public View linkView;

    public TermsAndConditionsDialog_ViewBinding(final TermsAndConditionsDialog target, View source) {
        View view;
        view = Utils.findRequiredView(source, R.id.tandc_message, "field 'agreementMessage'");
        target.agreementMessage = Utils.castView(view, R.id.tandc_message, "field 'agreementMessage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tandc_accept_switch, "field 'agreementSwitch'");
        target.agreementSwitch = Utils.castView(view, R.id.tandc_accept_switch, "field 'agreementSwitch'", SwitchCompat.class);
        // The description names only the method, because no field receives this view; a layout
        // without the link still fails here.
        view = Utils.findRequiredView(source, R.id.tandc_link, "method 'onLinkClick'");
        this.linkView = view;
        // Debouncing drops quick repeat taps, so one double tap does not open the terms page
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLinkClick();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
