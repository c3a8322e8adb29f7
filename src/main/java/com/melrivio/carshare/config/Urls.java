package com.melrivio.carshare.config;

import app.core.JsonName;

/**
 * Web addresses the app opens, bound from JSON; any entry may be null when its key is absent, so
 * callers check before opening.
 */
public class Urls {

    @JsonName("registration")
    private String registration;

    @JsonName("faq")
    private String faq;

    @JsonName("termsOfUse")
    private String termsOfUse;

    @JsonName("contact")
    private String contact;

    @JsonName("account")
    private String account;

    @JsonName("accountUpdate")
    private String accountUpdate;

    @JsonName("forgot")
    private String forgot;

    @JsonName("billing")
    private String billing;

    @JsonName("freeMinute")
    private String freeMinute;

    /**
     * Holds a string read from the "forceUpdate" key; only the address is stored, and nothing here
     * decides when an update is forced.
     */
    @JsonName("forceUpdate")
    private String forceUpdate;

    /**
     * Address for one extra menu entry; null when the configuration defines none.
     */
    @JsonName("extraMenuItem")
    private String extraMenuItem;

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
