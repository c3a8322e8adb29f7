/*
 * Drives a PIN verification screen. It generates a random numeric PIN, stores it as "pendingPin"
 * in the fragment's arguments bundle, and asks CarshareApi to send it, with a callback built from
 * the host activity. onPinSendResult then promotes the pending PIN to "pin", counts the send, and
 * either restarts the resend countdown or, once the send limit is reached, swaps the resend link
 * for the help link. The arguments bundle is the shared state for texts, limits, counts and both
 * PINs. It must be set before onCreateView runs.
 */
package com.melrivio.carshare.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.blueduck.app.R;
import com.melrivio.carshare.activities.SignInPinCodeValidationActivity;

import java.security.SecureRandom;
import java.util.Random;

import app.core.CarshareApi;
import app.core.DialogHelper;
import app.core.PinCodeSendCallback;
import app.core.PinEntryRunnable;
import app.core.ResendCountDownTimer;

public class PinCodeFragment extends Fragment {
    @BindView(R.id.pin_title_txt)
    public AppCompatTextView titleText;
    @BindView(R.id.pin_subTitle_txt)
    public AppCompatTextView subTitleText;
    @BindView(R.id.pin_value)
    public PinEntryEditText pinEntry;
    @BindView(R.id.pin_not_received_txt)
    public AppCompatTextView pinNotReceivedTxt;
    @BindView(R.id.pin_get_the_code)
    public AppCompatTextView resendCodeLink;
    @BindView(R.id.pin_need_help)
    public AppCompatTextView needHelpLink;
    /**
     * Every PIN digit comes from a SecureRandom instance, so digits are drawn from a
     * cryptographically strong generator.
     */
    public final Random random = new SecureRandom();
    public CountDownTimer countDownTimer;
    /**
     * digitsCount stays 8 unless the arguments give one. The 30 is always replaced in
     * onCreateView, which falls back to 10 seconds.
     */
    public int digitsCount = 8, resendCountDownDuration = 30;
    /**
     * Both click handlers and resendPinCode cast this to SignInPinCodeValidationActivity, so any
     * other implementation throws ClassCastException there.
     */
    public PinCodeCallback callback;

    @OnClick(R.id.pin_need_help)
    public void NeedHelpButtonClick() {
        // With no callback set, tapping help shows nothing.
        if (callback != null) {
            SignInPinCodeValidationActivity activity = (SignInPinCodeValidationActivity) callback;
            DialogHelper.showMessageDialog(activity.getApplicationContext().getString(R.string.Pincode_error_unableToRetrieve), activity);
        }
    }

    @OnClick(R.id.pin_get_the_code)
    public void ResendPinCodeButtonClick() {
        resendPinCode();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pincode_validation, container, false);
        ButterKnife.bind(this, view);
        // The parameter is reused to hold the fragment arguments, so restored instance state is
        // ignored here. The arguments must be non-null before the view is created.
        savedInstanceState = getArguments();
        if (savedInstanceState.containsKey("digitsCount")) {
            digitsCount = savedInstanceState.getInt("digitsCount");
            pinEntry.setMaxLength(digitsCount);
        }
        // The value is in seconds, and 10 is used when the key is absent.
        resendCountDownDuration = savedInstanceState.getInt("resendCountDownDuration", 10);
        // Each optional text below is shown only when its argument key exists; otherwise its view
        // is removed from layout with GONE.
        if (savedInstanceState.containsKey("title")) {
            titleText.setText(savedInstanceState.getString("title"));
        } else {
            titleText.setVisibility(View.GONE);
        }

        if (savedInstanceState.containsKey("subTitle")) {
            subTitleText.setText(savedInstanceState.getString("subTitle"));
        } else {
            subTitleText.setVisibility(View.GONE);
        }

        if (savedInstanceState.containsKey("codeNotReceivedHintMessage")) {
            pinNotReceivedTxt.setText(savedInstanceState.getString("codeNotReceivedHintMessage"));
        } else {
            pinNotReceivedTxt.setVisibility(View.GONE);
        }

        if (savedInstanceState.containsKey("resendCodeMessage")) {
            resendCodeLink.setText(savedInstanceState.getString("resendCodeMessage"));
        } else {
            resendCodeLink.setVisibility(View.GONE);
        }

