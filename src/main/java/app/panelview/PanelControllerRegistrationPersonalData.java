/*
 * Runs the registration form where a user enters an email, a password and an optional promotion
 * code, and accepts the terms before submitting. Each field's listener runs a validator that
 * styles the field and calls validateForm, which enables the submit button only when all three
 * widgets report valid and the terms box is checked. The promotion code is checked by the server
 * through PromotionDetailsView, either 1500 ms after a text change or when editing ends.
 * Submitting sets the credentials, loads the payment gateway, registers, and then confirms by
 * email through a two-factor dialog. While submitSubscription is non-null it acts as a lock on
 * submitting and on re-validating the form.
 */
package app.panelview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ActivityAccessor;
import app.R;
import app.api.ApiAdapter;
import app.controller.RegistrationController;
import app.dto.LocationDTO;
import app.global.CardPaymentRegistrationProvider;
import app.global.LocationDataProvider;
import app.global.TextProvider;
import app.global.UserDataProvider;
import app.injection.ApplicationModule;
import app.model.Person;
import app.model.UserAccount;
import app.topbar.TopBarView;
import app.tracking.TraceableScreen;
import app.util.Util;
import app.ux.widgets.WidgetInputField;

import butterknife.BindView;

import com.google.gson.Gson;
import com.sysarel.businesscomponents.registration.PromotionDetailsView;
import com.sysarel.businesscomponents.twofactorauth.TwoFactorAuthEmailDialog;
import com.sysarel.customcomponents.common.Validator;
import com.sysarel.customcomponents.extension.ActivityKt;
import com.sysarel.customcomponents.notificationbanner.FleetBanner;
import com.sysarel.fleetapi.common.FleetError;
import com.sysarel.fleetapi.configuration.ApiConfiguration;
import com.sysarel.fleetapi.configuration.Credential;
import com.sysarel.fleetapi.model.Plan;
import com.sysarel.fleetapi.model.PromotionCode;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import kotlin.Unit;

import timber.log.Timber;

/**
 * Registration panel for email, password and an optional promotion code.
 */
public class PanelControllerRegistrationPersonalData extends PanelController {
    /**
     * A password is accepted when its length is between this and PASSWORD_MAX_LENGTH, both
     * inclusive: 7 characters fail, 8 and 32 pass, 33 fail.
     */
    static final int PASSWORD_MIN_LENGTH = 8;
    /**
     * Keys looked up in the backend's field-error map by highlightErrorFields to find which input
     * widget to mark.
     */
    private static final String BACKEND_FIELD_EMAIL = "email";
    private static final String BACKEND_FIELD_PASSWORD = "password";
    private static final String BACKEND_FIELD_PROMOTION_CODE = "promotionCode";
    /**
     * X offset passed to smoothScrollTo, so only the vertical position changes.
     */
    private static final int SCROLL_TO_LEFT = 0;
    private static final int PASSWORD_MAX_LENGTH = 32;
    /**
     * Milliseconds the Timer waits after a text change in the promotion code field before it asks
     * the server to validate the code.
     */
    private static final int PROMOTION_CODE_VALIDATION_DELAY = 1500;

    /**
     * Injected fields are filled by the component inject call in each constructor and are null
     * before it.
     */
    @Inject
    protected ActivityAccessor activityAccessor;
    @Inject
    protected Context context;
    @Inject
    protected LocationDataProvider locationDataProvider;
    @Inject
    protected TextProvider textProvider;
    @Inject
    protected UserDataProvider userDataProvider;
    @Inject
    protected ApiAdapter api;
    @Inject
    protected RegistrationController registrationController;

    /**
     * Bound views exist only while isUiBound() is true, which is why most methods check it before
     * touching them.
     */
    @BindView(R.id.button_submit)
    protected PanelWidgetButton buttonSubmit;
    @BindView(R.id.button_login)
    protected TextView buttonLogin;
    @BindView(R.id.container_promotion_details)
    protected PromotionDetailsView containerPromotionDetails;
    @BindView(R.id.input_email)
    protected WidgetInputField inputEmail;
    @BindView(R.id.input_password)
    protected WidgetInputField inputPassword;
    @BindView(R.id.registration_content_root)
    protected ConstraintLayout root;
    @BindView(R.id.input_promotion_code)
    protected WidgetInputField inputPromotionCode;
    @BindView(R.id.registration_scroll_view)
    protected ScrollView containerContent;
    @BindView(R.id.checkbox_terms_and_conditions)
    protected CheckBox checkBoxTermsAndConditions;
    @BindView(R.id.checkbox_terms_and_conditions_text)
    protected TextView checkBoxTermsAndConditionsText;
    @BindView(R.id.loading_indicator)
    protected ProgressBar loadingIndicator;

