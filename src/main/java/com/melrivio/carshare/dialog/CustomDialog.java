/*
 * Builds a borderless confirmation popup whose title, message, button labels and icon all come
 * from the fragment arguments. Any text or button without an argument is hidden. onCreateDialog
 * inflates the layout, lets ButterKnife fill the view fields through CustomDialog_ViewBinding, and
 * then fills those views from the arguments. Clicks reach onPositiveClick or onNegativeClick,
 * which pass the button constant to dispatchButton and then close the dialog.
 */
package com.melrivio.carshare.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blueduck.app.R;

import app.core.ConfirmDialogFragment;

public class CustomDialog extends ConfirmDialogFragment {
    @BindView(R.id.popup_title_txt)
    public TextView titleTxt;
    @BindView(R.id.popup_message_txt)
    public TextView messageTxt;
    @BindView(R.id.popup_positive_btn)
    public AppCompatButton positiveBtn;
    @BindView(R.id.popup_negative_btn)
    public AppCompatButton negativeBtn;
    @BindView(R.id.popup_icon)
    public AppCompatImageView icon;

    /**
     * A literal string under stringKey wins over a resource id under stringResIdKey. For args
     * holding both "title" and "title_id" the literal is shown, and with neither key the view is
     * set to GONE so it takes no space.
     */
    public final void setTextOrHide(TextView textView, String stringResIdKey, String stringKey, Bundle args) {
        if (args.containsKey(stringKey)) {
            textView.setText(args.getString(stringKey));
        } else if (args.containsKey(stringResIdKey)) {
            textView.setText(args.getInt(stringResIdKey));
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.popup_positive_btn)
    public void onPositiveClick() {
        dispatchButton(DialogInterface.BUTTON_POSITIVE);
        dismiss();
    }

    @OnClick(R.id.popup_negative_btn)
    public void onNegativeClick() {
        dispatchButton(DialogInterface.BUTTON_NEGATIVE);
        dismiss();
    }

    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {

        final Bundle args = getArguments();
        final Dialog confirmDialog = new Dialog(getActivity());
        // Defaults to cancelable when the caller did not pass the flag.
        Boolean isCancelable = args.getBoolean("cancelable", true);

        confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // This must run before setContentView, because a window feature cannot be requested once
        // content has been added.
        confirmDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        final View v = View.inflate(getActivity(), R.layout.custom_dialog, null);
        ButterKnife.bind(this, v);

        setTextOrHide(titleTxt, "title_id", "title", args);
        setTextOrHide(messageTxt, "message_id", "message", args);
        if (args.containsKey("positive_id")) {
            positiveBtn.setText(args.getInt("positive_id"));
        } else {
            positiveBtn.setVisibility(View.GONE);
        }
        if (args.containsKey("negative_id")) {
            negativeBtn.setText(args.getInt("negative_id"));
        } else {
            negativeBtn.setVisibility(View.GONE);
        }

        if (args.containsKey("icon_id")) {
            icon.setImageResource(args.getInt("icon_id"));
        }

        confirmDialog.setContentView(v);
        // With no visible button the user would have no way to close the popup. So
        // cancelable=false with neither positive_id nor negative_id still gives a cancelable
        // dialog.
        if (positiveBtn.getVisibility() != View.VISIBLE && negativeBtn.getVisibility() != View.VISIBLE) {
            isCancelable = true;
        }
        // The fragment flag and the dialog's own flags get the same value, so back press and
        // outside taps behave alike.
        setCancelable(isCancelable);
        confirmDialog.setCanceledOnTouchOutside(isCancelable);
        confirmDialog.setCancelable(isCancelable);

        return confirmDialog;
    }
}
