/*
 * Gson reads price into a boxed Double, which is null when the body has no price; the getter
 * returns it.
 */
package com.melrivio.carshare.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

/**
 * Base of the priced items: the amount.
 */
public class SwgPrice {
    @SerializedName("price")
    private Double price = null;

    public Double getPrice() {
        return price;
    }
}
