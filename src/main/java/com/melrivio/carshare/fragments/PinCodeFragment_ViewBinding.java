/*
 * Binds PinCodeFragment to its inflated layout when ButterKnife.bind runs: six view fields are
 * looked up and cast, and three views get click listeners that call the fragment's handler
 * methods. The resend link, help link and PIN block views are also kept in fields of this object.
 */
package com.melrivio.carshare.fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.blueduck.app.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class PinCodeFragment_ViewBinding implements Unbinder {
  public View resendCodeLinkView;

  public View needHelpLinkView;

  public View phonePinBlockView;

  public PinCodeFragment_ViewBinding(PinCodeFragment target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.pin_title_txt, "field 'titleText'");
    target.titleText = Utils.castView(view, R.id.pin_title_txt, "field 'titleText'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.pin_subTitle_txt, "field 'subTitleText'");
    target.subTitleText = Utils.castView(view, R.id.pin_subTitle_txt, "field 'subTitleText'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.pin_value, "field 'pinEntry'");
    target.pinEntry = Utils.castView(view, R.id.pin_value, "field 'pinEntry'", PinEntryEditText.class);
    view = Utils.findRequiredView(source, R.id.pin_not_received_txt, "field 'pinNotReceivedTxt'");
    target.pinNotReceivedTxt = Utils.castView(view, R.id.pin_not_received_txt, "field 'pinNotReceivedTxt'", AppCompatTextView.class);
    // The description names both the field and the method, so a missing view reports every binding
    // that depends on it.
    view = Utils.findRequiredView(source, R.id.pin_get_the_code, "field 'resendCodeLink' and method 'ResendPinCodeButtonClick'");
    target.resendCodeLink = Utils.castView(view, R.id.pin_get_the_code, "field 'resendCodeLink'", AppCompatTextView.class);
    resendCodeLinkView = view;
    // DebouncingOnClickListener ignores a further click that arrives before the main thread runs
    // its posted re-enable, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ResendPinCodeButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pin_need_help, "field 'needHelpLink' and method 'NeedHelpButtonClick'");
    target.needHelpLink = Utils.castView(view, R.id.pin_need_help, "field 'needHelpLink'", AppCompatTextView.class);
    needHelpLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.NeedHelpButtonClick();
      }
    });
    // This view has no field; it is looked up only to attach its click handler.
    view = Utils.findRequiredView(source, R.id.phone_pin_block, "method 'voidOnCardClick'");
    phonePinBlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.voidOnCardClick();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
