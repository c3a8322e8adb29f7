/*
 * Drives the email and password sign-in screen. bindViews puts the two fields into a validation
 * group, restores the remember choice and pre-fills a login passed in the intent. Tapping sign, or
 * using the keyboard's send or done action on the password field, validates the fields and shows a
 * waiting dialog. When reCAPTCHA is enabled in the build configuration, it then runs a login
 * challenge on the handle field and gives the listeners the activity and the tapped view;
 * otherwise it calls signIn directly. signInCallback fetches the user on success, or branches on
 * the error code to the two-factor screen (request 1111), a call-support dialog or an error
 * dialog.
 */
package com.melrivio.carshare.activities;

import app.core.BaseActivity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.InputFilter;
import android.text.LoginFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;

import com.blueduck.app.R;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.config.ReCaptcha;
import com.melrivio.carshare.dialog.CallSupportDialog;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.widgets.validation.ValidatedEditText;
import com.melrivio.carshare.widgets.validation.ValidationGroup;

import app.core.AnalyticsTracker;
import com.google.android.gms.recaptcha.Recaptcha;
import com.google.android.gms.recaptcha.RecaptchaAction;
import com.google.android.gms.recaptcha.RecaptchaActionType;
import com.google.android.gms.recaptcha.RecaptchaClient;
import com.google.android.gms.recaptcha.RecaptchaHandle;
import com.google.android.gms.recaptcha.RecaptchaResultData;
import androidx.appcompat.app.ActionBar;
import app.core.BundleFactory;
import app.core.CaptchaExecuteFailureListener;
import app.core.CaptchaExecuteSuccessListener;
import app.core.CaptchaInitFailureListener;
import app.core.CaptchaInitSuccessListener;
import app.core.ConfirmDialogFragment;
import app.core.DialogHelper;
import app.core.EspressoIdlingResource;
import app.core.GuestSignInCallback;
import app.core.InputUtils;
import app.core.KeyboardUtils;
import app.core.ScreenController;
import app.core.CityManager;
import app.core.ValidatorType;
import app.core.ViewFinder;
import app.core.WaitingDialogFragment;

public final class SignInActivity extends BaseActivity implements TextView.OnEditorActionListener {

    public ValidatedEditText emailField;
    public ValidatedEditText passwordField;
    public AppCompatCheckBox rememberCheckBox;
    /**
     * Stops a second two-factor screen from opening while one is pending. It is set when the
     * screen is launched and cleared when request 1111 returns.
     */
    public boolean twoFactorStarted = false;
    /**
     * Holds the email field, then the password field. onClick walks them in that order to find the
     * first invalid one, and onDestroy empties the group.
     */
    public final ValidationGroup validationGroup = new ValidationGroup();

    @Override
    public final void configureToolbar(final ActionBar ab) {

        // With no action bar, neither the back indicator nor the toolbar title text is set.
        if (ab != null) {
            ab.setDisplayShowHomeEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeAsUpIndicator(R.drawable.ic_chevron_left);
            TextView title = findViewById(R.id.toolbar_menu_title);
            title.setText(R.string.TXT_BTN_BACK_MAP);
        }

    }

