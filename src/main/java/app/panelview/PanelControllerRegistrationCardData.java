/*
 * Runs the card-payment step of registration as a full-screen panel with two ways to finish. In
 * the first, the card form widget reports validity and submit requests, and the submit button
 * sends the card data. In the second, the payment button reports its own result. Both end in
 * onPaymentMethodStepSuccessful, which posts the success panel, or in onPaymentMethodStepFailed,
 * which hides progress, sets the button and marks a field or shows a toast. A non-null
 * submitSubscription means a card submit is pending, and it blocks both resubmits and
 * validity-driven button changes. Back presses are held by a confirmation dialog until the user
 * chooses to leave, which sets shouldLeaveRegistration.
 */
package app.panelview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import app.ActivityAccessor;
import app.MainActivity;
import app.R;
import app.api.ApiAdapter;
import app.api.CardPaymentRegistration;
import app.controller.ServiceNotificationHandler;
import app.global.UserDataProvider;
import app.injection.ApplicationModule;
import app.tracking.TraceableScreen;
import app.util.Util;

import butterknife.BindView;

import com.sysarel.businesscomponents.payment.PaymentButton;
import com.sysarel.customcomponents.button.FleetFloatingButton;
import com.sysarel.customcomponents.extension.ViewKt;
import com.sysarel.customcomponents.infodialog.InfoDialog;
import com.sysarel.customcomponents.loadingview.FleetLoadingView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class PanelControllerRegistrationCardData extends PanelController {

    @BindView(R.id.registration_card_content_root)
    protected ConstraintLayout root;

    @BindView(R.id.widget_card_registration)
    protected PanelWidgetCardPaymentRegistration widgetCardPaymentRegistration;
    @BindView(R.id.button_submit)
    protected FleetFloatingButton buttonSubmit;

    @BindView(R.id.paymentButton)
    protected PaymentButton paymentButton;
    @BindView(R.id.rightSeparator)
    protected View rightSeparator;
    @BindView(R.id.leftSeparator)
    protected View leftSeparator;
    @BindView(R.id.separatorText)
    protected TextView separatorText;

    @BindView(R.id.loading_view)
    protected FleetLoadingView loadingView;
    @BindView(R.id.registration_card_button_back)
    protected ImageView buttonBack;

    @Inject
    protected Context context;
    @Inject
    protected EventBus bus;
    @Inject
    protected ApiAdapter api;
    @Inject
    protected UserDataProvider userDataProvider;
    @Inject
    protected ServiceNotificationHandler serviceNotificationHandler;
    @Inject
    protected ActivityAccessor activityAccessor;

    /**
     * Holds every stream subscription made in onCreate, setupUi and submit. It is created only in
     * onCreate after the bound-view check, so it stays null when views were not bound.
     */
    private CompositeDisposable subscriptions;
    /**
     * Non-null only while a card submit is pending. The success path, the failure path and the
     * error callback each set it back to null.
     */
    private Disposable submitSubscription;
    /**
     * Stays false until the user picks the leave button in the skip dialog. While false, onBack
     * shows the dialog instead of letting the panel close.
     */
    private boolean shouldLeaveRegistration;

    PanelControllerRegistrationCardData() {
        ApplicationModule.getComponent().inject(this);
    }

    @Override
    public DisplayMode getDisplayMode() {
        return DisplayMode.FULL_SCREEN;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.panel_content_registration_card_data;
    }

    @Override
    protected void onCreate() {
        // Returning here skips every subscription, so subscriptions stays null, which onDestroy
        // checks.
        if (!isUiBound()) {
            return;
        }

        analytics.trackScreen("Registration - Payment");
        trackingManager.trackUiScreen(TraceableScreen.ScreenIdentifier.REGISTRATION_PAYMENT_METHOD);

        // This must be created before setupUi runs, because setupUi adds its subscriptions to it.
        subscriptions = new CompositeDisposable();

        getPanelTopbar().hide();
        buttonBack.setOnClickListener(view -> onBack());

        setupUi();
        paymentButton.init();

        // Shows or hides both separators and the separator text together as the payment method's
        // visibility changes. Stream errors are only logged.
        subscriptions.add(paymentButton.getPaymentType().getPaymentMethod().getVisibilitySubject()
                .subscribe(this::showSeparatorIfVisible, Timber::e));

        // A false result takes the failure path with retryAllowed false and no field
        // (PAYMENT_CARD_NO_ERROR). The submit button ends up disabled and the message appears as a
        // long toast.
        subscriptions.add(paymentButton.getSendPaymentDataSubject().subscribe(success -> {
            if (success) {
                onPaymentMethodStepSuccessful();

            } else {
                onPaymentMethodStepFailed(false, context.getString(R.string.registration_card_data_google_pay_error));
            }
        }, Timber::e));
    }

    @Override
    protected void onPause() {
        // The keyboard is hidden only when views are bound and an activity is available, because
        // hideKeyboard needs both.
        if (isUiBound() && activityAccessor.getCurrentActivity() != null) {
            Util.hideKeyboard(activityAccessor.getCurrentActivity(), root);
        }
    }

    @Override
    protected void onViewStatusChanged(ViewStatus viewStatus) {
        // Each time this panel becomes shown, it posts a request for the personal-data panel to be
        // removed.
        if (viewStatus == ViewStatus.SHOWN) {
            bus.post(new PanelFragment.EventRemovePanel(PanelControllerRegistrationPersonalData.class));
        }
    }

    @Override
    protected void onDestroy() {
        // dispose also stops any pending submit, since that subscription is in this container too.
        // subscriptions is null here if onCreate ran without bound views.
        if (subscriptions != null) {
            subscriptions.dispose();
            subscriptions.clear();
        }

        if (submitSubscription != null) {
            submitSubscription.dispose();
            submitSubscription = null;
        }
    }

    @Override
    public boolean onBack() {
        // Returning true consumes the back press and hands the decision to the dialog. Once
        // leaving is confirmed, the method clears the in-registration flag, shows the service
        // notification and returns false so the caller handles back.
        if (!shouldLeaveRegistration) {
            showAlert();
            return true;
        }

        userDataProvider.setInRegistrationProcess(false);
        if (activityAccessor.getCurrentActivity() != null) {
            serviceNotificationHandler.showServiceNotification(activityAccessor.getCurrentActivity());
        }
        return false;
    }

    private void setupUi() {
        if (!isUiBound()) {
            return;
        }

        // Each validity emission goes to validateForm, which ignores it while a submit is pending.
        subscriptions.add(widgetCardPaymentRegistration.isValid()
                .subscribe(isValid -> {
                    validateForm(isValid);
                }, Timber::e));
        // A submit request from the widget clicks the button only when it is enabled, so it goes
        // through submit and its guards rather than skipping them.
        subscriptions.add(widgetCardPaymentRegistration.formSubmitted()
                .subscribe(value -> {
                    if (buttonSubmit.isEnabled()) {
                        buttonSubmit.performClick();
                    }
                }, Timber::e));

        // The button starts disabled and is enabled only once the widget emits a valid state.
        buttonSubmit.setEnabled(false);
        buttonSubmit.setOnClickListener(view -> submit());

        // Tapping the background takes focus away from the form fields and hides the keyboard.
        root.setOnClickListener(view -> {
            widgetCardPaymentRegistration.clearFocus();
            Util.hideKeyboard(activityAccessor.getCurrentActivity(), root);
        });
    }

    private void showSeparatorIfVisible(boolean visible) {
        if (visible) {
            ViewKt.show(rightSeparator);
            ViewKt.show(leftSeparator);
            ViewKt.show(separatorText);

        } else {
            ViewKt.hide(rightSeparator);
            ViewKt.hide(leftSeparator);
            ViewKt.hide(separatorText);
        }
    }

    private void submit() {
        if (!isUiBound()) {
            return;
        }
        // A second click while a submit is pending is ignored, so only one request runs at a time.
        if (submitSubscription != null) {
            return;
        }

        loadingView.showProgress();

        // On success it takes the success path. On failure it passes the retry flag, message and
        // invalid field to the failure path. A stream error only logs, hides progress and clears
        // the pending marker, leaving the button as it was.
        Disposable subscription = widgetCardPaymentRegistration.submit()
                .subscribe(registration -> {
                    if (registration.isSuccessful()) {
                        onPaymentMethodStepSuccessful();
                    } else {
                        onPaymentMethodStepFailed(registration.allowSamePaymentMethodRetry(), registration.getMessage(), registration.getInvalidField());
                    }
                }, throwable -> {
                    Timber.e(throwable);
                    loadingView.hideProgress();
                    submitSubscription = null;
                });
        // The subscription is kept both as the pending marker and in the container, so that
        // onDestroy can dispose it.
        this.submitSubscription = subscription;
        subscriptions.add(subscription);
        Util.hideKeyboard(activityAccessor.getCurrentActivity(), root);
    }

    private void validateForm(boolean isValid) {
        // While a submit is pending, validity changes cannot re-enable the button in the middle of
        // the request.
        if (submitSubscription == null) {
            buttonSubmit.setEnabled(isValid);
        }
    }

    private void onPaymentMethodStepSuccessful() {
        // Disposes the pending submit and clears the marker before the success panel is posted.
        if (submitSubscription != null) {
            submitSubscription.dispose();
            submitSubscription = null;
        }
        showRegistrationSuccessfulPanel();
    }

    private void onPaymentMethodStepFailed(boolean retryAllowed, String message) {
        onPaymentMethodStepFailed(retryAllowed, message, CardPaymentRegistration.PaymentCardErrorField.PAYMENT_CARD_NO_ERROR);
    }

    private void onPaymentMethodStepFailed(boolean retryAllowed, String message, CardPaymentRegistration.PaymentCardErrorField field) {
        // Progress is hidden first, then the marker is cleared, so later validity emissions can
        // drive the button again.
        loadingView.hideProgress();

        if (submitSubscription != null) {
            submitSubscription.dispose();
            submitSubscription = null;
        }

        if (isUiBound()) {
            buttonSubmit.setEnabled(retryAllowed);
        }

        // A field error marks that field and forces the button off whatever retryAllowed says. For
        // example, retryAllowed true with PAYMENT_CARD_CVC_ERROR enables the button and then
        // disables it, and a later valid emission turns it back on. With PAYMENT_CARD_NO_ERROR the
        // retryAllowed state stands, and a non-null message is shown as a long toast.
        switch (field) {
            case PAYMENT_CARD_NUMBER_ERROR:
                widgetCardPaymentRegistration.invalidateCardNumberField(message);
                buttonSubmit.setEnabled(false);
                break;
            case PAYMENT_CARD_EXPIRY_DATE_ERROR:
                widgetCardPaymentRegistration.invalidateExpiryDateField(message);
                buttonSubmit.setEnabled(false);
                break;
            case PAYMENT_CARD_CVC_ERROR:
                widgetCardPaymentRegistration.invalidateCvcField(message);
                buttonSubmit.setEnabled(false);
                break;
            case PAYMENT_CARD_NO_ERROR:
                if (message != null) {
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    private void showRegistrationSuccessfulPanel() {
        // A fresh success panel controller is posted on the bus for the panel fragment to show.
        bus.post(new PanelFragment.EventShow(new PanelControllerRegistrationSuccessful()));
    }

    private void closePanel() {
        // The flag is set before navigating back, so any onBack reached during that navigation
        // lets the panel close instead of reopening the dialog.
        shouldLeaveRegistration = true;
        new MainActivity.EventNavigateBack().post();

        if (activityAccessor.getCurrentActivity() != null) {
            serviceNotificationHandler.showServiceNotification(activityAccessor.getCurrentActivity());
        }
    }

    private void showAlert() {
        // The dialog is built before the activity check. With no current activity, the method only
        // logs and nothing is shown.
        InfoDialog dialog = new InfoDialog(
                context.getString(R.string.registration_card_data_skip_alert_title),
                context.getString(R.string.registration_card_data_skip_alert_info));

        FragmentActivity activity = activityAccessor.getCurrentActivity();
        if (activity == null) {
            Timber.e("Activity is null");
            return;
        }

        // The leave button records the skip, marks leaving as allowed and closes the panel,
        // returning Unit for the Kotlin callback. The cancel button carries no action, so the user
        // stays on this step.
        dialog.show(activity.getSupportFragmentManager(),
                new InfoDialog.ActionButton(
                        context.getString(R.string.registration_card_data_skip_alert_button_leave),
                        view -> {
                            trackingManager.trackUiRegistrationPaymentMethodSkipped();

                            shouldLeaveRegistration = true;
                            closePanel();
                            return Unit.INSTANCE;
                        }),
                new InfoDialog.ActionButton(
                        context.getString(R.string.registration_card_data_skip_alert_button_cancel))
        );
    }

}
