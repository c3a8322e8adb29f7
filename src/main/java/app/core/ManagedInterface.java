/*
 * Lists the getters and setters for every stored field of a journey vehicle record, one pair per
 * field. The coordinates and energy level are boxed types, so a missing value reads as null rather
 * than zero.
 */
package app.core;

import io.realm.RealmList;

/**
 * Get and set pairs of JourneyVehicleRecord's stored fields (its Realm proxy interface); each value
 * may be null.
 */
public interface ManagedInterface {
    String getAddress();

    String getCityId();

    Integer getEnergyLevel();

    String getIconUrl();

    String getLastActiveDate();

    Double getLat();

    Double getLon();

    VehicleModel getModel();

    String getName();

    /**
     * The options come as a Realm list, not as a plain Java list.
     */
    RealmList<VehicleOption> getOptions();

    String getPlate();

    PricingInfo getPricingInfo();

    String getServiceId();

    String getVehicleId();

    void setAddress(String str);

    void setCityId(String str);

    void setEnergyLevel(Integer num);

    void setIconUrl(String str);

    void setLastActiveDate(String str);

    void setLat(Double d);

    void setLon(Double d);

    void setModel(VehicleModel model);

    void setName(String str);

    void setOptions(RealmList<VehicleOption> options);

    void setPlate(String str);

    void setPricingInfo(PricingInfo pricingInfo);

    void setServiceId(String str);

    void setVehicleId(String str);
}
