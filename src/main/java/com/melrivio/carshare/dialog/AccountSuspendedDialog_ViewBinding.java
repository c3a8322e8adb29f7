package com.melrivio.carshare.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;

import com.blueduck.app.R;

import java.util.Objects;

import butterknife.internal.Utils;

@SuppressWarnings("unchecked")
public class AccountSuspendedDialog_ViewBinding implements Unbinder {
    public AccountSuspendedDialog_ViewBinding(final AccountSuspendedDialog target, View source) {

        View positiveView;
        // The lookup still runs first, so a layout without the button fails with its own message
        // before the null throw.
        positiveView = Utils.findRequiredView(source, R.id.popup_positive_btn, "field 'positiveBtn' and method 'onPositiveClick'");
        AppCompatButton positiveBtn = Utils.castView(positiveView, R.id.popup_positive_btn, "field 'positiveBtn'", AppCompatButton.class);
        Objects.requireNonNull(target);
        // The target has no positiveBtn field to bind to, so binding always fails here.
        throw null;
    }

    @Override
    public void unbind() {
    }
}
