/*
 * Declares a getter and a setter for each stored field of a vehicle type record. The model class
 * and its Realm proxy both implement it, so reads and writes go through the database.
 */
package io.realm;

/**
 * Accessors of the stored FleetbirdVehicleTypeBase fields that Realm's proxy goes through.
 */
public interface app_api_fleetbird_FleetbirdVehicleTypeBaseRealmProxyInterface {
    String realmGet$brandingImageURL();
    String realmGet$color();
    String realmGet$detailViewImageURL();
    String realmGet$driverLicenceClass();
    String realmGet$iconImageURL();
    /**
     * A boxed Integer, so it can hold null, unlike vehicleTypeId below.
     */
    Integer realmGet$isDefault();
    String realmGet$markerBackgroundImageActiveURL();
    String realmGet$markerBackgroundImageClusterURL();
    String realmGet$markerBackgroundImageDefaultURL();
    String realmGet$markerEnergyLevelIndicator100URL();
    String realmGet$markerEnergyLevelIndicator25URL();
    String realmGet$markerEnergyLevelIndicator50URL();
    String realmGet$markerEnergyLevelIndicator75URL();
    String realmGet$model();
    String realmGet$nearByListImageURL();
    String realmGet$pinActiveImageURL();
    String realmGet$pinNormalImageURL();
    String realmGet$title();
    /**
     * A primitive int, so it never reads as null.
     */
    int realmGet$vehicleTypeId();
    /**
     * On an object that Realm manages, these setters must run inside a write transaction, or Realm
     * throws.
     */
    void realmSet$brandingImageURL(String value);
    void realmSet$color(String value);
    void realmSet$detailViewImageURL(String value);
    void realmSet$driverLicenceClass(String value);
    void realmSet$iconImageURL(String value);
    void realmSet$isDefault(Integer value);
    void realmSet$markerBackgroundImageActiveURL(String value);
    void realmSet$markerBackgroundImageClusterURL(String value);
    void realmSet$markerBackgroundImageDefaultURL(String value);
    void realmSet$markerEnergyLevelIndicator100URL(String value);
    void realmSet$markerEnergyLevelIndicator25URL(String value);
    void realmSet$markerEnergyLevelIndicator50URL(String value);
    void realmSet$markerEnergyLevelIndicator75URL(String value);
    void realmSet$model(String value);
    void realmSet$nearByListImageURL(String value);
    void realmSet$pinActiveImageURL(String value);
    void realmSet$pinNormalImageURL(String value);
    void realmSet$title(String value);
    void realmSet$vehicleTypeId(int value);
}
