/*
 * Holds a gateway's id, name and key as plain fields with getters only. Because it is
 * Serializable, it can be carried in a Bundle or an Intent extra.
 */
package app.api.wunder;

import app.api.PaymentGateway;

import java.io.Serializable;

/**
 * A payment gateway as the backend lists it under config/payment-gateways (Gson-mapped).
 */
public class WunderPaymentGateway implements PaymentGateway, Serializable {

    private long id;
    private String name;
    private String apiKey;

    @Override
    public long getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getApiKey() {
        return apiKey;
    }
}