    /**
     * Code passed to the constructor; setupUi prefills the field with it and validates it at once
     * when it is non-empty.
     */
    private String promotionCode;
    /**
     * Created in onCreate and disposed in onDestroy; submit adds its request here so leaving the
     * panel cancels it.
     */
    private CompositeDisposable subscriptions;
    /**
     * Snapshot of the form kept on the controller instance, so values survive an onPause followed
     * by a new onCreate.
     */
    private FormData formData = new FormData();
    /**
     * Non-null from the moment submit subscribes until the two-factor dialog is shown,
     * registration succeeds, or an error is handled. While it is set, submit, validateForm and
     * requestPromotionCodeValidation return early.
     */
    private Disposable submitSubscription;
    /**
     * Last response handed to onPromotionCodeValidationSuccessful, which may be null; getLocation
     * reads its linked location.
     */
    private PromotionCode promotionCodeResponse = null;
    /**
     * Pending delayed validation; onEditText cancels it and afterTextChanged replaces it with a
     * new one.
     */
    private Timer timer;

    public PanelControllerRegistrationPersonalData() {
        // Injection must run before any lifecycle method, because they use the injected providers
        // and controller.
        ApplicationModule.getComponent().inject(PanelControllerRegistrationPersonalData.this);
    }

    public PanelControllerRegistrationPersonalData(String promotionCode) {
        ApplicationModule.getComponent().inject(PanelControllerRegistrationPersonalData.this);
        // Stored only; it reaches the input field when setupUi runs during onCreate.
        this.promotionCode = promotionCode;
    }

    @Override
    public DisplayMode getDisplayMode() {
        return DisplayMode.FULL_VIEW;
    }

    @Override
    protected void onCreate() {
        // Without bound views none of the setup can run, so tracking and registration state are
        // skipped as well.
        if (!isUiBound()) {
            return;
        }

        if (containerPromotionDetails != null) {
            // post queues closeView on the view's message queue, so it runs after the current UI
            // pass rather than inside onCreate.
            containerPromotionDetails.post(() -> containerPromotionDetails.closeView());
        }

        analytics.trackScreen("Registration");
        trackingManager.trackUiScreen(TraceableScreen.ScreenIdentifier.REGISTRATION_SIGN_UP);

        analytics.trackStartRegistration();
        trackingManager.trackStartRegistration();
        // Created before setupUi, because a prefilled code or a tap on submit may need it right
        // away.
        subscriptions = new CompositeDisposable();

        // Marks the user as registering; showLoginPanel clears the flag when the user switches to
        // login.
        userDataProvider.setInRegistrationProcess(true);

        setupTopBar();
        setupUi();
        // Runs after setupUi so that the listeners exist and the restored values go through the
        // same validators.
        formData.restoreData();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.panel_content_registration_personal_data;
    }

    @Override
    protected void onPause() {
        // Field contents and checkbox state are captured here and put back by restoreData on the
        // next onCreate.
        formData.saveData();
        if (isUiBound()) {
            Util.hideKeyboard(activityAccessor.getCurrentActivity(), getRootView());
        }
    }

    @Override
    protected void onDestroy() {
        if (subscriptions != null) {
            subscriptions.dispose();
            subscriptions = null;
        }
        // Requests started inside RegistrationController are separate from subscriptions and are
        // cancelled here.
        registrationController.disposeRequests();
    }

