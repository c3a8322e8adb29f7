/*
 * Realm-stored vehicle record holding identifiers, coordinates, address, energy level, city, a
 * linked model, option links and pricing. The constructor injects the Realm context when the
 * instance is a Realm proxy, then resets every field to null through its setters. equals, hashCode
 * and toString read through the getters, not the fields, so they see whatever an overriding proxy
 * returns. Every accessor shown is a plain field read or write with no validation.
 */
package app.core;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.Objects;

public class VlgVehicle2 extends RealmObject implements VehicleInterface {
    public String vehicleId;
    public String serviceId;
    public String iconUrl;
    public String plate;
    public String name;
    /**
     * Boxed so that an unset coordinate is null rather than 0.0. Because equals uses
     * Double.equals, 0.0 and -0.0 count as different.
     */
    public Double lat;
    public Double lon;
    public String address;
    /**
     * Boxed, so it can stay null, as the constructor leaves it.
     */
    public Integer energyLevel;
    public String cityId;
    /**
     * Holds a linked VehicleModel object; equals and hashCode rely on that type's own equals and
     * hashCode.
     */
    public VehicleModel modelId;
    /**
     * Null after construction, so callers must assign a list before adding options.
     */
    public RealmList<VehicleOption> optionIds;
    public PricingInfo pricingInfo;

    public VlgVehicle2() {
        // The context is injected first, so it is in place before the setters below run on a
        // proxy.
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The resets go through the setters rather than the fields, so any overriding setter sees
        // each one.
        setVehicleId(null);
        setServiceId(null);
        setPlate(null);
        setName(null);
        setEnergyLevel(null);
        setAddress(null);
        setLat(null);
        setLon(null);
        setIconUrl(null);
        setCityId(null);
        setModelId(null);
        setOptionIds(null);
        setPricingInfo(null);
    }


    /**
     * Indents the continuation lines of a nested value by four spaces so multi-line output stays
     * under its label. null prints as "null".
     */
    private String toIndentedString(Object o) {
        return o == null ? "null" : o.toString().replace("\n", "\n    ");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Compares exact classes rather than using instanceof, so an instance of any subclass,
        // including a Realm proxy, never equals a plain instance.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        VlgVehicle2 vehicle = (VlgVehicle2) o;
        // Compares all thirteen fields with null-safe Objects.equals; two records with every field
        // null are equal.
        return Objects.equals(this.getVehicleId(), vehicle.getVehicleId()) &&
                Objects.equals(this.getServiceId(), vehicle.getServiceId()) &&
                Objects.equals(this.getPlate(), vehicle.getPlate()) &&
                Objects.equals(this.getName(), vehicle.getName()) &&
                Objects.equals(this.getLat(), vehicle.getLat()) &&
                Objects.equals(this.getLon(), vehicle.getLon()) &&
                Objects.equals(this.getAddress(), vehicle.getAddress()) &&
                Objects.equals(this.getEnergyLevel(), vehicle.getEnergyLevel()) &&
                Objects.equals(this.getIconUrl(), vehicle.getIconUrl()) &&
                Objects.equals(this.getCityId(), vehicle.getCityId()) &&
                Objects.equals(this.getModelId(), vehicle.getModelId()) &&
                Objects.equals(this.getPricingInfo(), vehicle.getPricingInfo()) &&
                Objects.equals(this.getOptionIds(), vehicle.getOptionIds());
    }

    @Override
    public int hashCode() {
        // Hashes the same thirteen values that equals compares, so equal records hash equally. The
        // different order from equals has no effect on that rule.
        return Objects.hash(getVehicleId(), getServiceId(), getPlate(), getName(), getLat(), getLon(), getAddress(), getEnergyLevel(), getIconUrl(), getCityId(), getModelId(), getOptionIds(), getPricingInfo());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The label prints "VlgVehicle", and the vehicleId value appears under the key "id".
        sb.append("class VlgVehicle {\n");
        sb.append("    id: ").append(toIndentedString(getVehicleId())).append("\n");
        sb.append("    serviceId: ").append(toIndentedString(getServiceId())).append("\n");
        sb.append("    plate: ").append(toIndentedString(getPlate())).append("\n");
        sb.append("    name: ").append(toIndentedString(getName())).append("\n");
        sb.append("    lat: ").append(toIndentedString(getLat())).append("\n");
        sb.append("    lon: ").append(toIndentedString(getLon())).append("\n");
        sb.append("    address: ").append(toIndentedString(getAddress())).append("\n");
        sb.append("    energyLevel: ").append(toIndentedString(getEnergyLevel())).append("\n");
        sb.append("    iconUrl: ").append(toIndentedString(getIconUrl())).append("\n");
        sb.append("    cityId: ").append(toIndentedString(getCityId())).append("\n");
        sb.append("    modelId: ").append(toIndentedString(getModelId())).append("\n");
        sb.append("    pricingInfo: ").append(toIndentedString(getPricingInfo())).append("\n");
        // optionIds prints last, via the list's own toString, indented like any other nested
        // value.
        sb.append("    optionIds: ").append(toIndentedString(getOptionIds())).append("\n");
        sb.append("}");
        return sb.toString();
    }

    @Override
    public void setOptionIds(RealmList<VehicleOption> optionIds) {
        // Stores the caller's list reference as is, so later changes to that list show through
        // this record.
        this.optionIds = optionIds;
    }

    @Override
    public RealmList<VehicleOption> getOptionIds() {
        // Returns the stored list itself, so a caller can change the record's options in place.
        return optionIds;
    }

    @Override
    public void setPricingInfo(PricingInfo info) {
        // Replaces the pricing link; passing null clears it, as the constructor does.
        this.pricingInfo = info;
    }

    @Override
    public PricingInfo getPricingInfo() {
        return pricingInfo;
    }

    @Override
    public String getPlate() {
        return plate;
    }

    @Override
    public VehicleModel getModelId() {
        // Returns the linked model object, not a copy.
        return modelId;
    }

    @Override
    public void setPlate(String plate) {
        this.plate = plate;
    }

    @Override
    public void setModelId(VehicleModel model) {
        this.modelId = model;
    }

    @Override
    public String getVehicleId() {
        return vehicleId;
    }

    @Override
    public void setVehicleId(String vehicleId) {
        // No check is made for null or empty ids; equals and hashCode simply include whatever is
        // stored.
        this.vehicleId = vehicleId;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Double getLat() {
        return lat;
    }

    @Override
    public void setLon(Double lon) {
        // Accepts any Double, including null, NaN or out-of-range values, without checks.
        this.lon = lon;
    }

    @Override
    public Double getLon() {
        return lon;
    }

    @Override
    public void setLat(Double lat) {
        // Accepts any Double, including null, NaN or out-of-range values, without checks.
        this.lat = lat;
    }

    @Override
    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    @Override
    public String getAddress() {
        return address;
    }

    @Override
    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public String getIconUrl() {
        return iconUrl;
    }

    @Override
    public String getServiceId() {
        // Reads the field through this, the same as the other getters.
        return this.serviceId;
    }

    @Override
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    @Override
    public Integer getEnergyLevel() {
        return energyLevel;
    }

    @Override
    public String getCityId() {
        return cityId;
    }

    @Override
    public void setEnergyLevel(Integer energyLevel) {
        // Stored as given; nothing here limits the range.
        this.energyLevel = energyLevel;
    }

    @Override
    public void setCityId(String cityId) {
        // Null is accepted and clears the city, as the constructor does.
        this.cityId = cityId;
    }

}
