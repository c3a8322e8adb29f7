/*
 * A single-button variant of CustomDialog with its own checklist layout. The title, message,
 * button label and icon come from the arguments, and missing text or a missing button is hidden.
 * The dialog can always be cancelled. Clicking the button passes the positive constant to
 * dispatchButton and closes the dialog.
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

public class TripChecklistDialog extends ConfirmDialogFragment {


    @BindView(R.id.popup_title_txt)
    public TextView titleTxt;
    @BindView(R.id.popup_message_txt)
    public TextView messageTxt;
    @BindView(R.id.popup_positive_btn)
    public AppCompatButton positiveBtn;
    @BindView(R.id.popup_icon)
    public AppCompatImageView icon;

    /**
     * For args holding only "message_id", the resource text is shown. A "message" string would
     * take precedence, and with neither key the view is GONE.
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

    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {

        final Bundle args = getArguments();
        final Dialog confirmDialog = new Dialog(getActivity());

        confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Requested before setContentView, as the platform requires.
        confirmDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        final View v = View.inflate(getActivity(), R.layout.trip_checklist_dialog, null);
        ButterKnife.bind(this, v);

        setTextOrHide(titleTxt, "title_id", "title", args);
        setTextOrHide(messageTxt, "message_id", "message", args);
        if (args.containsKey("positive_id")) {
            positiveBtn.setText(args.getInt("positive_id"));
        } else {
            positiveBtn.setVisibility(View.GONE);
        }

        if (args.containsKey("icon_id")) {
            icon.setImageResource(args.getInt("icon_id"));
        }

        confirmDialog.setContentView(v);

        // No cancelable argument is read; back press and outside taps always close the dialog.
        // This also covers the case where positive_id is absent and the button is hidden.
        setCancelable(true);
        confirmDialog.setCanceledOnTouchOutside(true);
        confirmDialog.setCancelable(true);

        return confirmDialog;
    }
}
