/*
 * Binds the exit button of SignInPinCodeValidationActivity to its onExitClick through a debounced
 * click listener. The button lookup is required, so a layout without it fails as soon as binding
 * runs.
 */
package com.melrivio.carshare.activities;

import android.view.View;

import butterknife.Unbinder;

import com.blueduck.app.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class SignInPinCodeValidationActivity_ViewBinding implements Unbinder {
    /**
     * The exit button this binding registered its listener on.
     */
    public View exitView;

    public SignInPinCodeValidationActivity_ViewBinding(final SignInPinCodeValidationActivity target, View view) {
        View exitView = Utils.findRequiredView(view, R.id.pin_login_exit_btn, "method 'onExitClick'");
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
