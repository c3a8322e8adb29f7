/*
 * An accessor contract for a stored vehicle. Each getter has a setter of the same type, and the
 * model and options are held as stored objects (VehicleModel and a RealmList of VehicleOption)
 * rather than as plain ids.
 */
package app.core;

import io.realm.RealmList;

/**
 * Get and set pairs of VlgVehicle2's stored fields (its Realm proxy interface); each value may be
 * null.
 */
public interface VehicleInterface {
    String getAddress();

    String getCityId();

    Integer getEnergyLevel();

    String getIconUrl();

    Double getLat();

    Double getLon();

    VehicleModel getModelId();

    String getName();

    /**
     * The list type is Realm's own, so implementations hand back a RealmList rather than a plain
     * List.
     */
    RealmList<VehicleOption> getOptionIds();

    String getPlate();

    PricingInfo getPricingInfo();

    String getServiceId();

    String getVehicleId();

    void setAddress(String address);

    void setCityId(String cityId);

    void setEnergyLevel(Integer energyLevel);

    void setIconUrl(String iconUrl);

    void setLat(Double lat);

    void setLon(Double lon);

    void setModelId(VehicleModel model);

    void setName(String name);

    void setOptionIds(RealmList<VehicleOption> optionIds);

    void setPlate(String plate);

    void setPricingInfo(PricingInfo info);

    void setServiceId(String serviceId);

    void setVehicleId(String vehicleId);
}
