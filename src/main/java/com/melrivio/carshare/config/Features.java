package com.melrivio.carshare.config;

import app.core.r81;

/**
 * Flat holder of feature flags and nested feature settings. The primitive boolean fields read
 * false until set. The Boolean and object fields read null until set, so callers must handle null.
 */
public class Features {

    /**
     * The annotation string "additionalServices" is plural, while the field and its accessors are
     * singular. Keep the string as it is when renaming the field.
     */
    @r81("additionalServices")
    private AdditionalService additionalService;
    @r81("automaticBookOnQRCodeScanEnabled")
    private Boolean automaticBookOnQRCodeScanEnabled;
    @r81("automaticStationEndTripPopupEnabled")
    private boolean automaticStationEndTripPopupEnabled;
    @r81("autonomyInsteadOfEnergyLevel")
    private Boolean autonomyInsteadOfEnergyLevel;
    @r81("bluetooth")
    private Bluetooth bluetooth;
    @r81("cleanliness")
    private Cleanliness cleanliness;
    @r81("damageReport")
    private DamageReport damageReport;
    @r81("endTripEnabled")
    private boolean endTripEnabled;
    @r81("extraWebviewInMenuEnabled")
    private boolean extraWebviewInMenuEnabled;
    @r81("freeFloatingForBusiness")
    private Boolean freeFloatingForBusiness;
    @r81("freeMinutesEnabled")
    private Boolean freeMinutesEnabled;
    @r81("helpersEnabled")
    private Boolean helpersEnabled;
    @r81("nearestCar")
    private Boolean nearestCar;
    @r81("noGpsBannerEnabled")
    private boolean noGpsBannerEnabled;
    @r81("noInternetScreenEnabled")
    private Boolean noInternetScreenEnabled;
    @r81("onboarding")
    private OnBoarding onboarding;
    @r81("parkingAdditionalFeaturesEnabled")
    private Boolean parkingAdditionalFeaturesEnabled;
    @r81("pincodeValidation")
    private pinCodeValidation pinCodeValidation;
    @r81("proximityCheck")
    private ProximityCheck proximityCheck;
    /**
     * The field is named qrCodeEnabled, but its annotation string is "qrCodeScanEnabled". Renaming
     * the field or its accessors does not change that string.
     */
    @r81("qrCodeScanEnabled")
    private Boolean qrCodeEnabled;
    @r81("rateMePopup")
    private RateMePopup rateMePopup;
    @r81("reCaptcha")
    private ReCaptcha reCaptcha;
    /**
     * The setter for this field is named setReferralEnabled, yet it takes a whole Referral object
     * rather than a flag.
     */
    @r81("referral")
    private Referral referral;
    @r81("registration")
    private Registration registration;
    @r81("scheduleATrip")
    private ScheduleATrip scheduleATrip;
    @r81("stationBasedEnabled")
    private Boolean stationBasedEnabled;
    @r81("stopOverEnabled")
    private Boolean stopOverEnabled;
    @r81("unlockWhileInTripEnabled")
    private Boolean unlockWhileInTripEnabled;
    @r81("vehicleListEnabled")
    private boolean vehicleListEnabled;

    public AdditionalService getAdditionalService() {
        return this.additionalService;
    }

    /**
     * This and the other Boolean getters can return null. Compare with Boolean.TRUE.equals(...)
     * instead of unboxing.
     */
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
     * This getter uses the "is" prefix but returns a nullable Boolean, unlike the other
     * is-getters, which return primitives.
     */
    public Boolean isAutomaticBookOnQRCodeScanEnabled() {
        return this.automaticBookOnQRCodeScanEnabled;
    }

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

    /**
     * The parameter spelling pincodeValidation differs from the field's. The assignment still
     * targets this.pinCodeValidation.
     */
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
     * This stores the whole Referral object, including its enabled flag and appDownloadUrl,
     * despite the "Enabled" in the method name.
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
