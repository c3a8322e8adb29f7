package com.melrivio.carshare.dialog;

import android.content.DialogInterface;

import androidx.appcompat.widget.AppCompatButton;

import com.blueduck.app.R;

import app.core.ConfirmDialogFragment;
import butterknife.BindView;
import butterknife.OnClick;

/**
 * Uses the plain confirm dialog behaviour; a bound layout's positive button answers as the
 * dialog's positive button.
 */
public class AccountSuspendedDialog extends ConfirmDialogFragment {
    @BindView(R.id.popup_positive_btn)
    public AppCompatButton positiveBtn;

    @OnClick(R.id.popup_positive_btn)
    public void onPositiveClick() {
        dispatchButton(DialogInterface.BUTTON_POSITIVE);
        dismiss();
    }
}
