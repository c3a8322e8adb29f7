/*
 * Robolectric tests of a first start as a guest: the onboarding, and signing in from the drawer
 * with its refusals, remember-me, a second factor and reCAPTCHA. openSignIn skips the onboarding,
 * opens the drawer, taps the sign-in entry and builds SignInActivity from the intent it started.
 * signIn then fills and submits the form. Results between activities are handed over by the tests
 * themselves with receiveResult. signedIn chains these steps and returns a main screen showing the
 * signed-in menu, and AccountJobsTest starts from it.
 */
package com.melrivio.carshare.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blueduck.app.R;
import com.melrivio.carshare.MainScreen;
import com.melrivio.carshare.activities.SignInActivity;
import com.melrivio.carshare.activities.SignInTwoFactorValidationActivity;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.config.ReCaptcha;
import com.melrivio.carshare.fragments.SideMenuConnectedFragment;
import com.melrivio.carshare.fragments.SideMenuDisconnectedFragment;
import com.melrivio.carshare.fragments.TwoFactorCodeFragment;
import com.melrivio.carshare.onBoarding.OnBoardingFragment;
import com.melrivio.carshare.onBoarding.OnBoardingItemFragment;
import com.melrivio.carshare.sdk.MelrivioSdkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 5 and 6 from the main screen as a guest: the onboarding on the first start, and signing in
 * from the drawer's entry (SignInActivity against the stand-in's identity), with its rules: a wrong
 * password, an empty field, the second factor, reCAPTCHA when configured.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {

    /**
     * The first OnBoardingFragment among the main screen's fragments, or null when none is
     * attached. The tests use null to mean the onboarding is no longer shown.
     */
    static OnBoardingFragment onboarding(MainScreen s) {
        for (Fragment fragment : s.main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OnBoardingFragment) {
                return (OnBoardingFragment) fragment;
            }
        }
        return null;
    }

    /** Skips the onboarding, opens the drawer and taps its sign-in entry: the sign-in screen, started for its result. */
    static ActivityController<SignInActivity> openSignIn(MainScreen s) throws Exception {
        // Needs the onboarding to be present, so this works only on a first start; with no
        // onboarding, onboarding(s) is null and this line throws.
        onboarding(s).mSkipText.performClick();
        s.main.findViewById(R.id.menu_icon).performClick();
        MainScreen.run(3);
        // A guest sees the signed-out drawer menu, which holds the registration entry tapped next.
        assertTrue(s.main.sideMenuFragment.currentFragment instanceof SideMenuDisconnectedFragment);
        s.main.findViewById(R.id.nav_registration).performClick();
        Intent next = MainScreen.started(SignInActivity.class);
        assertNotNull(next);
        // The main screen is paused because the sign-in screen comes to the front.
        s.controller.pause();
        return Robolectric.buildActivity(SignInActivity.class, next).setup();
    }

    /** The program started as a guest and signed in from the drawer, back on the main screen. */
    static MainScreen signedIn(String login, String password) throws Exception {
        MainScreen s = MainScreen.start(null, null);
        try {
            ActivityController<SignInActivity> signIn = openSignIn(s);
            signIn(signIn.get(), login, password);
            // Waits for the sign-in screen to finish; it must finish with RESULT_OK.
            MainScreen.until(() -> signIn.get().isFinishing());
            assertTrue(signIn.get().isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(signIn.get()).getResultCode());
            signIn.pause().stop().destroy();
            // The main screen is given the sign-in result by hand, since the sign-in screen was
            // built apart from it.
            shadowOf(s.main).receiveResult(new Intent(s.main, SignInActivity.class), Activity.RESULT_OK, null);
            s.controller.resume();
            // Waits until the signed-in menu is in place and has a view, so that callers can read
            // its widgets.
            MainScreen.until(() -> s.main.sideMenuFragment.currentFragment instanceof SideMenuConnectedFragment
                    && s.main.sideMenuFragment.currentFragment.getView() != null);
            return s;
        } catch (Exception | AssertionError e) {
            s.close();
            throw e;
        }
    }

    /**
     * Fills and submits the sign-in form, then runs thirty steps without waiting on any condition;
     * callers wait for the outcome they expect.
     */
    static void signIn(SignInActivity screen, String email, String password) throws InterruptedException {
        screen.emailField.setText(email);
        screen.passwordField.setText(password);
        screen.findViewById(R.id.sign).performClick();
        MainScreen.run(30);
    }

    @Test
    public void job5_theOnboardingShowsItsPagesOnceAndItsLoginOpensSignIn() throws Exception {
        try (MainScreen s = MainScreen.start(null, null)) {
            OnBoardingFragment onboarding = onboarding(s);
            assertNotNull(onboarding);
            ViewPager pager = onboarding.mPager;
            // The pager has three pages; moving to index 2 makes its page's fragment available for
            // the title check.
            assertEquals(3, pager.getAdapter().getCount());
            pager.setCurrentItem(2);
            MainScreen.run(2);
            // Reads the child fragment at index 2, which is taken to be the page just shown.
            OnBoardingItemFragment page = (OnBoardingItemFragment) onboarding.getChildFragmentManager().getFragments().get(2);
            assertEquals("Drive", page.mTitleText.getText().toString());
            // The login link removes the onboarding and starts the sign-in screen.
            onboarding.mLoginText.performClick();
            MainScreen.run(2);
            assertNull(onboarding(s));
            assertNotNull(MainScreen.started(SignInActivity.class));
            // a second start of the main screen shows it no more
            s.controller.pause().stop().destroy();
            s.controller = Robolectric.buildActivity(com.melrivio.carshare.activities.MainActivity.class).setup();
            s.main = s.controller.get();
            MainScreen.run(10);
            // The onboarding is not shown on this second start.
            assertNull(onboarding(s));
        }
    }

    @Test
    public void job6_signingInFromTheDrawerShowsTheSignedInMenu() throws Exception {
        try (MainScreen s = signedIn("driver@example.com", "Drive-2026")) {
            // The credentials hold the login that was used, and the drawer greets the user by the
            // name the backend returned.
            assertTrue(MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser());
            assertEquals("driver@example.com", MelrivioSdkManager.Credentials_Mgr.getCurrentCredentials().getLogin());
            assertTrue(s.main.sideMenuFragment.currentFragment instanceof SideMenuConnectedFragment);
            assertEquals("Hello Alex", ((SideMenuConnectedFragment) s.main.sideMenuFragment.currentFragment).welcomeTextView.getText().toString());
        }
    }

    @Test
    public void aWrongPasswordIsRefusedAndTheUserStaysAGuest() throws Exception {
        try (MainScreen s = MainScreen.start(null, null)) {
            ActivityController<SignInActivity> signIn = openSignIn(s);
            // A wrong password leads to the error dialog; the screen stays open and the user is
            // still not authenticated.
            signIn(signIn.get(), "driver@example.com", "wrong");
            MainScreen.until(() -> signIn.get().getSupportFragmentManager().findFragmentByTag("error_dlg") != null);
            assertFalse(signIn.get().isFinishing());
            assertNotNull(signIn.get().getSupportFragmentManager().findFragmentByTag("error_dlg"));
            assertFalse(MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser());
            signIn.pause().stop().destroy();
        }
    }

    @Test
    public void anEmptyPasswordIsRefusedOnTheScreen() throws Exception {
        try (MainScreen s = MainScreen.start(null, null)) {
            ActivityController<SignInActivity> signIn = openSignIn(s);
            signIn(signIn.get(), "driver@example.com", "");
            // An empty password moves the focus to that field, and no waiting dialog is shown.
            assertTrue(signIn.get().passwordField.hasFocus());
            assertNull(signIn.get().getSupportFragmentManager().findFragmentByTag("waiting_dlg"));
            assertFalse(MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser());
            signIn.pause().stop().destroy();
        }
    }

    /** A tap on remember-me changes it, and a sign-in stores the choice. */
    @Test
    public void rememberMeTakesTheTapAndTheSignInStoresIt() throws Exception {
        try (MainScreen s = MainScreen.start(null, null)) {
            ActivityController<SignInActivity> signIn = openSignIn(s);
            // Remember-me starts checked, and one tap unchecks it.
            assertTrue(signIn.get().rememberCheckBox.isChecked());
            signIn.get().rememberCheckBox.performClick();
            assertFalse(signIn.get().rememberCheckBox.isChecked());
            signIn(signIn.get(), "driver@example.com", "wrong");
            // The stored choice is read with true as the default, so a missing key would fail this
            // check just as a stored true would. The sign-in stores the choice even when its
            // password is refused.
            assertFalse(signIn.get().preferences.getBoolean("remember", true));
            signIn.pause().stop().destroy();
        }
    }

    @Test
    public void aSecondFactorIsAskedForAWrongCodeIsRefusedAndTheRightCodeSignsIn() throws Exception {
        try (MainScreen s = MainScreen.start(null, null)) {
            ActivityController<SignInActivity> signIn = openSignIn(s);
            // This account needs a second factor: the two-factor screen is started and the user is
            // not authenticated yet.
            signIn(signIn.get(), "secure@example.com", "Secure-2026");
            Intent next = MainScreen.started(SignInTwoFactorValidationActivity.class);
            assertNotNull(next);
            assertFalse(MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser());
            ActivityController<SignInTwoFactorValidationActivity> twoFactor = Robolectric.buildActivity(SignInTwoFactorValidationActivity.class, next).setup();
            // The code fragment sits in the two-factor screen's container.
            TwoFactorCodeFragment code = (TwoFactorCodeFragment) twoFactor.get().getSupportFragmentManager().findFragmentById(R.id.login_two_factor_validation_container);
            // A wrong four-digit code shows the invalid-code toast and leaves the screen open.
            code.pinEntry.setText("1111");
            MainScreen.until(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(signIn.get().getString(R.string.Pincode_invalidInputToast_text), ShadowToast.getTextOfLatestToast());
            assertFalse(twoFactor.get().isFinishing());
            assertFalse(MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser());
            code.pinEntry.setText("");
            // The right code finishes the two-factor screen.
            code.pinEntry.setText("4242");
            MainScreen.until(() -> twoFactor.get().isFinishing());
            assertTrue(twoFactor.get().isFinishing());
            // The two-factor result is handed to the sign-in screen by hand. The sign-in screen
            // then finishes with the second-factor account signed in.
            shadowOf(signIn.get()).receiveResult(next, shadowOf(twoFactor.get()).getResultCode(), null);
            MainScreen.until(() -> signIn.get().isFinishing());
            assertTrue(signIn.get().isFinishing());
            assertEquals("secure@example.com", MelrivioSdkManager.Credentials_Mgr.getCurrentCredentials().getLogin());
            twoFactor.pause().stop().destroy();
            signIn.pause().stop().destroy();
        }
    }

    @Test
    public void withReCaptchaOnTheCheckRunsFirstAndItsRefusalStopsTheSignIn() throws Exception {
        try (MainScreen s = MainScreen.start(null, null)) {
            // reCAPTCHA is turned on in the configuration object the getter returns. The finally
            // turns it off again whatever happens, so later tests sign in without it.
            ReCaptcha reCaptcha = BuildConfigurationUtils.getConfiguration().getFeatures().getReCaptcha();
            reCaptcha.setEnabled(true);
            try {
                ActivityController<SignInActivity> signIn = openSignIn(s);
                // reCAPTCHA is not on this host: its client refuses, and no password leaves the screen
                signIn(signIn.get(), "driver@example.com", "Drive-2026");
                // The check fails, so the error dialog shows, the screen stays open and no one is
                // signed in.
                MainScreen.until(() -> signIn.get().getSupportFragmentManager().findFragmentByTag("error_dlg") != null);
                assertNotNull(signIn.get().getSupportFragmentManager().findFragmentByTag("error_dlg"));
                assertFalse(signIn.get().isFinishing());
                assertFalse(MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser());
                signIn.pause().stop().destroy();
            } finally {
                reCaptcha.setEnabled(false);
            }
        }
    }
}
