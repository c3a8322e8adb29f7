/*
 * Holds the feature switches and per-feature settings read from a remote JSON configuration,
 * mapped by Gson through each field's @SerializedName key. Simple switches are flags, while richer
 * features such as onboarding, proximity checks, scheduled trips, referral and reCAPTCHA are
 * nested objects parsed from their own JSON sub-objects. Gson fills the private fields by
 * reflection, so the setters serve only code that builds or adjusts a Features by hand. There is
 * no state beyond these fields and no required call order: after parsing, callers read values
 * through the getters.
 */
package com.melrivio.carshare.config;

import com.google.gson.annotations.SerializedName;

public class Features {

    /**
     * The JSON key is plural while the field and its accessors are singular; renaming either side
     * changes which key Gson reads. An absent or null key leaves the field null.
     */
    @SerializedName("additionalServices")
    private AdditionalService additionalService;
    /**
     * Boxed Boolean flags such as this one stay null when the key is missing, so callers must tell
     * null apart from false; unboxing a null into boolean, as in an if test, throws
     * NullPointerException.
     */
    @SerializedName("automaticBookOnQRCodeScanEnabled")
    private Boolean automaticBookOnQRCodeScanEnabled;
    /**
     * Primitive boolean flags such as this one read false when the key is missing, so absence and
     * an explicit false look the same to callers.
     */
    @SerializedName("automaticStationEndTripPopupEnabled")
    private boolean automaticStationEndTripPopupEnabled;
    @SerializedName("autonomyInsteadOfEnergyLevel")
    private Boolean autonomyInsteadOfEnergyLevel;
    @SerializedName("bluetooth")
    private Bluetooth bluetooth;
    @SerializedName("cleanliness")
    private Cleanliness cleanliness;
    @SerializedName("damageReport")
    private DamageReport damageReport;
    @SerializedName("endTripEnabled")
    private boolean endTripEnabled;
    @SerializedName("extraWebviewInMenuEnabled")
    private boolean extraWebviewInMenuEnabled;
    @SerializedName("freeFloatingForBusiness")
    private Boolean freeFloatingForBusiness;
    @SerializedName("freeMinutesEnabled")
    private Boolean freeMinutesEnabled;
    @SerializedName("helpersEnabled")
    private Boolean helpersEnabled;
    @SerializedName("nearestCar")
    private Boolean nearestCar;
    @SerializedName("noGpsBannerEnabled")
    private boolean noGpsBannerEnabled;
    @SerializedName("noInternetScreenEnabled")
    private Boolean noInternetScreenEnabled;
    @SerializedName("onboarding")
    private OnBoarding onboarding;
    @SerializedName("parkingAdditionalFeaturesEnabled")
    private Boolean parkingAdditionalFeaturesEnabled;
    /**
     * The JSON key spells pincode in lower case; the field and type use the spellings shown here,
     * and only the annotation ties them to the payload.
     */
    @SerializedName("pincodeValidation")
    private pinCodeValidation pinCodeValidation;
    @SerializedName("proximityCheck")
    private ProximityCheck proximityCheck;
    /**
     * The key qrCodeScanEnabled is read into qrCodeEnabled, so getQrCodeEnabled and
     * setQrCodeEnabled are the accessors for that JSON flag.
     */
    @SerializedName("qrCodeScanEnabled")
    private Boolean qrCodeEnabled;
    @SerializedName("rateMePopup")
    private RateMePopup rateMePopup;
    @SerializedName("reCaptcha")
    private ReCaptcha reCaptcha;
    @SerializedName("referral")
    private Referral referral;
    @SerializedName("registration")
    private Registration registration;
    /**
     * Nested settings objects like this one are null when the server omits the section, so chained
     * calls such as getScheduleATrip().getEnabled() need a null check on the outer object first.
     */
    @SerializedName("scheduleATrip")
    private ScheduleATrip scheduleATrip;
    @SerializedName("stationBasedEnabled")
    private Boolean stationBasedEnabled;
    @SerializedName("stopOverEnabled")
    private Boolean stopOverEnabled;
    @SerializedName("unlockWhileInTripEnabled")
    private Boolean unlockWhileInTripEnabled;
    @SerializedName("vehicleListEnabled")
    private boolean vehicleListEnabled;

