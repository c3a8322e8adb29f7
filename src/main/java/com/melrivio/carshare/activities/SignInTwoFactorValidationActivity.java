/*
 * Hosts the two-factor code entry that SignInActivity starts with request 1111. onCreate builds a
 * TwoFactorCodeFragment with four digits and text from string resources, and adds it only on first
 * creation. onAttachFragment makes the activity the fragment's listener, including for a fragment
 * restored after recreation. The exit button goes back through the base class's back handling.
 */
package com.melrivio.carshare.activities;

import app.core.BaseActivity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blueduck.app.R;
import com.melrivio.carshare.fragments.TwoFactorCodeFragment;

/**
 * Activity that allows the customer to type the two-factor code of the sign in
 */
public class SignInTwoFactorValidationActivity extends BaseActivity implements TwoFactorCodeFragment.TwoFactorListener {

    @Override
    public void onAttachFragment(Fragment fragment) {
        // Setting the listener on attach covers both a newly added fragment and one the fragment
        // manager restores.
        if (fragment instanceof TwoFactorCodeFragment){
            ((TwoFactorCodeFragment) fragment).listener = this;
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.login_two_factor_code_validation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding connects the exit button to onExitClick.
        ButterKnife.bind(this, getWindow().getDecorView());

        //Show fragment
        Context context = getApplicationContext();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Bundle arguments = new Bundle();
        arguments.putString("errorToastMessage", context.getString(R.string.Pincode_invalidInputToast_text));
        arguments.putString("title", context.getString(R.string.Pincode_login_title));
        arguments.putString("needHelpMessage", context.getString(R.string.Pincode_login_needHelp));
        arguments.putInt("digitsCount", 4);
        // The fragment is built on every creation but added only when there is no saved state.
        // After recreation, the restored fragment keeps its own arguments.
        Fragment fragment = new TwoFactorCodeFragment();
        fragment.setArguments(arguments);

        if (savedInstanceState == null) {
            fragmentTransaction.add(R.id.login_two_factor_validation_container, fragment);
            fragmentTransaction.commit();
        }
    }

    @OnClick(R.id.two_factor_login_exit_btn)
    public void onExitClick(){
        // Exiting calls super.onBackPressed.
        super.onBackPressed();
    }
}
