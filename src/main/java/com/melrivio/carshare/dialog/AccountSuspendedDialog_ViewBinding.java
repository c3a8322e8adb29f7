/*
 * Connects an AccountSuspendedDialog to its inflated layout. It finds the positive button by id,
 * stores it in positiveBtn and sends its clicks to onPositiveClick through a debouncing listener,
 * so quick repeat taps count once.
 */
package com.melrivio.carshare.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;

import com.blueduck.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

@SuppressWarnings("unchecked")
public class AccountSuspendedDialog_ViewBinding implements Unbinder {
    public AccountSuspendedDialog_ViewBinding(final AccountSuspendedDialog target, View source) {

        View positiveView;
        // Fails with this description if the layout lacks the id; castView fails in the same way
        // if the view is not an AppCompatButton.
        positiveView = Utils.findRequiredView(source, R.id.popup_positive_btn, "field 'positiveBtn' and method 'onPositiveClick'");
        target.positiveBtn = Utils.castView(positiveView, R.id.popup_positive_btn, "field 'positiveBtn'", AppCompatButton.class);
        positiveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPositiveClick();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
