package com.melrivio.carshare.activities;

import android.view.View;

import butterknife.Unbinder;

import com.blueduck.app.R;

import app.core.BindingUtils;
import app.core.DebouncedClickListener;

public class SignInTwoFactorValidationActivity_ViewBinding implements Unbinder {
    public View exitView;

    public SignInTwoFactorValidationActivity_ViewBinding(final SignInTwoFactorValidationActivity target, View view) {
        // Binds the exit button of the two-factor screen to onExitClick, with debounced clicks.
        View exitView = BindingUtils.findRequiredView(view, R.id.two_factor_login_exit_btn, "method 'onExitClick'");
        this.exitView = exitView;
        exitView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void doClick(View v) {
                target.onExitClick();
            }
        });
    }

}