    @Override
    public final void bindViews() {

        ViewFinder.find(this, R.id.sign).setOnClickListener(this);
        ViewFinder.find(this, R.id.register).setOnClickListener(this);
        ViewFinder.find(this, R.id.signin_close_btn).setOnClickListener(this);

        ((TextView) ViewFinder.find(this, R.id.forgot)).setOnClickListener(this);
        emailField = ViewFinder.find(this, R.id.email);
        passwordField = ViewFinder.find(this, R.id.password);

        TextInputLayout textInputLayout = ViewFinder.find(this, R.id.textInputLayout3);
        // The email field's typeface is copied to the password field and its input layout, so the
        // two render alike. This is skipped when the email field reports no typeface.
        Typeface typeFaceLight = emailField.getTypeface();
        if (typeFaceLight != null) {
            textInputLayout.setTypeface(typeFaceLight);
            passwordField.setTypeface(typeFaceLight);
        }

        emailField.setValidator(ValidatorType.NO_VALIDATION);
        passwordField.setValidator(ValidatorType.NO_VALIDATION);

        // The insertion order decides focus: if both fields report invalid, the email field is the
        // one focused.
        validationGroup.items.add(emailField);
        validationGroup.items.add(passwordField);

        // UsernameFilterGeneric keeps only the characters that LoginFilter accepts for generic
        // user names.
        emailField.setFilters(new InputFilter[]{
                new LoginFilter.UsernameFilterGeneric()
        });
        // Only the password field forwards its keyboard action, so submitting from it acts like
        // tapping sign.
        passwordField.setOnEditorActionListener(this);

        rememberCheckBox = ViewFinder.find(this, R.id.remember);
        rememberCheckBox.setOnClickListener(this);

        // In the free-floating-for-business setup, remember is forced on and made invisible, so
        // signIn always stores true. Otherwise the saved choice is restored, and it defaults to
        // true when nothing has been saved yet.
        if (BuildConfigurationUtils.getConfiguration().getFeatures().getFreeFloatingForBusiness()) {
            rememberCheckBox.setChecked(true);
            rememberCheckBox.setVisibility(View.INVISIBLE);
        } else {
            rememberCheckBox.setChecked(preferences.getBoolean("remember", true));
        }

        final Bundle extras = getIntent().getExtras();
        // A login passed under login_key in the launching intent pre-fills the email field. A
        // missing or null value leaves the field as it is.
        if (extras != null && extras.getString("login_key", null) != null) {
            emailField.setValue(extras.getString("login_key"));
        }
    }

    /**
     * CODE_1102 gets the generic login-error text instead of its own message. Each error is shown
     * in a cancelable dialog with only an OK button under the tag error_dlg, and then the waiting
     * dialog is removed.
     */
    public final void showError(final VlgErrorsEnum code) {

        int title = code.getMessageResource();

        if (code.equals(VlgErrorsEnum.CODE_1102)) {
            title = R.string.TXT_LOGIN_ERROR;
        }

        final Bundle bundle = BundleFactory.create("cancelable", true, "negative_id", R.string.TXT_GENERAL_OK);
        bundle.putInt("message_id", title);
        bundle.putInt("title_id", R.string.TXT_GENERAL_POPUPERRORTITLE);
        final ConfirmDialogFragment errorDialog = new ConfirmDialogFragment();
        errorDialog.setArguments(bundle);
        DialogHelper.show(this, errorDialog, "error_dlg");
        DialogHelper.dismiss(this, "waiting_dlg");
    }

    /**
     * Sends the typed email and password with the reCAPTCHA key and response, both null when the
     * challenge is off, and signInCallback handles the answer. The idling counter is raised before
     * the request, and signInGuestAndFail lowers it. The finally block hides the keyboard from v
     * and saves the remember choice even if the call throws.
     */
    public final void signIn(final View v, final String key, final String response){
        try {
            if (EspressoIdlingResource.resource.counter.getAndIncrement() == 0) {
                SystemClock.uptimeMillis();
            }
            MelrivioSdkManager.Credentials_Mgr.signInAsCustomer(InputUtils.getText(emailField), InputUtils.getText(passwordField), key, response, signInCallback);
        } finally {
            KeyboardUtils.hideKeyboard(v);
            preferences.edit().putBoolean("remember", rememberCheckBox.isChecked()).apply();
        }
    }

