/*
 * Asks for a pin code after sign-in. onCreate reads a destination name from the saved state or the
 * intent, fills the PinCodeFragment arguments from string resources and the pin-code limits in the
 * build configuration, and adds the fragment only on first creation. onAttachFragment makes the
 * activity the fragment's callback. Back presses are ignored unless backAllowed is set and the
 * activity is active. clearPinAndExit records a per-login marker and goes back past that gate,
 * while the exit button and the positive answer of sign_out_dlg sign in as a guest.
 */
package com.melrivio.carshare.activities;

import app.core.BaseActivity;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blueduck.app.R;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.config.pinCodeValidation;
import com.melrivio.carshare.fragments.PinCodeFragment;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.model.vlg.VlgCredentials;

import java.util.Objects;

import app.core.ApplicationHolder;
import app.core.PinExitGuestCallback;
import app.core.StringConcatUtil;

/**
 * Activity that allows the customer to type a pin code
 */
public class SignInPinCodeValidationActivity extends BaseActivity implements PinCodeFragment.PinCodeCallback {

    public PinCodeFragment pinFragment;
    /**
     * Starts false, so back presses are swallowed until it is set.
     */
    public boolean backAllowed = false;
    /**
     * Inserted into the subtitle. An empty value suppresses a subtitle that has a %s placeholder.
     */
    public String destinationName;

    /**
     * Stores the pin check marker for the current login and goes back
     */
    public boolean clearPinAndExit() {
        VlgCredentials credentials = MelrivioSdkManager.Credentials_Mgr.getCurrentCredentials();
        // The marker is written only for password-grant credentials. Its key is built from
        // pinCheck_ and the login, and its value is Objects.hash(login); for a login "a", that is
        // 31 + 97 = 128.
        if (credentials != null && credentials.getGrantType() == VlgCredentials.GRANTTYPE.Password){
            String newCodeKey = credentials.getLogin();
            Context context = ApplicationHolder.reference.get();
            // Nothing is written when the application context is no longer referenced.
            if (context != null) {
                PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(StringConcatUtil.concat("pinCheck_", newCodeKey), Objects.hash(newCodeKey)).apply();
            }
        }

        //Go back
        super.onBackPressed();
        // This always returns true. super.onBackPressed above bypasses this class's backAllowed
        // gate.
        return true;
    }

    @Override
    public void onPositive(Bundle args, String tag) {
        super.onPositive(args,tag);
        // Only a positive answer to sign_out_dlg starts the guest sign-in; other tags get just the
        // base handling.
        if (tag.equals("sign_out_dlg")){
            MelrivioSdkManager.Credentials_Mgr.signInAsGuest(new PinExitGuestCallback(this));
        }
    }

    @Override
    public void onNeutral(Bundle args, String tag) {
    }

    @Override
    public void onNegative(Bundle args, String tag) {
        super.onNegative(args,tag);

    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // This also runs for a fragment restored after recreation, so its callback points at the
        // new activity.
        if (fragment instanceof PinCodeFragment){
            pinFragment = (PinCodeFragment) fragment;
            pinFragment.callback = this;
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.login_pin_validation;
    }

    @Override
    public void onBackPressed() {
        if (backAllowed && isActive) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes priority over the intent extras, and a missing destination becomes "".
        Bundle bundle = savedInstanceState;
        if (bundle == null) {
            bundle = getIntent().getExtras();
        }
        destinationName = bundle.getString("destination", "");

        // Binding connects the exit button to onExitClick.
        ButterKnife.bind(this, getWindow().getDecorView());

        //Get pinCode config
        pinCodeValidation pinCodeValidation = BuildConfigurationUtils.getConfiguration().getFeatures().getPinCodeValidation();

        //Show fragment
        Context context = getApplicationContext();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Bundle arguments = new Bundle();
        arguments.putString("errorToastMessage", context.getString(R.string.Pincode_invalidInputToast_text));
        arguments.putString("sendFailureToastMessage", context.getString(R.string.Pincode_error_unableToSendPin));
        arguments.putString("pinSuccessToastMessage", context.getString(R.string.Pincode_validInputToast_text));
        arguments.putString("title", context.getString(R.string.Pincode_login_title));
        arguments.putString("resendCodeMessage", context.getString(R.string.Pincode_resendButton_title));
        arguments.putString("needHelpMessage", context.getString(R.string.Pincode_login_needHelp));
        arguments.putInt("digitsCount", 4);
        // The try, resend-delay and resend limits come from the pin-code configuration; the code
        // length is fixed at 4.
        arguments.putInt("maxPinTryOutCount", pinCodeValidation.getMaxCodeInputs());
        arguments.putInt("resendCountDownDuration", pinCodeValidation.getAfterResendDelayInSeconds());
        arguments.putInt("maxResendCount", pinCodeValidation.getMaxNumberOfPinRequests());
        //Set a message to the user, with destination
        String subTitle = context.getString(R.string.Pincode_login_subtitle);
        // The subtitle is set unless it has a %s placeholder and the destination is empty. For
        // example, "Sent to %s" with an empty destination sets no subtitle, while text without %s
        // is passed through as it is.
        if (!subTitle.contains("%s") || destinationName.length() > 0){
            arguments.putString("subTitle", String.format(subTitle, destinationName));
        }
        // On recreation, the fragment manager restores the existing fragment with its original
        // arguments, so nothing is added again.
        if (savedInstanceState == null) {
            Fragment fragment = new PinCodeFragment();
            fragment.setArguments(arguments);
            fragmentTransaction.add(R.id.login_pin_validation_container, fragment);
            fragmentTransaction.commit();
        }
    }

    @OnClick(R.id.pin_login_exit_btn)
    public void onExitClick(){
        MelrivioSdkManager.Credentials_Mgr.signInAsGuest(new PinExitGuestCallback(this));
    }
}
