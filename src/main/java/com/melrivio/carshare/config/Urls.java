/*
 * Holds a set of URL strings that Gson binds from JSON, one field per key named in the
 * SerializedName annotations. The getters and setters only read and write the fields; nothing
 * parses, checks or builds the values. Any key the JSON leaves out keeps its field null, so each
 * caller must handle a null URL before opening or loading it.
 */
package com.melrivio.carshare.config;

import com.google.gson.annotations.SerializedName;

/**
 * The getters and setters are listed alphabetically while the fields follow JSON order; the key in
 * each annotation is the name that counts for binding.
 */
public class Urls {

    @SerializedName("registration")
    private String registration;

    @SerializedName("faq")
    private String faq;

    @SerializedName("termsOfUse")
    private String termsOfUse;

    @SerializedName("contact")
    private String contact;

    @SerializedName("account")
    private String account;

    @SerializedName("accountUpdate")
    private String accountUpdate;

    @SerializedName("forgot")
    private String forgot;

    @SerializedName("billing")
    private String billing;

    @SerializedName("freeMinute")
    private String freeMinute;

    /**
     * Kept as an opaque string like the other entries; its meaning is decided by whatever code
     * reads getForceUpdate.
     */
    @SerializedName("forceUpdate")
    private String forceUpdate;

    @SerializedName("extraMenuItem")
    private String extraMenuItem;

    /**
     * Returns null when the configuration had no "account" key.
     */
    public String getAccount() {
        return account;
    }

    public String getAccountUpdate() {
        return accountUpdate;
    }

    public String getBilling() {
        return billing;
    }

    public String getContact() {
        return contact;
    }

    public String getExtraMenuItem() {
        return extraMenuItem;
    }

    public String getFaq() {
        return faq;
    }

    public String getForceUpdate() {
        return forceUpdate;
    }

    public String getForgot() {
        return forgot;
    }

    public String getFreeMinute() {
        return freeMinute;
    }

    public String getRegistration() {
        return registration;
    }

    public String getTermsOfUse() {
        return termsOfUse;
    }

    /**
     * Overwrites the value that was bound from JSON; passing null clears it.
     */
    public void setAccount(String account) {
        this.account = account;
    }

    public void setAccountUpdate(String accountUpdate) {
        this.accountUpdate = accountUpdate;
    }

    public void setBilling(String billing) {
        this.billing = billing;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setExtraMenuItem(String extraMenuItem) {
        this.extraMenuItem = extraMenuItem;
    }

    public void setFaq(String faq) {
        this.faq = faq;
    }

    public void setForceUpdate(String forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setForgot(String forgot) {
        this.forgot = forgot;
    }

    public void setFreeMinute(String freeMinute) {
        this.freeMinute = freeMinute;
    }

    public void setRegistration(String registration) {
        this.registration = registration;
    }

    public void setTermsOfUse(String termsOfUse) {
        this.termsOfUse = termsOfUse;
    }

}
