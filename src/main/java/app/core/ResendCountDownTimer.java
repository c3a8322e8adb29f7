/*
 * Countdown that keeps the PIN screen's resend link disabled and labelled with the seconds left.
 * On finish it restores the plain label and re-enables the link.
 */
package app.core;

import android.os.CountDownTimer;

import com.melrivio.carshare.fragments.PinCodeFragment;

/**
 * Keeps the "send the code again" link off while the wait runs, showing the seconds left, and
 * turns it back on when the wait ends.
 */
public final class ResendCountDownTimer extends CountDownTimer {

    public final PinCodeFragment fragment;
    public final String message;

    public ResendCountDownTimer(PinCodeFragment fragment, long millisInFuture, long countDownInterval, String message) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The link is disabled again on every tick, so it stays off for the whole wait even if
        // something else turned it back on.
        fragment.resendCodeLink.setEnabled(false);
        // The seconds are rounded up: 4001 ms gives (4001+999)/1000 = 5, 4000 ms gives 4 and 1 ms
        // gives 1, so no tick ever shows 0.
        fragment.resendCodeLink.setText(message + " (" + ((millisUntilFinished + 999) / 1000) + ")");
    }

    @Override
    public void onFinish() {
        // The label loses its counter before the link is enabled again.
        fragment.resendCodeLink.setText(message);
        fragment.resendCodeLink.setEnabled(true);
    }
}