    /**
     * On success the user is loaded with a SignInUserCallback built from this step, and that
     * callback reaches the activity through it.
     */
    public final ApiCallback<Void> signInCallback = new SignInStep(this) {

        @Override
        public void onSuccess(final Void user) {
            MelrivioSdkManager.Api_Mgr.getUser(new SignInUserCallback(this));
        }

        @Override
        public void onFailure(final VlgErrorsEnum e) {
            switch (e) {
                // The waiting dialog stays up while the two-factor screen is open.
                // onActivityResult removes it, or reuses the success path.
                case CODE_1103:
                    if (!twoFactorStarted) {
                        twoFactorStarted = true;
                        final Intent intent = new Intent(getApplicationContext(), SignInTwoFactorValidationActivity.class);
                        intent.putExtra("login", InputUtils.getText(emailField));
                        startActivityForResult(intent, 1111);
                    }
                    break;
                case CODE_1104:
                    String callCenter;
                    // The support number comes from the current city. If the city is unknown or
                    // has no number, the generic TXT_CALL_CENTER_NUMBER text is shown instead; for
                    // example, a city with an empty number falls back to that string.
                    if(MelrivioSdkManager.Cities_Mgr.getCityFromId(CityManager.INSTANCE.getCityId()) != null) {
                        callCenter = MelrivioSdkManager.Cities_Mgr.getCityFromId(CityManager.INSTANCE.getCityId()).getContactPhoneNumber();
                    }
                    else {
                        callCenter = "";
                    }
                    final String phoneMessageToShow = TextUtils.isEmpty(callCenter)? getString(R.string.TXT_CALL_CENTER_NUMBER) : callCenter;

                    final Bundle args = new Bundle();
                    args.putInt("positive_id", R.string.reCaptcha_login_failPopUp_noPhoneNumber_actionButton_title);
                    args.putInt("negative_id", R.string.reCaptcha_login_failPopUp_noPhoneNumber_cancelButton_title);
                    args.putInt("message_id", R.string.reCaptcha_login_failPopUp_noPhoneNumber_message);
                    args.putInt("title_id", R.string.reCaptcha_login_failPopUp_noPhoneNumber_title);
                    args.putString("phoneNumber", phoneMessageToShow);
                    final CallSupportDialog callDialog = new CallSupportDialog();
                    callDialog.setArguments(args);
                    DialogHelper.show(SignInActivity.this, callDialog, "call_dlg");
                    DialogHelper.dismiss(SignInActivity.this, "waiting_dlg");
                    break;
                default:
                    showError(e);
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only the two-factor request is handled here. Clearing the flag lets a later CODE_1103
        // reopen the screen. RESULT_OK calls onSuccess(null) to continue to the user fetch, and
        // any other result, including backing out, only removes the waiting dialog.
        if (requestCode == 1111) {
            twoFactorStarted = false;
            if (resultCode == RESULT_OK) {
                signInCallback.onSuccess(null);
            } else {
                DialogHelper.dismiss(this, "waiting_dlg");
            }
        }
    }

    @Override
    public final void onClick(final View v) {

        switch (v.getId()) {
            case R.id.sign:

                // Keep the first grouped field that fails validation
                validationGroup.firstInvalidView = null;
                for (ValidationGroup.Groupable groupable : validationGroup.items) {
                    if (groupable.isInvalid() && validationGroup.firstInvalidView == null) {
                        // Only a View can take focus, so any other Groupable stops the click with
                        // an exception.
                        if (!(groupable instanceof View)) {
                            throw new IllegalStateException("Groupable must be a subclass of view");
                        }
                        validationGroup.firstInvalidView = (View) groupable;
                    }
                }
                final View failingView = validationGroup.firstInvalidView;
                // When a field fails, focus moves to it and no request is sent.
                if (failingView != null) {
                    failingView.requestFocus();
                } else {
                    final Bundle bundle = new Bundle();
                    bundle.putInt("message_id", R.string.TXT_GENERAL_WAIT_MOMENT);
                    final WaitingDialogFragment waitingDialog = new WaitingDialogFragment();
                    waitingDialog.setArguments(bundle);
                    DialogHelper.show(this, waitingDialog, "waiting_dlg");
                    final ReCaptcha reCaptcha = BuildConfigurationUtils.getConfiguration().getFeatures().getReCaptcha();
                    // getEnabled is a nullable Boolean, so null counts as disabled and is checked
                    // before unboxing.
                    if (reCaptcha != null && reCaptcha.getEnabled() != null && reCaptcha.getEnabled()) {
                        final RecaptchaClient recaptchaClient = Recaptcha.getClient(this);
                        final RecaptchaAction executeRequest = new RecaptchaAction(
                                new RecaptchaActionType(RecaptchaActionType.LOGIN)
                        );
                        final Task<RecaptchaResultData> task = recaptchaClient.execute(captchaClient, executeRequest);
                        // Passing the activity as the first argument ties both listeners to its
                        // lifecycle, so the Tasks API removes them when the activity stops.
                        task.addOnSuccessListener(this, new CaptchaExecuteSuccessListener(this, v));
                        task.addOnFailureListener(this, new CaptchaExecuteFailureListener(this));
                    } else {
                        // Without reCAPTCHA, the request goes out straight away with a null key
                        // and response.
                        signIn(v, null, null);
                    }
                }
                break;
            case R.id.register:
                openUrlWithLanguage(BuildConfigurationUtils.getConfiguration().getUrls().getRegistration(), getLanguageString());
                break;
            case R.id.signin_close_btn:
                // The shared screen-controller state is marked inactive before this screen is
                // left.
                ScreenController.INSTANCE.currentState.active = false;
                onBackPressed();
                break;
            // The checkbox needs no action on click; signIn reads its state when the request is
            // sent.
            case R.id.remember:
                break;
            case R.id.forgot:
                openUrlWithLanguage(BuildConfigurationUtils.getConfiguration().getUrls().getForgot(), getLanguageString());
                break;
            default:
                super.onClick(v);
                break;
        }

    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        final ReCaptcha reCaptcha = BuildConfigurationUtils.getConfiguration().getFeatures().getReCaptcha();
        // The client is set up only when reCAPTCHA is enabled, using the Android site key from the
        // configuration. The init listeners receive this activity.
        if (reCaptcha != null && reCaptcha.getEnabled() != null && reCaptcha.getEnabled()) {
            final RecaptchaClient recaptchaClient = Recaptcha.getClient(this);
            final String siteKeyAndroid = reCaptcha.getSiteKeyAndroid();
            final Task<RecaptchaHandle> task = recaptchaClient.init(siteKeyAndroid);
            task.addOnSuccessListener(this, new CaptchaInitSuccessListener(this));
            task.addOnFailureListener(this, new CaptchaInitFailureListener(this));
        }
    }

    @Override
    public final void onDestroy() {

        // The reCAPTCHA handle is closed before teardown. Emptying the group afterwards drops its
        // references to this screen's views.
        final RecaptchaClient recaptchaClient = Recaptcha.getClient(this);
        recaptchaClient.close(captchaClient);

        super.onDestroy();
        validationGroup.items.clear();
        validationGroup.firstInvalidView = null;
    }

    @Override
    public final boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {

        // Send and done share one branch. It performs a click on sign, so the keyboard path runs
        // the same validation as a tap. Any other action returns false and is left to default
        // handling.
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEND:

            case EditorInfo.IME_ACTION_DONE:
                ViewFinder.find(this, R.id.sign).performClick();
                return true;
        }
        return false;
    }

    @Override
    public final void onResume() {

        super.onResume();

        AnalyticsTracker.trackScreen("Login Screen");

    }

    @Override
    public final int getLayoutId() {
        return R.layout.sign_activity;
    }

    @Override
    public final void setSupportToolbar(Toolbar toolbar) {
        getDelegate().setSupportActionBar(toolbar);
        if (toolbar != null) {
            toolbar.setLogo(2131230965);
        }
    }

    /**
     * The reCAPTCHA handle passed to execute in onClick and closed in onDestroy.
     */
    public RecaptchaHandle captchaClient;

    /** The answer to the sign-in request; the steps after it reach the screen through it. */
    public abstract static class SignInStep implements ApiCallback<Void> {
        /**
         * Kept so that the steps after sign-in can reach the screen's views and dialogs.
         */
        public final SignInActivity signInActivity;

        public SignInStep(SignInActivity signInActivity) {
            this.signInActivity = signInActivity;
        }
    }

    /**
     * Starts a guest sign-in and does not wait for it. It then lowers the idling counter and shows
     * the generic CODE_9999 error, which also removes the waiting dialog.
     */
    public static void signInGuestAndFail(final SignInActivity activity) {

        MelrivioSdkManager.Credentials_Mgr.signInAsGuest(new GuestSignInCallback(activity));

        EspressoIdlingResource.decrement();
        activity.showError(VlgErrorsEnum.CODE_9999);
    }

}