    /**
     * Getters return the stored reference itself, so a caller changing a nested object through it
     * changes what every other holder of this Features sees.
     */
    public AdditionalService getAdditionalService() {
        return this.additionalService;
    }

    public Boolean getAutonomyInsteadOfEnergyLevel() {
        return this.autonomyInsteadOfEnergyLevel;
    }

    public Bluetooth getBluetooth() {
        return this.bluetooth;
    }

    public Cleanliness getCleanliness() {
        return this.cleanliness;
    }

    public DamageReport getDamageReport() {
        return this.damageReport;
    }

    public Boolean getFreeFloatingForBusiness() {
        return this.freeFloatingForBusiness;
    }

    public Boolean getFreeMinutesEnabled() {
        return this.freeMinutesEnabled;
    }

    public Boolean getHelpersEnabled() {
        return this.helpersEnabled;
    }

    public Boolean getNearestCar() {
        return this.nearestCar;
    }

    public Boolean getNoInternetScreenEnabled() {
        return this.noInternetScreenEnabled;
    }

    public OnBoarding getOnboarding() {
        return this.onboarding;
    }

    public Boolean getParkingAdditionalFeaturesEnabled() {
        return this.parkingAdditionalFeaturesEnabled;
    }

    public pinCodeValidation getPinCodeValidation() {
        return this.pinCodeValidation;
    }

    public ProximityCheck getProximityCheck() {
        return this.proximityCheck;
    }

    public Boolean getQrCodeEnabled() {
        return this.qrCodeEnabled;
    }

    public RateMePopup getRateMePopup() {
        return this.rateMePopup;
    }

    public ReCaptcha getReCaptcha() {
        return this.reCaptcha;
    }

    public Referral getReferral() {
        return this.referral;
    }

    public Registration getRegistration() {
        return this.registration;
    }

    public ScheduleATrip getScheduleATrip() {
        return this.scheduleATrip;
    }

    public Boolean getStationBasedEnabled() {
        return this.stationBasedEnabled;
    }

    public Boolean getStopOverEnabled() {
        return this.stopOverEnabled;
    }

    public Boolean getUnlockWhileInTripEnabled() {
        return this.unlockWhileInTripEnabled;
    }

    /**
     * Despite the is prefix this returns a boxed Boolean, which is null when the key was absent;
     * the other is-prefixed getters below return primitive booleans.
     */
    public Boolean isAutomaticBookOnQRCodeScanEnabled() {
        return this.automaticBookOnQRCodeScanEnabled;
    }

    /**
     * These primitive getters can never return null; false covers both an explicit false and a
     * missing key.
     */
    public boolean isAutomaticStationEndTripPopupEnabled() {
        return this.automaticStationEndTripPopupEnabled;
    }

    public boolean isEndTripEnabled() {
        return this.endTripEnabled;
    }

    public boolean isExtraWebviewInMenuEnabled() {
        return this.extraWebviewInMenuEnabled;
    }

    public boolean isNoGpsBannerEnabled() {
        return this.noGpsBannerEnabled;
    }

    public boolean isVehicleListEnabled() {
        return this.vehicleListEnabled;
    }

    /**
     * Setters store the argument as given with no null check or validation, and Gson does not call
     * them when parsing.
     */
    public void setAdditionalService(AdditionalService additionalService) {
        this.additionalService = additionalService;
    }

    public void setAutomaticBookOnQRCodeScanEnabled(Boolean automaticBookOnQRCodeScanEnabled) {
        this.automaticBookOnQRCodeScanEnabled = automaticBookOnQRCodeScanEnabled;
    }

    public void setAutomaticStationEndTripPopupEnabled(boolean automaticStationEndTripPopupEnabled) {
        this.automaticStationEndTripPopupEnabled = automaticStationEndTripPopupEnabled;
    }

