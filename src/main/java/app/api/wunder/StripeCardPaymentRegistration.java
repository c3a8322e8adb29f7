/*
 * Registers a card as a payment method through Stripe's setup-intent flow and reports each outcome
 * as a Response. updateCard replaces the held Card and the validators check it. submit fetches a
 * client secret from the backend and confirms a setup intent from the current activity. It then
 * waits for a StripeSetupIntentEvent on the EventBus to hand the activity result back to Stripe.
 * The result callback either stores the new payment method on the backend or maps the failure to a
 * message and card field. init must run before the other methods, and destroy unregisters from the
 * bus and drops pending subscriptions.
 */
package app.api.wunder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.ActivityAccessor;
import app.AppEvent;
import app.R;
import app.api.ApiAdapter;
import app.api.CardPaymentRegistration;
import app.api.PaymentGateway;
import app.data.models.NetworkError;
import app.global.UserDataProvider;
import app.injection.ApplicationModule;
import app.model.UserAccount;

import com.androidnetworking.error.ANError;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.SetupIntentResult;
import com.stripe.android.Stripe;
import com.stripe.android.StripeError;
import com.stripe.android.exception.APIException;
import com.stripe.android.model.Card;
import com.stripe.android.model.ConfirmSetupIntentParams;
import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.stripe.android.model.SetupIntent;
import com.stripe.android.model.StripeIntent;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class StripeCardPaymentRegistration implements CardPaymentRegistration {

    @Inject
    protected Context context;
    @Inject
    protected ApiAdapter api;
    @Inject
    protected EventBus bus;
    @Inject
    protected ActivityAccessor activityAccessor;
    @Inject
    protected UserDataProvider userDataProvider;

    /**
     * Holds every backend call started by submit and the result callback, so destroy can dispose
     * them together.
     */
    private CompositeDisposable subscriptions;
    /**
     * Replaced on each submit; the outcome helpers push into whichever subject is current when
     * they run, so a later submit also receives late outcomes of an earlier one.
     */
    private PublishSubject<Response> responseSubject;
    private PaymentGateway paymentGateway;
    private Stripe stripe;
    /**
     * Starts as an empty card in init so the validators and brand lookups work before any input;
     * updateCard swaps in a new instance on each edit.
     */
    private Card card;

    /**
     * Stripe error codes matched in getInvalidField; any code not listed here maps to no
     * particular field.
     */
    private static final String STRIPE_ERROR_CARD_DECLINE_RATE_LIMIT_EXCEEDED = "card_decline_rate_limit_exceeded";
    private static final String STRIPE_ERROR_CARD_DECLINE = "card_declined";
    private static final String STRIPE_ERROR_EXPIRED_CARD = "expired_card";
    private static final String STRIPE_ERROR_INCORRECT_CVC = "incorrect_cvc";
    private static final String STRIPE_ERROR_INCORRECT_NUMBER = "incorrect_number";
    private static final String STRIPE_ERROR_INSTANT_PAYOUTS_UNSUPPORTED = "instant_payouts_unsupported";
    private static final String STRIPE_ERROR_INVALID_CVC = "invalid_cvc";
    private static final String STRIPE_ERROR_INVALID_EXPIRY_MONTH = "invalid_expiry_month";
    private static final String STRIPE_ERROR_INVALID_EXPIRY_YEAR = "invalid_expiry_year";


    public StripeCardPaymentRegistration(PaymentGateway paymentGateway) {
        this.paymentGateway = paymentGateway;
    }

    @Override
    public void init() {
        // Injection must come first: the Stripe client below needs the injected context, and
        // bus.register needs the injected bus.
        ApplicationModule.getComponent().inject(this);

        subscriptions = new CompositeDisposable();
        stripe = new Stripe(context, paymentGateway.getApiKey());
        card = Card.create("", 0, 0, "");

        // Registration lets onStripeSetupIntentEvent receive results; destroy undoes it.
        bus.register(this);
    }

    @Override
    public void updateCard(String number, String date, String cvv) {
        // Expects month/year, e.g. "08/27" gives month 8 and year 27, "08" alone gives year 0, and
        // an empty string gives 0 for both; a non-numeric part makes Integer.parseInt throw
        // NumberFormatException.
        String[] expiryDate = date.split("/");
        int expMonth = expiryDate.length > 0 && !TextUtils.isEmpty(expiryDate[0]) ? Integer.parseInt(expiryDate[0]) : 0;
        int expYear = expiryDate.length > 1 && !TextUtils.isEmpty(expiryDate[1]) ? Integer.parseInt(expiryDate[1]) : 0;
        card =  Card.create(number, expMonth, expYear, cvv);
    }

    /**
     * The validators check only the Card built by the latest updateCard call.
     */
    @Override
    public boolean validateNumber() {
        return card.validateNumber();
    }

    @Override
    public boolean validateExpiryDate() {
        return card.validateExpiryDate();
    }

    @Override
    public boolean validateCvv() {
        return card.validateCVC();
    }

    @Override
    public int getCvvMaxLength() {
        // Stripe 12 gives the brand as a name: American Express cards have 4 CVC digits.
        return Card.CardBrand.AMERICAN_EXPRESS.equals(card.getBrand()) ? Card.CVC_LENGTH_AMERICAN_EXPRESS : Card.CVC_LENGTH_COMMON;
    }

    @Override
    public int getCardBrandIcon() {
        // Returns the drawable resource id Stripe picks for the detected brand.
        return Card.getBrandIcon(card.getBrand());
    }

    @Override
    public Observable<Response> submit() {
        responseSubject = PublishSubject.create();

        // A failed client-secret request reports at once with retry disallowed; a successful one
        // continues in setupIntent, whose outcome arrives later through the bus event.
        subscriptions.add(getStripeClientSecret()
                .subscribe(this::setupIntent, throwable -> {
                    Timber.e(throwable);
                    onPaymentMethodStepFailed(false, getErrorMessage(throwable));
                }));

        // Callers must subscribe before an outcome is emitted, since a PublishSubject does not
        // replay earlier values.
        return responseSubject;
    }

    @Override
    public void destroy() {
        bus.unregister(this);
        // Disposing stops pending backend calls from posting to the subject; the field is nulled
        // afterwards, so init must run again before another submit.
        subscriptions.dispose();
        subscriptions.clear();
        subscriptions = null;
    }

    /**
     * Prefers the server's message: an ANError body is parsed into a NetworkError; otherwise, or
     * when parsing yields null, the generic submit-error string is returned.
     */
    private String getErrorMessage(Throwable throwable) {
        if (throwable instanceof ANError) {
            NetworkError networkError = NetworkError.fromJson(((ANError) throwable).getErrorBody(), context);
            if (networkError != null) {
                return networkError.getMessage();
            }
        }
        return context.getResources().getString(R.string.registration_error_submit_request);
    }

    private Observable<String> getStripeClientSecret() {
        // Emits the string setupIntent uses as the client secret; errors are logged here and again
        // by the subscriber in submit.
        return api.setupStripePaymentGateway()
                .doOnError(Timber::e);
    }

    private void setupIntent(final String clientSecret) {

        // Copies the fields of the card built by updateCard into Stripe's payment-method
        // parameters.
        final PaymentMethodCreateParams.Card cardParams =
                new PaymentMethodCreateParams.Card.Builder()
                        .setNumber(card.getNumber())
                        .setExpiryMonth(card.getExpMonth())
                        .setExpiryYear(card.getExpYear())
                        .setCvc(card.getCvc())
                        .build();

        // The billing email is null when getCurrentUser returns null.
        final UserAccount currentUser = userDataProvider.getCurrentUser();
        final PaymentMethod.BillingDetails billingDetails = new PaymentMethod.BillingDetails.Builder()
                .setEmail(currentUser != null ? currentUser.getPerson().getEmailAddress() : null)
                .build();

        if (card != null && activityAccessor.getCurrentActivity() != null) {
            ConfirmSetupIntentParams params = ConfirmSetupIntentParams.create(
                    PaymentMethodCreateParams.create(cardParams, billingDetails),
                    clientSecret);
            // Stripe runs the confirmation from this activity; its result is read back in
            // onStripeSetupIntentEvent.
            stripe.confirmSetupIntent(activityAccessor.getCurrentActivity(), params);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStripeSetupIntentEvent(StripeSetupIntentEvent event) {
        // Runs on the main thread and hands the request code and result intent to Stripe, which
        // reports through the callback built below.
        stripe.onSetupResult(event.requestCode, event.data, getSetupResultCallback());
    }

    private ApiResultCallback<SetupIntentResult> getSetupResultCallback() {
        return new ApiResultCallback<SetupIntentResult>() {
            @Override
            public void onSuccess(SetupIntentResult result) {

                final SetupIntent setupIntent = result.getIntent();
                final StripeIntent.Status status = setupIntent.getStatus();

                // Only Succeeded stores the method on the backend, using the payment method id
                // Stripe attached to the intent as the token; the backend's success emits the
                // successful Response.
                if (status == StripeIntent.Status.Succeeded) {
                    subscriptions.add(api.createPaymentMethod(new StripePaymentMethod(card, setupIntent.getPaymentMethodId(), paymentGateway.getId()))
                            .subscribe(aBoolean -> onPaymentMethodStepSuccessful(), throwable -> {
                                Timber.e(throwable);
                                onPaymentMethodStepFailed(false, getErrorMessage(throwable));
                            }));
                } else if (status == StripeIntent.Status.RequiresPaymentMethod) {
                    // RequiresPaymentMethod reports the last setup error's message, which stays
                    // null when the intent has no such error.
                    String errorMessage = null;
                    SetupIntent.Error setupError = result.getIntent().getLastSetupError();
                    if (setupError != null) {
                        errorMessage = setupError.getMessage();
                    }
                    Timber.e(errorMessage);
                    onPaymentMethodStepFailed(false, errorMessage);
                } else {
                    // Any other status fails with a null message.
                    onPaymentMethodStepFailed(false, null);
                }
            }

            // Only Stripe call errors allow a retry with the same card; an APIException carrying a
            // StripeError passes its message and the field from getInvalidField, anything else
            // gets the generic message and no field.
            @Override
            public void onError(Exception e) {

                Timber.e(e);

                String errorMessage = context.getResources().getString(R.string.registration_error_submit_request);

                if (e instanceof APIException) {
                    final StripeError error = ((APIException) e).getStripeError();
                    if (error != null) {
                        final PaymentCardErrorField errorField = getInvalidField(error);
                        onPaymentMethodStepFailed(true, error.getMessage(), errorField);
                    } else {
                        onPaymentMethodStepFailed(true, errorMessage);
                    }
                } else {
                    onPaymentMethodStepFailed(true, errorMessage);
                }
            }
        };
    }

    /**
     * Success carries an empty message, no invalid field and retry disallowed.
     */
    private void onPaymentMethodStepSuccessful() {
        responseSubject.onNext(new Response() {
            @Override
            public PaymentCardErrorField getInvalidField() {
                return PaymentCardErrorField.PAYMENT_CARD_NO_ERROR;
            }

            @Override
            public boolean allowSamePaymentMethodRetry() {
                return false;
            }

            @Override
            public String getMessage() {
                return "";
            }

            @Override
            public boolean isSuccessful() {
                return true;
            }
        });
    }

    /**
     * Uses PAYMENT_CARD_NO_ERROR when no specific card input is to blame.
     */
    private void onPaymentMethodStepFailed(boolean allowSamePaymentMethodRetry, String error) {
        onPaymentMethodStepFailed(allowSamePaymentMethodRetry, error, PaymentCardErrorField.PAYMENT_CARD_NO_ERROR);
    }

    /**
     * The anonymous Response captures the arguments, so its values are fixed when the failure is
     * reported.
     */
    private void onPaymentMethodStepFailed(boolean allowSamePaymentMethodRetry, String error, PaymentCardErrorField field) {
        responseSubject.onNext(new Response() {
            @Override
            public boolean allowSamePaymentMethodRetry() {
                return allowSamePaymentMethodRetry;
            }

            @Override
            public PaymentCardErrorField getInvalidField() {
                return field;
            }

            @Override
            public String getMessage() {
                return error;
            }

            @Override
            public boolean isSuccessful() {
                return false;
            }
        });
    }

    /**
     * Chooses which card input to mark, e.g. "invalid_expiry_year" gives
     * PAYMENT_CARD_EXPIRY_DATE_ERROR, while a null or unlisted code gives PAYMENT_CARD_NO_ERROR.
     */
    private PaymentCardErrorField getInvalidField(StripeError error) {
        final String code = error.getCode();
        if (code == null) return PaymentCardErrorField.PAYMENT_CARD_NO_ERROR;
        switch (code) {

            // PAYMENT_CARD_NUMBER_ERROR
            case STRIPE_ERROR_CARD_DECLINE_RATE_LIMIT_EXCEEDED:
            case STRIPE_ERROR_CARD_DECLINE:
            case STRIPE_ERROR_INCORRECT_NUMBER:
            case STRIPE_ERROR_INSTANT_PAYOUTS_UNSUPPORTED:
                return PaymentCardErrorField.PAYMENT_CARD_NUMBER_ERROR;

            // PAYMENT_CARD_CVC_ERROR
            case STRIPE_ERROR_INCORRECT_CVC:
            case STRIPE_ERROR_INVALID_CVC:
                return PaymentCardErrorField.PAYMENT_CARD_CVC_ERROR;

            // PAYMENT_CARD_EXPIRY_DATE_ERROR
            case STRIPE_ERROR_EXPIRED_CARD:
            case STRIPE_ERROR_INVALID_EXPIRY_MONTH:
            case STRIPE_ERROR_INVALID_EXPIRY_YEAR:
                return PaymentCardErrorField.PAYMENT_CARD_EXPIRY_DATE_ERROR;

            default:
                return PaymentCardErrorField.PAYMENT_CARD_NO_ERROR;
        }
    }

    /**
     * Carries a request code and result intent to this class over the EventBus; the enclosing
     * class reads its private fields directly.
     */
    public static class StripeSetupIntentEvent extends AppEvent {
        private int requestCode;
        private Intent data;

        public StripeSetupIntentEvent(int requestCode, Intent data) {
            this.requestCode = requestCode;
            this.data = data;
        }
    }
}
