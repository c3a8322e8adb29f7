/*
 * Read-only view of a payment method passed to createPaymentMethod.
 */
package app.api;

public interface PaymentMethod {
    long getPaymentType();
    String getToken();
    String getName();
    boolean isDefault();
    long getGatewayId();
}
