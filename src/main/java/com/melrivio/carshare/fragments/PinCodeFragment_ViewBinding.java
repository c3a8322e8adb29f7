package com.melrivio.carshare.fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.blueduck.app.R;

import app.core.cn1;
import app.core.ds;

public class PinCodeFragment_ViewBinding implements Unbinder {
  public View resendCodeLinkView;

  public View needHelpLinkView;

  public View phonePinBlockView;

  public PinCodeFragment_ViewBinding(PinCodeFragment target, View source) {
    View view;
    view = cn1.b(source, R.id.pin_title_txt, "field 'titleText'");
    target.titleText = cn1.a(view, R.id.pin_title_txt, "field 'titleText'", AppCompatTextView.class);
    view = cn1.b(source, R.id.pin_subTitle_txt, "field 'subTitleText'");
    target.subTitleText = cn1.a(view, R.id.pin_subTitle_txt, "field 'subTitleText'", AppCompatTextView.class);
    view = cn1.b(source, R.id.pin_value, "field 'pinEntry'");
    target.pinEntry = cn1.a(view, R.id.pin_value, "field 'pinEntry'", PinEntryEditText.class);
    view = cn1.b(source, R.id.pin_not_received_txt, "field 'pinNotReceivedTxt'");
    target.pinNotReceivedTxt = cn1.a(view, R.id.pin_not_received_txt, "field 'pinNotReceivedTxt'", AppCompatTextView.class);
    view = cn1.b(source, R.id.pin_get_the_code, "field 'resendCodeLink' and method 'ResendPinCodeButtonClick'");
    target.resendCodeLink = cn1.a(view, R.id.pin_get_the_code, "field 'resendCodeLink'", AppCompatTextView.class);
    resendCodeLinkView = view;
    view.setOnClickListener(new ds() {
      @Override
      public void a(View v) {
        target.ResendPinCodeButtonClick();
      }
    });
    view = cn1.b(source, R.id.pin_need_help, "field 'needHelpLink' and method 'NeedHelpButtonClick'");
    target.needHelpLink = cn1.a(view, R.id.pin_need_help, "field 'needHelpLink'", AppCompatTextView.class);
    needHelpLinkView = view;
    view.setOnClickListener(new ds() {
      @Override
      public void a(View v) {
        target.NeedHelpButtonClick();
      }
    });
    view = cn1.b(source, R.id.phone_pin_block, "method 'voidOnCardClick'");
    phonePinBlockView = view;
    view.setOnClickListener(new ds() {
      @Override
      public void a(View v) {
        target.voidOnCardClick();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
