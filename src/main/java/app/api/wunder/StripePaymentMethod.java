/*
 * Describes a card stored as a payment method, built after a successful setup intent and sent to
 * the backend's createPaymentMethod. It has no setters.
 */
package app.api.wunder;

import app.api.PaymentMethod;

import com.stripe.android.model.Card;

import java.io.Serializable;

public class StripePaymentMethod implements PaymentMethod, Serializable {

    private static final String UNKNOWN_CARD = "unknown card";

    private String name;
    private String token;
    private boolean isDefault;
    private long paymentType;
    private long gatewayId;

    public StripePaymentMethod(Card card, String token, long gatewayId) {
        name = getCardName(card);
        this.token = token;
        // Every instance is the default method and typed as a credit card.
        this.isDefault = true;
        // CREDIT_CARD resolves to type 2.
        paymentType = PaymentType.CREDIT_CARD.type;
        this.gatewayId = gatewayId;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public boolean isDefault() {
        return isDefault;
    }

    @Override
    public long getPaymentType() {
        return paymentType;
    }

    @Override
    public long getGatewayId() {
        return gatewayId;
    }

    private enum PaymentType {

        DIRECT_DEBIT(1),
        CREDIT_CARD(2);

        private long type;

        private PaymentType(long type) {
            this.type = type;
        }
    }

    /**
     * A null card gives "unknown card"; otherwise the brand and last four digits are joined by a
     * space, e.g. last4 "4242" yields the brand followed by " 4242".
     */
    private String getCardName(Card card) {
        return card == null
                ? UNKNOWN_CARD
                : card.getBrand() + " " + card.getLast4();
    }
}
