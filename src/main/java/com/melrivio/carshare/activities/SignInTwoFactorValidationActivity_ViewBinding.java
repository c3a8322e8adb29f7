/*
 * Binds the exit button of SignInTwoFactorValidationActivity to its onExitClick through a
 * debounced click listener. The button lookup is required, so a layout without it fails as soon as
 * binding runs.
 */
package com.melrivio.carshare.activities;

import android.view.View;

import butterknife.Unbinder;

import com.blueduck.app.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class SignInTwoFactorValidationActivity_ViewBinding implements Unbinder {
    /**
     * The exit button this binding registered its listener on.
     */
    public View exitView;

    public SignInTwoFactorValidationActivity_ViewBinding(final SignInTwoFactorValidationActivity target, View view) {
        View exitView = Utils.findRequiredView(view, R.id.two_factor_login_exit_btn, "method 'onExitClick'");
        this.exitView = exitView;
        exitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onExitClick();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
