/*
 * Realm-persisted description of a vehicle type, keyed by vehicleTypeId, that supplies the title,
 * default flag and image URLs the VehicleTypeBase interface asks for. Each field has a
 * realmGet$/realmSet$ accessor pair, and the interface methods read through those accessors rather
 * than the fields, which on a managed Realm proxy are overridden to read the database. Marker
 * energy URLs are chosen by bucketing a power level into four steps. An unknown image type or an
 * out-of-range bucket throws IllegalArgumentException.
 */
package app.api.fleetbird;

import app.vehicle.VehicleTypeBase;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.app_api_fleetbird_FleetbirdVehicleTypeBaseRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

import javax.inject.Inject;

public class FleetbirdVehicleTypeBase
        extends RealmObject
        implements app_api_fleetbird_FleetbirdVehicleTypeBaseRealmProxyInterface, VehicleTypeBase, Serializable
{
    protected String brandingImageURL;
    protected String color;
    protected String detailViewImageURL;
    protected String driverLicenceClass;
    protected String iconImageURL;
    /**
     * Nullable Integer; isDefault() treats null and values of zero or below as not default.
     */
    @Inject protected Integer isDefault;
    protected String markerBackgroundImageActiveURL;
    protected String markerBackgroundImageClusterURL;
    protected String markerBackgroundImageDefaultURL;
    protected String markerEnergyLevelIndicator100URL;
    protected String markerEnergyLevelIndicator25URL;
    protected String markerEnergyLevelIndicator50URL;
    protected String markerEnergyLevelIndicator75URL;
    protected String model;
    protected String nearByListImageURL;
    protected String pinActiveImageURL;
    protected String pinNormalImageURL;
    protected String title;
    /**
     * Primary key and indexed, so each vehicle type id appears at most once in the Realm table.
     */
    @PrimaryKey @Index protected int vehicleTypeId;

    /**
     * A Realm proxy subclass needs its object context injected before use; a plain instance skips
     * this step.
     */
    public FleetbirdVehicleTypeBase() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override public String getTitle() { return realmGet$title(); }

    /**
     * For example, 1 counts as default, while 0 and null do not.
     */
    public boolean isDefault() { return realmGet$isDefault() != null && realmGet$isDefault() > 0; }

    @Override
    public String getImageUrl(ImageType imageType)
    {
        // Near-by requests get the detail view URL, and only the seven listed types are handled.
        switch(imageType) {
            case DETAIL            : return realmGet$detailViewImageURL();
            case ICON              : return realmGet$iconImageURL();
            case BRANDING          : return realmGet$brandingImageURL();
            case NEAR_BY           : return realmGet$detailViewImageURL();
            case MARKER_BACKGROUND_ACTIVE   : return realmGet$markerBackgroundImageActiveURL();
            case MARKER_BACKGROUND_CLUSTER  : return realmGet$markerBackgroundImageClusterURL();
            case MARKER_BACKGROUND_DEFAULT  : return realmGet$markerBackgroundImageDefaultURL();
            default                : throw new IllegalArgumentException(String.format("Type: %s not recognized!", imageType));
        }
    }

    @Override
    public String getMarkerEnergyLevelIndicatorUrl(float powerLevel)
    {
        int numberOfLevels = getMarkerEnergyLevelIndicatorSteps();
        // Maps the power level to a step from 1 to 4 via ceil(steps * level), clamped to that
        // range. For example, 0.3 gives ceil(1.2) = 2, the 50 URL; 0 clamps to 1, the 25 URL; 1.5
        // clamps to 4, the 100 URL.
        int index = (int)Math.max(1,Math.min(numberOfLevels, Math.ceil(numberOfLevels * powerLevel)));
        switch(index) {
            case 1 : return realmGet$markerEnergyLevelIndicator25URL();
            case 2 : return realmGet$markerEnergyLevelIndicator50URL();
            case 3 : return realmGet$markerEnergyLevelIndicator75URL();
            case 4 : return realmGet$markerEnergyLevelIndicator100URL();
            // Reached only if the index falls outside 1 to 4. A NaN power level does this, because
            // NaN passes through min and max and casts to 0.
            default: throw new IllegalArgumentException(String.format("Power level: %f out of bounds!", powerLevel));
        }
    }


    @Override
    public int getMarkerEnergyLevelIndicatorSteps() {
        // Must stay at 4, matching cases 1 to 4 in getMarkerEnergyLevelIndicatorUrl, or some
        // computed indexes would hit the exception.
        return 4;
    }

    @Override public String realmGet$brandingImageURL() { return this.brandingImageURL; }
    @Override public String realmGet$color() { return this.color; }
    @Override public String realmGet$detailViewImageURL() { return this.detailViewImageURL; }
    @Override public String realmGet$driverLicenceClass() { return this.driverLicenceClass;  }
    @Override public String realmGet$iconImageURL() { return this.iconImageURL; }
    @Override public Integer realmGet$isDefault() { return this.isDefault; }
    @Override public String realmGet$markerBackgroundImageActiveURL() { return this.markerBackgroundImageActiveURL; }
    @Override public String realmGet$markerBackgroundImageClusterURL() { return this.markerBackgroundImageClusterURL; }
    @Override public String realmGet$markerBackgroundImageDefaultURL() { return this.markerBackgroundImageDefaultURL; }
    @Override public String realmGet$markerEnergyLevelIndicator100URL() { return this.markerEnergyLevelIndicator100URL; }
    @Override public String realmGet$markerEnergyLevelIndicator25URL() { return this.markerEnergyLevelIndicator25URL; }
    @Override public String realmGet$markerEnergyLevelIndicator50URL() { return this.markerEnergyLevelIndicator50URL; }
    @Override public String realmGet$markerEnergyLevelIndicator75URL() { return this.markerEnergyLevelIndicator75URL; }
    @Override public String realmGet$model() { return this.model; }
    @Override public String realmGet$nearByListImageURL() { return this.nearByListImageURL; }
    @Override public String realmGet$pinActiveImageURL() { return this.pinActiveImageURL; }
    @Override public String realmGet$pinNormalImageURL() { return this.pinNormalImageURL; }
    @Override public String realmGet$title() { return this.title; }
    @Override public int realmGet$vehicleTypeId() { return this.vehicleTypeId; }
    @Override public void realmSet$brandingImageURL(String value) { this.brandingImageURL = value; }
    @Override public void realmSet$color(String value) { this.color = value; }
    @Override public void realmSet$detailViewImageURL(String value) { this.detailViewImageURL = value; }
    @Override public void realmSet$driverLicenceClass(String value) { this.driverLicenceClass = value; }
    @Override public void realmSet$iconImageURL(String value) { this.iconImageURL = value; }
    @Override public void realmSet$isDefault(Integer value) { this.isDefault = value; }
    @Override public void realmSet$markerBackgroundImageActiveURL(String value) { this.markerBackgroundImageActiveURL = value; }
    @Override public void realmSet$markerBackgroundImageClusterURL(String value) { this.markerBackgroundImageClusterURL = value; }
    @Override public void realmSet$markerBackgroundImageDefaultURL(String value) { this.markerBackgroundImageDefaultURL = value; }
    @Override public void realmSet$markerEnergyLevelIndicator100URL(String value) { this.markerEnergyLevelIndicator100URL = value; }
    @Override public void realmSet$markerEnergyLevelIndicator25URL(String value) { this.markerEnergyLevelIndicator25URL = value; }
    @Override public void realmSet$markerEnergyLevelIndicator50URL(String value) { this.markerEnergyLevelIndicator50URL = value; }
    @Override public void realmSet$markerEnergyLevelIndicator75URL(String value) { this.markerEnergyLevelIndicator75URL = value; }
    @Override public void realmSet$model(String value) { this.model = value; }
    @Override public void realmSet$nearByListImageURL(String value) { this.nearByListImageURL = value; }
    @Override public void realmSet$pinActiveImageURL(String value) { this.pinActiveImageURL = value; }
    @Override public void realmSet$pinNormalImageURL(String value) { this.pinNormalImageURL = value; }
    @Override public void realmSet$title(String value) { this.title = value; }
    @Override public void realmSet$vehicleTypeId(int value) { this.vehicleTypeId = value; }
}