    public void setAutonomyInsteadOfEnergyLevel(Boolean autonomyInsteadOfEnergyLevel) {
        this.autonomyInsteadOfEnergyLevel = autonomyInsteadOfEnergyLevel;
    }

    public void setBluetooth(Bluetooth bluetooth) {
        this.bluetooth = bluetooth;
    }

    public void setCleanliness(Cleanliness cleanliness) {
        this.cleanliness = cleanliness;
    }

    public void setDamageReport(DamageReport damageReport) {
        this.damageReport = damageReport;
    }

    public void setEndTripEnabled(boolean endTripEnabled) {
        this.endTripEnabled = endTripEnabled;
    }

    public void setExtraWebviewInMenuEnabled(boolean extraWebviewInMenuEnabled) {
        this.extraWebviewInMenuEnabled = extraWebviewInMenuEnabled;
    }

    public void setFreeFloatingForBusiness(Boolean freeFloatingForBusiness) {
        this.freeFloatingForBusiness = freeFloatingForBusiness;
    }

    public void setFreeMinutesEnabled(Boolean freeMinutesEnabled) {
        this.freeMinutesEnabled = freeMinutesEnabled;
    }

    public void setHelpersEnabled(Boolean helpersEnabled) {
        this.helpersEnabled = helpersEnabled;
    }

    public void setNearestCar(Boolean nearestCar) {
        this.nearestCar = nearestCar;
    }

    /**
     * Passing a null Boolean to a primitive setter like this one throws NullPointerException on
     * unboxing before the setter runs.
     */
    public void setNoGpsBannerEnabled(boolean noGpsBannerEnabled) {
        this.noGpsBannerEnabled = noGpsBannerEnabled;
    }

    public void setNoInternetScreenEnabled(Boolean noInternetScreenEnabled) {
        this.noInternetScreenEnabled = noInternetScreenEnabled;
    }

    public void setOnboarding(OnBoarding onboarding) {
        this.onboarding = onboarding;
    }

    public void setParkingAdditionalFeaturesEnabled(Boolean parkingAdditionalFeaturesEnabled) {
        this.parkingAdditionalFeaturesEnabled = parkingAdditionalFeaturesEnabled;
    }

    public void setPinCodeValidation(pinCodeValidation pincodeValidation) {
        this.pinCodeValidation = pincodeValidation;
    }

    public void setProximityCheck(ProximityCheck proximityCheck) {
        this.proximityCheck = proximityCheck;
    }

    public void setQrCodeEnabled(Boolean qrCodeEnabled) {
        this.qrCodeEnabled = qrCodeEnabled;
    }

    public void setRateMePopup(RateMePopup rateMePopup) {
        this.rateMePopup = rateMePopup;
    }

    public void setReCaptcha(ReCaptcha reCaptcha) {
        this.reCaptcha = reCaptcha;
    }

    /**
     * Stores the Referral object that getReferral returns; despite the Enabled in its name it
     * replaces the whole referral section, not a single flag.
     */
    public void setReferralEnabled(Referral referral) {
        this.referral = referral;
    }

    public void setRegistration(Registration registration) {
        this.registration = registration;
    }

    public void setScheduleATrip(ScheduleATrip scheduleATrip) {
        this.scheduleATrip = scheduleATrip;
    }

    public void setStationBasedEnabled(Boolean stationBasedEnabled) {
        this.stationBasedEnabled = stationBasedEnabled;
    }

    public void setStopOverEnabled(Boolean stopOverEnabled) {
        this.stopOverEnabled = stopOverEnabled;
    }

    public void setUnlockWhileInTripEnabled(Boolean unlockWhileInTripEnabled) {
        this.unlockWhileInTripEnabled = unlockWhileInTripEnabled;
    }

    public void setVehicleListEnabled(boolean vehicleListEnabled) {
        this.vehicleListEnabled = vehicleListEnabled;
    }
}