        if (savedInstanceState.containsKey("needHelpMessage")) {
            needHelpLink.setText(savedInstanceState.getString("needHelpMessage"));
        } else {
            needHelpLink.setVisibility(View.GONE);
        }

        if (pinEntry != null) {
            PinEntryCallback pinEntryCallback = new PinEntryCallback(this);
            pinEntry.setOnPinEnteredListener(pinEntryCallback);
        }
        String resendCodeMessage = getArguments().getString("resendCodeMessage");
        // Seconds become milliseconds with one-second ticks, so 10 seconds gives a 10000 ms
        // countdown ticking every 1000 ms.
        countDownTimer = new ResendCountDownTimer(this, resendCountDownDuration * 1000, 1000L, resendCodeMessage);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends automatically only while no PIN has been sent yet. After a successful send,
        // pinSentCount is at least 1, so later resumes do not resend.
        if (getArguments().getInt("pinSentCount", 0) == 0) {
            resendPinCode();
            pinEntry.postDelayed(new PinEntryRunnable(this, 100), 100);
        }
    }

    public final void resendPinCode() {
        int maxResendCount = getArguments().getInt("maxResendCount", -1);
        int pinSentCount = getArguments().getInt("pinSentCount", 0);
        // A negative maxResendCount means no limit. With max 3 and 3 already sent, the call does
        // nothing, and a max of 0 never sends at all.
        if (pinSentCount < maxResendCount || maxResendCount < 0) {
            StringBuilder pinBuilder = new StringBuilder();
            // Each digit is 0 to 9, so a PIN can start with zero and always has exactly
            // digitsCount characters.
            for (int i = 0; i < digitsCount; i++) {
                pinBuilder.append(random.nextInt(10));
            }
            Bundle arguments = getArguments();
            arguments.putString("pendingPin", pinBuilder.toString());
            // The new PIN is kept as pending only; the previously sent "pin" stays valid until
            // onPinSendResult reports success.
            setArguments(arguments);
            // The link is disabled while the send request is in flight.
            resendCodeLink.setEnabled(false);
            String pin = getArguments().getString("pendingPin");
            SignInPinCodeValidationActivity activity = (SignInPinCodeValidationActivity) callback;
            CarshareApi.getInstance().sendPinCode(pin, new PinCodeSendCallback(activity));
        }
    }

    /**
     * Tapping the PIN block clears focus and hides the soft keyboard for this fragment's window.
     */
    @OnClick(R.id.phone_pin_block)
    public void voidOnCardClick() {
        pinEntry.clearFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    public void onPinSendResult(boolean success) {
        int maxResendCount = getArguments().getInt("maxResendCount", -1);
        int pinSentCount = getArguments().getInt("pinSentCount", 0);
        if (success) {
            Bundle arguments = getArguments();
            // The new PIN counts once it is sent; until then the one sent before stays valid.
            arguments.putString("pin", arguments.getString("pendingPin"));
            // Pre-increment stores the new total, so a first success turns 0 into 1.
            arguments.putInt("pinSentCount", ++pinSentCount);
            setArguments(arguments);
            pinEntry.setEnabled(true);
            // The limit is reached when the count meets a non-negative max. For example, with max
            // 3 the third success stops the timer and offers help instead of another resend.
            if (pinSentCount >= maxResendCount && maxResendCount >= 0) {
                countDownTimer.cancel();
                resendCodeLink.setVisibility(View.GONE);
                needHelpLink.setVisibility(View.VISIBLE);
            } else {
                pinEntry.setText(null);
                pinEntry.setError(false);
                resendCodeLink.setVisibility(View.VISIBLE);
                // Cancelling first makes the countdown restart from its full duration instead of
                // running twice.
                countDownTimer.cancel();
                countDownTimer.start();
            }
        } else {
            // On failure, neither "pin" nor pinSentCount changes, and onFinish is called directly
            // so the timer's end-of-countdown handling runs at once.
            resendCodeLink.setVisibility(View.VISIBLE);
            needHelpLink.setVisibility(View.VISIBLE);
            countDownTimer.cancel();
            countDownTimer.onFinish();
            Toast toast = DialogHelper.makeToast(getContext(), getArguments().getString("sendFailureToastMessage"));
            toast.setGravity(Gravity.BOTTOM, 0, 0);
            toast.show();
        }
    }

    /**
     * The interface declares no methods; all calls go through the cast to the activity class.
     */
    public interface PinCodeCallback {

    }
}
