/*
 * Shows a PIN-entry screen whose digit count, title, subtitle and help text all come from a
 * bundle, preferring the fragment arguments and falling back to saved state. Completed PINs go to
 * a TaskDispatcher2 listener created with this fragment. On each resume, a FocusRunnable is posted
 * to the PIN field after 100 ms. The help link shows an alert through the listener field, which is
 * cast to SignInTwoFactorValidationActivity; tapping the surrounding block clears focus and hides
 * the keyboard.
 */
package com.melrivio.carshare.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.blueduck.app.R;
import com.melrivio.carshare.activities.SignInTwoFactorValidationActivity;

import app.core.DialogHelper;
import app.core.FocusRunnable;
import app.core.TaskDispatcher2;

public class TwoFactorCodeFragment extends Fragment {

    /**
     * Has no methods; it only types the listener field, which NeedHelpButtonClick casts to the
     * sign-in activity.
     */
    public interface TwoFactorListener {
    }

    @BindView(R.id.pin_value)
    public PinEntryEditText pinEntry;
    @BindView(R.id.pin_title_txt)
    public AppCompatTextView titleText;
    @BindView(R.id.pin_subTitle_txt)
    public AppCompatTextView subTitleText;
    @BindView(R.id.pin_need_help)
    public AppCompatTextView needHelpLink;

    /**
     * Must be set by the host before the help link is tapped; while it is null, the tap does
     * nothing.
     */
    public TwoFactorListener listener;

    public TwoFactorCodeFragment() {
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_pincode_validation, container, false);
        ButterKnife.bind(this, view);

        // Arguments take precedence over saved state; at least one of them must be non-null, or
        // containsKey throws.
        Bundle args = getArguments();
        if(args == null){
            args = savedInstanceState;
        }
        // A missing key leaves that part as it is or hides it: without "digitsCount" the PIN field
        // keeps its existing maximum length, and each absent text key hides its view with GONE.
        if(args.containsKey("digitsCount")){
            final int digitsCount = args.getInt("digitsCount");
            pinEntry.setMaxLength(digitsCount);
        }
        if(args.containsKey("title")){
            titleText.setText(args.getString("title"));
        }else{
            titleText.setVisibility(View.GONE);
        }
        if(args.containsKey("subTitle")){
            subTitleText.setText(args.getString("subTitle"));
        }else{
            subTitleText.setVisibility(View.GONE);
        }
        if(args.containsKey("needHelpMessage")){
            needHelpLink.setText(args.getString("needHelpMessage"));
        }else{
            needHelpLink.setVisibility(View.GONE);
        }

        if (pinEntry != null) {
            pinEntry.setEnabled(true);
            // The PIN-entered callback is registered on each view creation, so a recreated view
            // gets a fresh dispatcher wrapping this fragment.
            pinEntry.setOnPinEnteredListener(new TaskDispatcher2(this));
        }
        return view;
    }

    @OnClick(R.id.pin_need_help)
    public void NeedHelpButtonClick(){
        if(listener != null){
            // The listener must actually be this activity, or the cast throws ClassCastException.
            // The alert text is read through the application context's resources.
            final SignInTwoFactorValidationActivity activity = (SignInTwoFactorValidationActivity) listener;
            DialogHelper.showAlert(activity.getApplicationContext().getString(R.string.Pincode_error_unableToRetrieve), activity);
        }
    }

    @OnClick(R.id.phone_pin_block)
    public void onCardClick() {
        pinEntry.clearFocus();
        // Hiding the keyboard uses the root view's window token, so it needs the view created and
        // the fragment attached to a context.
        final InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting to the PIN field runs the focus task on the UI thread 100 ms after each resume.
        pinEntry.postDelayed(new FocusRunnable(this, 100), 100);
    }

}
