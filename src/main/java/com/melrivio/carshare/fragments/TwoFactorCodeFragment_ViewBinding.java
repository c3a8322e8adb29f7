/*
 * Wires a TwoFactorCodeFragment to its view. The title, subtitle and PIN field are found as
 * required views and cast to their widget types. The help link is both assigned to a field and
 * given a listener that calls NeedHelpButtonClick, while the phone PIN block only gets a listener
 * that calls onCardClick. All five lookups are required, so a layout missing any of these ids
 * fails at binding.
 */
package com.melrivio.carshare.fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.blueduck.app.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class TwoFactorCodeFragment_ViewBinding implements Unbinder {
    public View needHelpView;
    public View phoneBlockView;


    public TwoFactorCodeFragment_ViewBinding(final TwoFactorCodeFragment target, View source) {
        target.titleText = Utils.castView(Utils.findRequiredView(source, R.id.pin_title_txt, "field 'titleText'"), R.id.pin_title_txt, "field 'titleText'", AppCompatTextView.class);
        target.subTitleText = Utils.castView(Utils.findRequiredView(source, R.id.pin_subTitle_txt, "field 'subTitleText'"), R.id.pin_subTitle_txt, "field 'subTitleText'", AppCompatTextView.class);
        target.pinEntry = Utils.castView(Utils.findRequiredView(source, R.id.pin_value, "field 'pinEntry'"), R.id.pin_value, "field 'pinEntry'", PinEntryEditText.class);
        View view;
        // One lookup serves both the field and the click handler, so the error message for a
        // missing id names both.
        view = Utils.findRequiredView(source, R.id.pin_need_help, "field 'needHelpLink' and method 'NeedHelpButtonClick'");
        target.needHelpLink = Utils.castView(view, R.id.pin_need_help, "field 'needHelpLink'", AppCompatTextView.class);
        needHelpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.NeedHelpButtonClick();
            }
        });
        // The fragment has no field for this block; this binding keeps the only reference to it.
        view = Utils.findRequiredView(source, R.id.phone_pin_block, "method 'onCardClick'");
        phoneBlockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCardClick();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
