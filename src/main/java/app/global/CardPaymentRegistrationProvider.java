/*
 * A static holder for the current card registration. Setting a gateway wraps it in a Stripe
 * registration, and passing null clears it back to null.
 */
package app.global;

import app.api.CardPaymentRegistration;
import app.api.PaymentGateway;
import app.api.wunder.StripeCardPaymentRegistration;

/**
 * Holds the card registration of the payment gateway the backend names for the registration
 * (Stripe); null until a gateway has been set, and then the card data panel follows the personal
 * data.
 */
public final class CardPaymentRegistrationProvider {

    private static CardPaymentRegistration cardPaymentRegistration;

    private CardPaymentRegistrationProvider() { }

    public static void setCardPaymentRegistration(PaymentGateway paymentGateway) {
        // Every call builds a new registration and replaces the previous one, even when the
        // gateway is the same.
        cardPaymentRegistration = paymentGateway == null ? null : new StripeCardPaymentRegistration(paymentGateway);
    }

    public static CardPaymentRegistration getCardPaymentRegistration() {
        // Returns null until a non-null gateway has been set.
        return cardPaymentRegistration;
    }
}
