/*
 * Declares the calls a card registration offers and the Response a submit yields, with an enum
 * naming the field a failure points at.
 */
package app.api;

import io.reactivex.Observable;

/**
 * Registers a payment card with a payment gateway: the card form feeds it the card data, asks it
 * to validate each field and submits; the outcome comes as a Response.
 */
public interface CardPaymentRegistration {

    /**
     * The card field a failure points at, if any.
     */
    enum PaymentCardErrorField {
        /**
         * The value used for a response that points at no field.
         */
        PAYMENT_CARD_NO_ERROR,
        PAYMENT_CARD_NUMBER_ERROR,
        PAYMENT_CARD_EXPIRY_DATE_ERROR,
        PAYMENT_CARD_CVC_ERROR
    }

    /**
     * Outcome of a submit.
     */
    interface Response {
        boolean isSuccessful();

        /**
         * The error to show; empty on success.
         */
        String getMessage();

        PaymentCardErrorField getInvalidField();

        /**
         * Whether the same card may be submitted again after this failure.
         */
        boolean allowSamePaymentMethodRetry();
    }

    void init();

    /**
     * Takes the number, expiry date and CVV as entered, as plain strings.
     */
    void updateCard(String number, String date, String cvv);

    boolean validateNumber();

    boolean validateExpiryDate();

    boolean validateCvv();

    int getCvvMaxLength();

    int getCardBrandIcon();

    Observable<Response> submit();

    void destroy();
}
