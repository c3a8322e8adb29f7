/*
 * Confirmation dialog that offers to call support. onCreateDialog chooses the phone number,
 * inflates custom_dialog, binds its views and fills the title, buttons, message and icon from
 * arguments, falling back to defaults. The positive button starts a call or opens the dialer for
 * that number, then reports BUTTON_POSITIVE and dismisses the dialog; the negative button only
 * reports and dismisses. phoneNumber is set during dialog creation and read on click, so clicks
 * depend on onCreateDialog having run.
 */
package com.melrivio.carshare.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blueduck.app.R;
import com.melrivio.carshare.config.BuildConfigurationUtils;

import java.util.regex.Pattern;

import app.core.ConfirmDialogFragment;
import app.core.Diagnostics;
import app.core.PhoneUtils;
import app.core.TelephonyUtils;

/**
 * Extends {@link ConfirmDialogFragment}
 */
public class CallSupportDialog extends ConfirmDialogFragment {

  /**
   * Phone number to call when user press on support phone button.
   */
  public String phoneNumber = null;
  /**
   * Bind view with a title string.
   *
   * @param view :        {@link TextView}
   * @param key          String
   * @param arguments    :        {@link Bundle}
   * @param defaultValue String.
   */
  public final void bindTextString(TextView view, String key, Bundle arguments, String defaultValue) {
    // Lookup order: the argument string, then a non-empty default, otherwise the view is hidden.
    // With no key and an empty default, the view becomes GONE.
    if (arguments.containsKey(key)) {
      view.setText(arguments.getString(key));
    } else if (!TextUtils.isEmpty(defaultValue)) {
      view.setText(defaultValue);
    } else {
      view.setVisibility(View.GONE);
    }
  }

  /**
   * Bind view with a title resource.
   *
   * @param view :         {@link TextView}
   * @param key           String
   * @param arguments     :        {@link Bundle}
   * @param defaultValue: String.
   */

  public final void bindTextResource(TextView view, String key, Bundle arguments, String defaultValue) {
    if (arguments.containsKey(key)) {
      // A present key must hold a string resource id, because it is read with getInt and passed to
      // setText as a resource.
      view.setText(arguments.getInt(key));
    } else if (!TextUtils.isEmpty(defaultValue)) {
      view.setText(defaultValue);
    } else {
      view.setVisibility(View.GONE);
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final Dialog onCreateDialog(Bundle savedInstanceState) {
    Bundle arguments = getArguments();
    Dialog dialog = new Dialog(getActivity());
    // An explicit "phoneNumber" argument wins unless it is empty. Because the field starts null, a
    // missing argument falls back to the build configuration's number.
    if (arguments.containsKey("phoneNumber")) {
      phoneNumber = arguments.getString("phoneNumber");
    }
    if (TextUtils.isEmpty(phoneNumber)) {
      phoneNumber = BuildConfigurationUtils.getConfiguration().getPhoneNumber();
    }
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    dialog.getWindow().requestFeature(1);
    View view = View.inflate(getActivity(), R.layout.custom_dialog, null);
    // Binding must come before the bind calls below, which write into the bound views.
    ButterKnife.bind(this, view);
    if (arguments.containsKey("title")) {
      // A "title" key takes the string path; otherwise "title_id" is treated as a resource. Both
      // paths share the same default text.
      bindTextString(titleTxt, "title", arguments, getString(R.string.TXT_ACCOUNT_SUSPENDED_POPUP_CALL_SUPPORT_BUTTON));
    } else {
      bindTextResource(titleTxt, "title_id", arguments, getString(R.string.TXT_ACCOUNT_SUSPENDED_POPUP_CALL_SUPPORT_BUTTON));
    }
    bindTextResource(positiveBtn, "positive_id", arguments, getString(R.string.TXT_GENERAL_YES));
    bindTextResource(negativeBtn, "negative_id", arguments, getString(R.string.TXT_GENERAL_NO));
    if (arguments.containsKey("message")) {
      // The default message formats the chosen phone number into its text, so the number has to be
      // resolved before this point.
      bindTextString(messageTxt, "message", arguments, getString(R.string.call_input_phone_number_text, phoneNumber));
    } else {
      bindTextResource(messageTxt, "message_id", arguments, getString(R.string.call_input_phone_number_text, phoneNumber));
    }
    // Without an "icon_id" argument, a fixed drawable resource is used.
    if (arguments.containsKey("icon_id")) {
      icon.setImageResource(arguments.getInt("icon_id"));
    } else {
      icon.setImageResource(2131230927);
    }
    dialog.setContentView(view);
    // Both the fragment and the dialog are cancelable, and a tap outside the dialog also closes
    // it.
    setCancelable(true);
    dialog.setCanceledOnTouchOutside(true);
    dialog.setCancelable(true);
    return dialog;
  }

  /**
   * Describes the behavior of negative button.
   */
  @OnClick(R.id.popup_negative_btn)
  public void onNegativeClick() {
    dispatchButton(DialogInterface.BUTTON_NEGATIVE);
    dismiss();
  }

  /**
   * Describes the behavior of positive button when user press yes.
   */
  @OnClick(R.id.popup_positive_btn)
  public void onPositiveClick() {
    Activity activity = getActivity();
    String number = phoneNumber;
    Pattern pattern = PhoneUtils.LOCALE_PATTERN;
    if (activity != null) {
      // A denied CALL permission or a missing handler activity is caught, so the dispatch and
      // dismiss below still run.
      try {
        // On devices without telephony, no intent is started, but the click is still dispatched.
        if (activity.getPackageManager().hasSystemFeature("android.hardware.telephony")) {
          // Calls directly when allowed, otherwise opens the dialer
          activity.startActivity(new Intent(TelephonyUtils.hasCallPermission(activity) ? "android.intent.action.CALL"
              : "android.intent.action.DIAL", PhoneUtils.parseUri(String.format("tel:%s", number))));
        }
      } catch (SecurityException | ActivityNotFoundException e) {
        Diagnostics.Logger[] loggers = Diagnostics.loggers;
      }
    }
    // The positive result is reported after the call attempt, whether or not the attempt
    // succeeded.
    dispatchButton(DialogInterface.BUTTON_POSITIVE);
    dismiss();
  }

  /**
   * {@link TextView} that displays title.
   */
  @BindView(R.id.popup_title_txt)
  public TextView titleTxt;

  /**
   * {@link TextView} that displays message.
   */
  @BindView(R.id.popup_message_txt)
  public TextView messageTxt;

  /**
   * Positive {@link AppCompatButton}.
   */
  @BindView(R.id.popup_positive_btn)
  public AppCompatButton positiveBtn;

  /**
   * Negative {@link AppCompatButton}.
   */
  @BindView(R.id.popup_negative_btn)
  public AppCompatButton negativeBtn;

  /**
   * Displayed icon.
   */
  @BindView(R.id.popup_icon)
  public AppCompatImageView icon;

}
