/*
 * Maps currency symbols to constants: fromValue compares text exactly and returns UNKNOWN when
 * nothing matches, including for null. toString returns the symbol rather than the constant name.
 */
package com.melrivio.carshare.sdk.model.vlg;

public enum VlgCurrencyEnum {
    UNKNOWN("#"),
    EURO("\u20ac"),
    DOLLARS("$");

    private String value;

    VlgCurrencyEnum(String value) {
        this.value = value;
    }

    public static VlgCurrencyEnum fromValue(String textValue) {
        for (VlgCurrencyEnum b : VlgCurrencyEnum.values()) {
            if (String.valueOf(b.value).equals(textValue)) {
                return b;
            }
        }
        return UNKNOWN;
    }

    public String getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }
}