    private void setupUi() {
        inputEmail.setAppearance(WidgetInputField.AppearancePreset.INACTIVE);
        inputEmail.setInputType(WidgetInputField.InputTypePreset.EMAIL);
        inputEmail.setCaption(context.getResources().getString(R.string.registration_personal_data_label_email));
        inputEmail.setHint(context.getResources().getString(R.string.registration_personal_data_hint_email));
        inputEmail.setInfo(context.getString(R.string.registration_personal_data_info_email));
        inputEmail.setListener(new WidgetInputField.Listener() {
            @Override
            public void onEditText(WidgetInputField widget) {
                // While typing, validation only updates the valid flag and the button state; the
                // error styling waits until editing ends.
                validateEmail(false);
            }

            @Override
            public void onBeginEditing(WidgetInputField widget) {
                widget.setIcon(WidgetInputField.IconPreset.NONE);
                widget.setAppearance(WidgetInputField.AppearancePreset.NEUTRAL);
            }

            @Override
            public void onEndEditing(WidgetInputField widget) {
                validateEmail(true);
            }

            @Override
            public void afterTextChanged(WidgetInputField widget) {
            }
        });

        inputPassword.setAppearance(WidgetInputField.AppearancePreset.INACTIVE);
        inputPassword.setInputType(WidgetInputField.InputTypePreset.HIDDEN_PASSWORD);
        inputPassword.setCaption(context.getResources().getString(R.string.registration_personal_data_label_password));
        inputPassword.setHint(context.getResources().getString(R.string.registration_personal_data_hint_password));
        inputPassword.setInfo(context.getString(R.string.registration_personal_data_info_password));
        inputPassword.setListener(new WidgetInputField.Listener() {
            @Override
            public void onEditText(WidgetInputField widget) {
                validatePassword(false);
            }

            @Override
            public void onBeginEditing(WidgetInputField widget) {
                widget.setAppearance(WidgetInputField.AppearancePreset.NEUTRAL);

                // The eye icon matches the current input type: reveal while hidden, hide while
                // visible, and no icon when the field is empty.
                if (TextUtils.isEmpty(widget.getInput())) {
                    widget.setIcon(WidgetInputField.IconPreset.NONE);
                } else if (widget.getInputType() == WidgetInputField.InputTypePreset.HIDDEN_PASSWORD) {
                    widget.setIcon(WidgetInputField.IconPreset.REVEAL, getPasswordRevealListener());
                } else {
                    widget.setIcon(WidgetInputField.IconPreset.HIDE, getPasswordHideListener());
                }
            }

            @Override
            public void onEndEditing(WidgetInputField widget) {
                validatePassword(true);
            }

            @Override
            public void afterTextChanged(WidgetInputField widget) {
            }
        });

        inputPromotionCode.setInput(promotionCode);
        inputPromotionCode.setAppearance(WidgetInputField.AppearancePreset.INACTIVE);
        inputPromotionCode.setInputType(WidgetInputField.InputTypePreset.TEXT);
        inputPromotionCode.setOptional(true);
        inputPromotionCode.setCaption(context.getString(R.string.registration_personal_data_label_promotion_code));
        inputPromotionCode.setHint(context.getResources().getString(R.string.registration_personal_data_hint_promotion_code));
        inputPromotionCode.setInfo(context.getString(R.string.registration_personal_data_info_promotion_code));
        inputPromotionCode.setAction(WidgetInputField.KeyboardActionPreset.ACTION_DONE);
        // Pressing Done on the keyboard submits only if the button is enabled; returning true
        // consumes the action so the keyboard does not handle it further.
        inputPromotionCode.setActionListener((v, actionId, event) -> {
            if (actionId == WidgetInputField.KeyboardActionPreset.ACTION_DONE.value) {
                if (buttonSubmit.isEnabled()) {
                    buttonSubmit.performClick();
                }
                return true;
            } else {
                return false;
            }
        });
        inputPromotionCode.setListener(new WidgetInputField.Listener() {
            @Override
            public void onEditText(WidgetInputField widget) {
                // A non-empty code is marked invalid here until the server confirms it. The
                // pending timer is dropped, and clearing the code also unchecks the terms box.
                validatePromotionCode(false);
                if (timer != null) {
                    timer.cancel();
                }
                if (TextUtils.isEmpty(widget.getInput())) {
                    checkBoxTermsAndConditions.setChecked(false);
                }
            }

            @Override
            public void onBeginEditing(WidgetInputField widget) {
                widget.setInfo(context.getString(R.string.registration_personal_data_info_promotion_code));
                widget.setIcon(WidgetInputField.IconPreset.NONE);
                widget.setAppearance(WidgetInputField.AppearancePreset.NEUTRAL);
            }

            @Override
            public void onEndEditing(WidgetInputField widget) {
                validatePromotionCode(true);
            }

            @Override
            public void afterTextChanged(WidgetInputField widget) {
                // TimerTask runs on the Timer's background thread, so validation is handed to the
                // UI thread through the current activity. It is skipped when no activity is
                // available.
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if(activityAccessor.getCurrentActivity() == null) {
                            return;
                        }
                        activityAccessor.getCurrentActivity().runOnUiThread(() -> validatePromotionCode(true));
                    }
                }, PROMOTION_CODE_VALIDATION_DELAY);
            }
        });
        // A code supplied through the constructor is sent for server validation without waiting
        // for the user to edit it.
        if (!TextUtils.isEmpty(promotionCode)) {
            validatePromotionCode(true);
        }

        checkBoxTermsAndConditionsText.setText(textProvider
                .get(R.string.registration_personal_data_label_accept_terms_and_privacy)
                .toSpannableString());
        checkBoxTermsAndConditionsText.setOnClickListener(v -> showTermsAndConditionsWebPage());

        // Toggling the terms box is enough to change whether the submit button is enabled.
        checkBoxTermsAndConditions.setOnCheckedChangeListener((compoundButton, checked) -> validateForm());

        buttonSubmit.setDisplayMode(PanelWidgetButton.DisplayMode.INACTIVE_PRIMARY);
        buttonSubmit.setOnClickListener((v) -> submit());

        buttonLogin.setOnClickListener((v) -> showLoginPanel());

        // Tapping empty space in the form removes focus from every field and closes the keyboard,
        // which triggers each field's end-of-editing validation.
        root.setOnClickListener(v -> {
            inputEmail.clearFocus();
            inputPassword.clearFocus();
            inputPromotionCode.clearFocus();
            Util.hideKeyboard(activityAccessor.getCurrentActivity(), root);
        });
    }

    /**
     * Plain bar with only a close button on the left and no logo.
     */
    private void setupTopBar() {
        TopBarView topBar = getPanelTopbar();
        topBar.setBarStyle(TopBarView.BarStyle.PLAIN);
        topBar.setButtonLeft(TopBarView.ButtonType.CLOSE);
        topBar.setButtonRight(TopBarView.ButtonType.NONE);
        topBar.setLogoEnabled(false);
    }

    /**
     * Builds credentials from the email and password, picks a location, loads the payment gateway,
     * then calls submitRegistration. On success it shows the two-factor email dialog; on failure
     * showErrorMessage resets the form. If no location is found, a banner appears instead and
     * nothing is sent. The early return on a non-null submitSubscription blocks double taps.
     */
    private void submit() {
        if (!isUiBound()) return;
        if (submitSubscription != null) return;
        buttonSubmit.setDisplayMode(PanelWidgetButton.DisplayMode.LOADING_PRIMARY);

        String email = inputEmail.getInput();
        String password = inputPassword.getInput();
        String promoCode = inputPromotionCode.getInput();
        // Version-3 basic authentication is set from the encrypted email and password before any
        // request, so the payment gateway and registration calls carry these credentials.
        ApiConfiguration.INSTANCE.setAuthentication(ApiConfiguration.ApiVersion.VERSION_3, Credential.AuthenticationType.BASIC, Util.encryptCredentials(email, password, activityAccessor.getCurrentActivity()));

        LocationDTO location = getLocation();
        if (location != null) {
            submitSubscription = getConfiguredPaymentGateway()
                    .subscribe(
                            success -> registrationController.submitRegistration(email, password, promoCode,
                                    location.getLocationId(),
                                    customer -> {
                                        buttonSubmit.setDisplayMode(PanelWidgetButton.DisplayMode.PRIMARY);
                                        TwoFactorAuthEmailDialog twoFactorAuthDialog = new TwoFactorAuthEmailDialog(email);
                                        // Cancelling the dialog removes the stored credentials and
                                        // closes the panel rather than returning to the form.
                                        twoFactorAuthDialog.setCancelCallback(() -> {
                                            ApiConfiguration.INSTANCE.clearAuthentication();
                                            new PanelFragment.EventClose().post();
                                            return null;
                                        });
                                        twoFactorAuthDialog.show(activityAccessor.getCurrentActivity().getSupportFragmentManager(), user -> {
                                            // JSON round trip copies fields with matching names
                                            // from the returned user into both a UserAccount and a
                                            // Person. The version-4 token is then taken from the
                                            // auth part of the response.
                                            UserAccount userAccount = new Gson().fromJson(new Gson().toJson(user.getUser()), UserAccount.class);
                                            userAccount.setPerson(new Gson().fromJson(new Gson().toJson(user.getUser()), Person.class));
                                            userAccount.setAccessTokenV4(user.getAuth().getToken());
                                            onRegistrationStepSuccessful(userAccount);
                                            return Unit.INSTANCE;
                                        }, error -> {
                                            buttonSubmit.setDisplayMode(PanelWidgetButton.DisplayMode.INACTIVE_PRIMARY);
                                            showErrorMessage(error);
                                            return Unit.INSTANCE;
                                        });
                                        // Lock released once the dialog is shown, so later dialog
                                        // errors can leave the form usable again.
                                        if (submitSubscription != null) {
                                            submitSubscription.dispose();
                                            submitSubscription = null;
                                        }
                                        return Unit.INSTANCE;
                                    }, error -> {
                                showErrorMessage(error);
                                return Unit.INSTANCE;
                            })
                    );
            Util.hideKeyboard(activityAccessor.getCurrentActivity(), getRootView());
            // Added after subscribing so that onDestroy disposes it together with the other
            // subscriptions.
            subscriptions.add(submitSubscription);
        } else {
            // No location means registration cannot be sent, so a generic error banner is shown
            // and the button returns to its inactive state.
            Activity activity = activityAccessor.getCurrentActivity();
            if(activity != null) {
                ActivityKt.showNotificationBanner(
                        activity,
                        root,
                        activity.getString(R.string.default_error_title),
                        activity.getString(R.string.default_error_message),
                        FleetBanner.BannerType.Error.INSTANCE);
            }
            Util.hideKeyboard(activityAccessor.getCurrentActivity(), getRootView());
            buttonSubmit.setDisplayMode(PanelWidgetButton.DisplayMode.INACTIVE_PRIMARY);
        }
    }

    /**
     * Uses the location linked to the validated promotion code when the field is non-empty and the
     * response has one. Otherwise, or when the provider finds no location for that id, it falls
     * back to the default location. For example, an empty field ignores an earlier response even
     * if that response had a linked location.
     */
    private LocationDTO getLocation() {
        LocationDTO location = null;
        if (!(inputPromotionCode.getInput().isEmpty()) && (promotionCodeResponse != null) && (promotionCodeResponse.getLinkedLocation() != null)) {
            location = locationDataProvider.getLocationOfId(promotionCodeResponse.getLinkedLocation().getLocationId());
        }
        return location == null ? locationDataProvider.getDefaultLocation() : location;
    }

    private void requestPromotionCodeValidation() {
        // No new promotion check starts while a registration request is in flight.
        if (submitSubscription != null) {
            return;
        }
        enableLoading(true);

        final String promotionCode = inputPromotionCode.getInput();

        // PromotionDetailsView runs the request and shows the code's details. Both callbacks end
        // in onPromotionCodeValidationRequestFinished, which hides the loading indicator again.
        containerPromotionDetails.processPromotionCode(
                promotionCode,
                responsePromotionCode -> {
                    PanelControllerRegistrationPersonalData.this.onPromotionCodeValidationSuccessful(responsePromotionCode);
                    return Unit.INSTANCE;
                },
                error -> {
                    PanelControllerRegistrationPersonalData.this.onPromotionCodeValidationFailed(error);
                    return Unit.INSTANCE;
                }
        );
    }

    /**
     * Fetches the gateway named "Stripe" and stores it in CardPaymentRegistrationProvider, which
     * later decides whether the card-data panel follows registration. A failure still emits true
     * without storing anything, so registration continues either way.
     */
    private Observable<Boolean> getConfiguredPaymentGateway() {
        return api.getPaymentGateway("Stripe")
                .map(paymentGateway -> {
                    CardPaymentRegistrationProvider.setCardPaymentRegistration(paymentGateway);
                    return true;
                })
                .onErrorReturn(error -> {

                    return true;
                });
    }

    private void validateEmail(boolean showError) {
        if (!isUiBound()) {
            return;
        }
        // The local name hides the field of the same name, hence the explicit this. prefix for the
        // widget below.
        final String inputEmail = this.inputEmail.getInput();

        // Empty input only resets the field's look and recomputes the button; setValid is not
        // called here.
        if (TextUtils.isEmpty(inputEmail)) {
            this.inputEmail.setIcon(WidgetInputField.IconPreset.NONE);
            this.inputEmail.setAppearance(this.inputEmail.hasFocus() ?
                    WidgetInputField.AppearancePreset.NEUTRAL :
                    WidgetInputField.AppearancePreset.INACTIVE);
            validateForm();
            return;
        }

        // Validity is stored on the widget in every non-empty case, so validateForm sees it even
        // when showError is false.
        boolean emailValid = Validator.INSTANCE.isEmailValid(inputEmail);
        this.inputEmail.setValid(emailValid);

        if (showError) {
            if (emailValid) {
                this.inputEmail.setIcon(WidgetInputField.IconPreset.NONE);
                this.inputEmail.setAppearance(this.inputEmail.hasFocus() ?
                        WidgetInputField.AppearancePreset.NEUTRAL :
                        WidgetInputField.AppearancePreset.INACTIVE);
            } else {
                this.inputEmail.setIcon(WidgetInputField.IconPreset.ERROR);
                this.inputEmail.setAppearance(WidgetInputField.AppearancePreset.INVALID);
            }
        }
        validateForm();
    }

    /**
     * Shows the reveal or hide icon for non-empty input and checks the 8 to 32 character range.
     * Errors are shown only when showError is true, with the length message as the field's info
     * text.
     */
    private void validatePassword(boolean showError) {
        if (!isUiBound()) {
            return;
        }
        String description = null;
        boolean valid = true;
        final String inputPassword = this.inputPassword.getInput();

        if (TextUtils.isEmpty(inputPassword)) {
            this.inputPassword.setIcon(WidgetInputField.IconPreset.NONE);
            WidgetInputField inputPasswordField = this.inputPassword;
            inputPasswordField.setAppearance(inputPasswordField.hasFocus() ?
                    WidgetInputField.AppearancePreset.NEUTRAL :
                    WidgetInputField.AppearancePreset.INACTIVE);
            validateForm();
            return;
        } else if (this.inputPassword.getInputType() == WidgetInputField.InputTypePreset.HIDDEN_PASSWORD) {
            this.inputPassword.setIcon(WidgetInputField.IconPreset.REVEAL, getPasswordRevealListener());
        } else {
            this.inputPassword.setIcon(WidgetInputField.IconPreset.HIDE, getPasswordHideListener());
        }

        if (inputPassword.length() < PASSWORD_MIN_LENGTH || inputPassword.length() > PASSWORD_MAX_LENGTH) {
            valid = false;
            description = context.getResources().getString(R.string.registration_personal_data_error_password_length);
        }
        this.inputPassword.setValid(valid);

        if (showError) {
            if (valid) {
                if (this.inputPassword.getInputType() == WidgetInputField.InputTypePreset.HIDDEN_PASSWORD) {
                    this.inputPassword.setIcon(WidgetInputField.IconPreset.REVEAL, getPasswordRevealListener());
                } else {
                    this.inputPassword.setIcon(WidgetInputField.IconPreset.HIDE, getPasswordHideListener());
                }
                this.inputPassword.setAppearance(this.inputPassword.hasFocus() ?
                        WidgetInputField.AppearancePreset.NEUTRAL :
                        WidgetInputField.AppearancePreset.INACTIVE);
            } else {
                this.inputPassword.setIcon(WidgetInputField.IconPreset.ERROR);
                this.inputPassword.setAppearance(WidgetInputField.AppearancePreset.INVALID);
                this.inputPassword.setInfo(description);
            }
        }
        validateForm();
    }

    /**
     * A non-empty code outside a submission is marked invalid until the server answers; the server
     * request only starts when showError is true. Otherwise (an empty code, or a submission in
     * flight) the details view is closed unless submitting, and the icon, look and default info
     * text are reset.
     */
    private void validatePromotionCode(boolean showError) {
        if (!isUiBound()) {
            return;
        }
        if (!TextUtils.isEmpty(this.inputPromotionCode.getInput()) && submitSubscription == null) {
            this.inputPromotionCode.setValid(false);
            validateForm();
            if (showError) {
                requestPromotionCodeValidation();
            }
            return;
        }
        if (submitSubscription == null) {
            containerPromotionDetails.closeView();
        }
        if (TextUtils.isEmpty(this.inputPromotionCode.getInput())) {
            this.inputPromotionCode.setIcon(WidgetInputField.IconPreset.NONE);
        } else if (submitSubscription != null) {
            this.inputPromotionCode.setIcon(WidgetInputField.IconPreset.VALID);
        }

        this.inputPromotionCode.setAppearance(this.inputPromotionCode.hasFocus() ?
                WidgetInputField.AppearancePreset.NEUTRAL :
                WidgetInputField.AppearancePreset.INACTIVE);
        this.inputPromotionCode.setInfo(context.getString(R.string.registration_personal_data_info_promotion_code));
        validateForm();
    }

    /**
     * The button is enabled only when email, password and promotion code widgets are all valid and
     * the terms box is checked. While submitting it returns early, so the loading state is not
     * overwritten.
     */
    private void validateForm() {
        if (!isUiBound()) return;
        if (submitSubscription != null) return;

        boolean formValid = inputEmail.isValid()
                && inputPassword.isValid()
                && inputPromotionCode.isValid()
                && checkBoxTermsAndConditions.isChecked();
        buttonSubmit.setDisplayMode(formValid ?
                PanelWidgetButton.DisplayMode.PRIMARY :
                PanelWidgetButton.DisplayMode.INACTIVE_PRIMARY);
    }

    /**
     * The hide and reveal listeners install each other, so one icon toggles the password between
     * hidden and visible input.
     */
    private View.OnClickListener getPasswordHideListener() {
        return (v) -> {
            if (!isUiBound()) {
                return;
            }
            inputPassword.setIcon(WidgetInputField.IconPreset.REVEAL, getPasswordRevealListener());
            inputPassword.setInputType(WidgetInputField.InputTypePreset.HIDDEN_PASSWORD);
        };
    }

    private View.OnClickListener getPasswordRevealListener() {
        return (v) -> {
            if (!isUiBound()) {
                return;
            }
            inputPassword.setIcon(WidgetInputField.IconPreset.HIDE, getPasswordHideListener());
            inputPassword.setInputType(WidgetInputField.InputTypePreset.VISIBLE_PASSWORD);
        };
    }

    /**
     * Removes the login panel beneath this one, announces the login and stores the user, then
     * releases the submit lock. It continues to card registration when a payment gateway was
     * stored, or to the success panel when none was.
     */
    private void onRegistrationStepSuccessful(UserAccount user) {
        closeUnderPanels();
        new UserDataProvider.UserLogInEvent(user).post();
        userDataProvider.setCurrentUser(user);

        analytics.trackEndRegistration();
        trackingManager.trackEndRegistration();

        if (submitSubscription != null) {
            submitSubscription.dispose();
            submitSubscription = null;
        }
        if(CardPaymentRegistrationProvider.getCardPaymentRegistration() != null) {
            showCardRegistrationPanel();
        } else {
            showRegistrationSuccessfulPanel();
        }
    }

    /**
     * Common end of every promotion check: hides the loading indicator and recomputes the button
     * state.
     */
    private void onPromotionCodeValidationRequestFinished() {
        if (!isUiBound()) {
            return;
        }

        enableLoading(false);
        validateForm();
    }

    /**
     * The response is stored before the guard, so getLocation sees it even when the UI has gone.
     * Each answer unchecks the terms box, so terms must be accepted again after the code changes.
     * A valid code with no plans is still shown as invalid. With a plan, its description becomes
     * the info text and the view scrolls to the password field's bottom edge so the details below
     * are visible.
     */
    private void onPromotionCodeValidationSuccessful(PromotionCode promotionCode) {
        promotionCodeResponse = promotionCode;
        if (!isUiBound() || promotionCode == null) {
            onPromotionCodeValidationRequestFinished();
            return;
        }

        boolean valid = promotionCode.getValid();
        inputPromotionCode.setValid(valid);
        checkBoxTermsAndConditions.setChecked(false);
        if (valid) {
            List<Plan> plans = promotionCode.getPlans();
            // Only the first plan is used; an empty list leaves plan null and leads to the
            // invalid-code error below.
            Plan plan = plans.size() > 0 ? plans.get(0) : null;
            String infoText = plan != null ? plan.getPlanDescription() : null;

            inputPromotionCode.setIcon(WidgetInputField.IconPreset.VALID);
            inputPromotionCode.setAppearance(inputPromotionCode.hasFocus() ?
                    WidgetInputField.AppearancePreset.NEUTRAL :
                    WidgetInputField.AppearancePreset.INACTIVE);
            inputPromotionCode.setInfo(infoText);
            if (plan == null) {
                containerPromotionDetails.closeView();
                inputPromoCodeError(context.getResources().getString(R.string.registration_personal_data_error_promotion_code_invalid));
            } else {
                containerPromotionDetails.post(() -> {
                    containerContent.smoothScrollTo(SCROLL_TO_LEFT, inputPassword.getBottom());
                });
            }
        } else {
            containerPromotionDetails.closeView();
            inputPromoCodeError(context.getResources().getString(R.string.registration_personal_data_error_promotion_code_invalid));
        }

        onPromotionCodeValidationRequestFinished();
    }

    /**
     * Marks the promotion code widget invalid and shows the given text as its error info, which
     * keeps the submit button disabled.
     */
    private void inputPromoCodeError(String error) {
        inputPromotionCode.setValid(false);
        inputPromotionCode.setIcon(WidgetInputField.IconPreset.ERROR);
        inputPromotionCode.setAppearance(WidgetInputField.AppearancePreset.INVALID);
        inputPromotionCode.setInfo(error);
    }

    /**
     * Logs the error message and shows it under the promotion code field, and unchecks the terms
     * box.
     */
    private void onPromotionCodeValidationFailed(FleetError error) {
        if (isUiBound()) {
            checkBoxTermsAndConditions.setChecked(false);
            String errorString = error.getMessage();
            Timber.e(errorString);
            inputPromoCodeError(errorString);
            enableLoading(false);
        }
        onPromotionCodeValidationRequestFinished();
    }

    private void closeUnderPanels() {
        // Removes the login panel from the panel stack, so closing later screens does not lead
        // back to it.
        new PanelFragment.EventRemovePanel(PanelControllerLogin.class).post();
    }

    /**
     * Shows or hides the indicator for a running promotion check; it does nothing once the views
     * are unbound.
     */
    private void enableLoading(boolean loading) {
        if (isUiBound()) {
            loadingIndicator.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    private void showLoginPanel() {
        // Leaves the registration flow before opening the login panel.
        userDataProvider.setInRegistrationProcess(false);
        new PanelFragment.EventShow(new PanelControllerLogin()).post();
    }

    private void showCardRegistrationPanel() {
        new PanelFragment.EventShow(new PanelControllerRegistrationCardData()).post();
    }

    private void showRegistrationSuccessfulPanel() {
        new PanelFragment.EventShow(new PanelControllerRegistrationSuccessful()).post();
    }

    /**
     * Passes the same location that submit would use, so the terms shown match a location linked
     * to a promotion code.
     */
    private void showTermsAndConditionsWebPage() {
        new PanelFragment.EventShow(new PanelControllerWeb(
                PanelControllerWeb.Destination.REGISTRATION_TERMS_OF_SERVICE,
                getLocation()
        )).post();
    }

    /**
     * Per-field errors from the backend are highlighted on their inputs; any other error shows a
     * toast. The submit lock is then released and the button set inactive until the next edit
     * re-runs validateForm.
     */
    private void showErrorMessage(FleetError error) {
        Map<String, String> fieldError = error.getFieldError();
        if (fieldError != null) {
            highlightErrorFields(fieldError);
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.registration_error_submit_request), Toast.LENGTH_LONG).show();
        }

        //Register was not successful, unblock user
        if (submitSubscription != null) {
            submitSubscription.dispose();
            submitSubscription = null;
        }
        if (isUiBound()) {
            buttonSubmit.setDisplayMode(PanelWidgetButton.DisplayMode.INACTIVE_PRIMARY);
        }
    }

    /**
     * Matches each backend key to an input widget. Unknown keys and null messages are skipped. For
     * example, a password key with a message gives the password field the error icon, the invalid
     * look and that message.
     */
    private void highlightErrorFields(Map<String, String> errors) {
        if (!isUiBound())
            return;

        for (Map.Entry mapElement : errors.entrySet()) {

            String backendField = (String) mapElement.getKey();
            WidgetInputField inputField = null;

            switch (backendField) {
                case BACKEND_FIELD_EMAIL:
                    inputField = inputEmail;
                    break;
                case BACKEND_FIELD_PASSWORD:
                    inputField = inputPassword;
                    break;
                case BACKEND_FIELD_PROMOTION_CODE:
                    inputField = inputPromotionCode;
                    break;
            }

            if (inputField != null) {
                String description = (String) mapElement.getValue();
                if (description == null) {
                    continue;
                }
                inputField.setInfo(description);
                inputField.setIcon(WidgetInputField.IconPreset.ERROR);
                inputField.setAppearance(WidgetInputField.AppearancePreset.INVALID);
            }
        }
    }

    /**
     * Snapshot of the form taken in onPause. dataSaved stays false until the first save, so the
     * first onCreate leaves the fields, including any prefilled code, as setupUi set them.
     */
    private class FormData {
        private boolean dataSaved;

        private String email;
        private String password;
        private String promotionCode;

        private boolean termsAndConditionsAccepted;

        private void saveData() {
            email = inputEmail.getInput();
            password = inputPassword.getInput();
            promotionCode = inputPromotionCode.getInput();

            termsAndConditionsAccepted = checkBoxTermsAndConditions.isChecked();

            dataSaved = true;
        }

        /**
         * Values are written into the widgets first and then validated with showError true, so
         * restored errors are visible. A non-empty restored code is sent to the server again.
         */
        private void restoreData() {
            if (!dataSaved) {
                return;
            }
            inputEmail.setInput(email);
            inputPassword.setInput(password);
            inputPromotionCode.setInput(promotionCode);
            checkBoxTermsAndConditions.setChecked(termsAndConditionsAccepted);
            validateEmail(true);
            validatePassword(true);
            validatePromotionCode(true);
        }
    }
}
