/*
 * Finds the close button by id in the source view and routes its debounced clicks to
 * ScanActivity.close.
 */
package com.melrivio.carshare.scanner;

import android.view.View;

import butterknife.Unbinder;

import com.blueduck.app.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class ScanActivity_ViewBinding implements Unbinder {
    public View closeView;

    public ScanActivity_ViewBinding(final ScanActivity target, View source) {
        View view;
        view = Utils.findRequiredView(source, R.id.closeBtnScanner, "method 'close'");
        this.closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.close();
            }
        });
    }

    /**
     * Nothing is released here, so the click listener stays on the button.
     */
    @Override
    public void unbind() {
    }
}
