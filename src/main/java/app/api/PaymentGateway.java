/*
 * Read-only view of a payment gateway: id, name and key, with no setters.
 */
package app.api;

/**
 * A payment provider configured on the backend: its id (referenced by payment methods), its name
 * (for example "Stripe") and the public key the app uses with it.
 */
public interface PaymentGateway {

    long getId();

    String getName();

    String getApiKey();
}
