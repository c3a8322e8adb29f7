/*
 * Holds PIN code limits and settings that Gson binds from JSON. The int fields read 0 when their
 * key is missing, because that is the Java default for an int field. afterLoginEnabled starts as
 * false, so it is non-null unless the JSON holds an explicit null or a caller passes null to its
 * setter.
 */
package com.melrivio.carshare.config;

import com.google.gson.annotations.SerializedName;

public class pinCodeValidation{

    @SerializedName("maxCodeInputs")
    private int maxCodeInputs;

    @SerializedName("maxNumberOfPinRequests")
    private int maxNumberOfPinRequests;

    /**
     * Declared as a Boolean wrapper, so a null from the JSON or the setter would throw
     * NullPointerException if it were unboxed.
     */
    @SerializedName("afterLoginEnabled")
    private Boolean afterLoginEnabled = false;

    /**
     * Whole seconds per the key name; 0 when the key is absent.
     */
    @SerializedName("afterResendDelayInSeconds")
    private int afterResendDelayInSeconds;

    public Boolean getAfterLoginEnabled() {
        return afterLoginEnabled;
    }

    public int getAfterResendDelayInSeconds() {
        return afterResendDelayInSeconds;
    }

    public int getMaxCodeInputs() {
        return maxCodeInputs;
    }

    public int getMaxNumberOfPinRequests() {
        return maxNumberOfPinRequests;
    }

    public void setAfterLoginEnabled(Boolean afterLoginEnabled) {
        this.afterLoginEnabled = afterLoginEnabled;
    }

    public void setAfterResendDelayInSeconds(int afterResendDelayInSeconds) {
        this.afterResendDelayInSeconds = afterResendDelayInSeconds;
    }

    public void setMaxCodeInputs(int maxCodeInputs) {
        this.maxCodeInputs = maxCodeInputs;
    }

    public void setMaxNumberOfPinRequests(int maxNumberOfPinRequests) {
        this.maxNumberOfPinRequests = maxNumberOfPinRequests;
    }

}
