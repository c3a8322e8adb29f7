/*
 * Models the vehicle attached to a journey and builds it either from a stored JourneyVehicleRecord
 * or from a SwgLocatedVehicle. The stored path copies the model and options from the record
 * itself. The Swg path looks them up by id through MelrivioSdkManager.Vehicles_Mgr. Both paths
 * fall back to VlgVehicleModel.getDefault() when no model is found and always leave options as a
 * non-null list. equals, hashCode, toString and clone each cover the same 14 fields.
 */
package com.melrivio.carshare.sdk.model.vlg;

import android.text.TextUtils;

import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.model.swg.SwgLocatedVehicle;
import com.melrivio.carshare.sdk.model.swg.SwgVehicleDetails;
import com.melrivio.carshare.sdk.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.core.Diagnostics;
import app.core.JourneyVehicleRecord;
import app.core.VehicleOption;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class VlgJourneyVehicle {

    public String id = null;
    public String serviceId = null;
    public String plate = null;
    public String name = null;
    public Integer energyLevel = null;
    public String address = null;
    public Double lat = null;
    public Double lon = null;
    public String iconUrl = null;
    public String cityId = null;
    public VlgVehicleModel model = null;
    public List<VlgVehicleOption> options = null;
    public VlgPricingInfo pricingInfo = null;
    public DateTime lastActiveDate = null;

    public VlgJourneyVehicle() {
    }

    /**
     * Copies a stored vehicle record. The record's vehicle id becomes this object's id.
     */
    public VlgJourneyVehicle(JourneyVehicleRecord rlmVehicle) {
        id = rlmVehicle.getVehicleId();
        serviceId = rlmVehicle.getServiceId();
        plate = rlmVehicle.getPlate();
        name = rlmVehicle.getName();
        energyLevel = rlmVehicle.getEnergyLevel();
        address = rlmVehicle.getAddress();
        lat = rlmVehicle.getLat();
        lon = rlmVehicle.getLon();
        iconUrl = rlmVehicle.getIconUrl();
        cityId = rlmVehicle.getCityId();
        if (rlmVehicle.getPricingInfo() != null) {
            // Pricing is rebuilt from its pricing id, default pricing and type; a record without
            // pricing leaves pricingInfo null.
            pricingInfo = new VlgPricingInfo(rlmVehicle.getPricingInfo().getPricingId(), rlmVehicle.getPricingInfo().getDefaultPricing(), rlmVehicle.getPricingInfo().getType());
        }
        if (rlmVehicle.getModel() != null) {
            model = new VlgVehicleModel(rlmVehicle.getModel());
        } else {
            Diagnostics.Logger[] loggers = Diagnostics.loggers;
            // Guarantees a non-null model, so callers can read model data without a null check.
            model = VlgVehicleModel.getDefault();
        }
        //Add options
        options = new ArrayList<VlgVehicleOption>();
        if (rlmVehicle.getOptions() != null) {
            for (VehicleOption rlmVehicleOption : rlmVehicle.getOptions()) {
                VlgVehicleOption option = new VlgVehicleOption(rlmVehicleOption);
                options.add(option);
            }
        }
        // Parsed with no emptiness check, so the record must hold a last-active date in the API
        // format. The parsed UTC instant is shifted to the device's default zone.
        lastActiveDate = DateTime.parse(rlmVehicle.getLastActiveDate(), CommonUtil.getApiDateTimeFormatter().withZoneUTC()).withZone((DateTimeZone.getDefault()));
    }

    /**
     * Builds the vehicle from a located-vehicle response. The description and status are
     * dereferenced directly and so must be present; location, address and position are each
     * optional.
     */
    public VlgJourneyVehicle(SwgLocatedVehicle swgLocatedVehicle) {
        id = swgLocatedVehicle.getDescription().getId();
        serviceId = swgLocatedVehicle.getDescription().getServiceId();
        plate = swgLocatedVehicle.getDescription().getPlate();
        name = swgLocatedVehicle.getDescription().getName();
        energyLevel = swgLocatedVehicle.getStatus().getEnergyLevel();
        if (swgLocatedVehicle.getLocation() != null && swgLocatedVehicle.getLocation().getAddress() != null) {
            address = swgLocatedVehicle.getLocation().getAddress().getStreetAddress();
        }
        if (swgLocatedVehicle.getLocation() != null && swgLocatedVehicle.getLocation().getPosition() != null) {
            lat = swgLocatedVehicle.getLocation().getPosition().getLat();
            lon = swgLocatedVehicle.getLocation().getPosition().getLon();
        } else {
            // A missing position is stored as 0.0, 0.0 rather than null, so lat and lon are never
            // null on this path.
            lat = 0.0;
            lon = 0.0;
        }
        // Builds a format template rather than a final URL. The %1$s slot is filled later through
        // String.format; for example, formatting "base/%1$s?tok" with "car" gives "base/car?tok".
        // A null base or token is concatenated as the text "null".
        iconUrl = swgLocatedVehicle.getDescription().getIconsUrl() + "/%1$s?" + swgLocatedVehicle.getDescription().getTokenIconsUrl();
        cityId = swgLocatedVehicle.getDescription().getCityId();
        SwgVehicleDetails vehicleDetails = swgLocatedVehicle.getDescription();
        if (vehicleDetails.getModelId() != null) {
            // Resolves the model from the SDK's vehicle catalogue by model id. An unknown id
            // yields null, which the next block replaces with the default model.
            model = MelrivioSdkManager.Vehicles_Mgr.getVehicleModelById(vehicleDetails.getModelId());
        }
        if (model == null) {
            if (vehicleDetails.getModelId() != null) {
                vehicleDetails.getModelId();
            }
            Diagnostics.Logger[] loggers = Diagnostics.loggers;
            model = VlgVehicleModel.getDefault();
        }
        //Add options
        if (vehicleDetails.getOptionIds() != null) {
            ArrayList<VlgVehicleOption> optionsArrayList = new ArrayList<>();
            // Each option id is resolved through the same catalogue. Ids it does not know are
            // dropped, so the list can be shorter than getOptionIds: three ids with one unknown
            // give two options, in the original order.
            for (Integer optionId : vehicleDetails.getOptionIds()) {
                VlgVehicleOption option = MelrivioSdkManager.Vehicles_Mgr.getVehicleOptionById(optionId);
                if (option != null) {
                    optionsArrayList.add(option);
                }
            }
            options = optionsArrayList;
        } else {
            options = new ArrayList<>();
        }
        if (swgLocatedVehicle.getDescription() != null && swgLocatedVehicle.getDescription().getPricingInfo() != null) {
            pricingInfo = new VlgPricingInfo(swgLocatedVehicle.getDescription().getPricingInfo().getPricingId(), swgLocatedVehicle.getDescription().getPricingInfo().getDefaultPricing(), swgLocatedVehicle.getDescription().getPricingInfo().getType());
        }
        // The description already supplies a DateTime, so no parsing or zone shift happens on this
        // path, unlike the stored-record path.
        lastActiveDate = swgLocatedVehicle.getDescription().getLastActiveDate();
    }

    /**
     * Get id
     *
     * @return id
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Get serviceId
     *
     * @return serviceId
     */
    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    /**
     * Get plate
     *
     * @return plate
     */
    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    /**
     * Get name
     *
     * @return name
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Get energyLevel
     *
     * @return energyLevel
     */
    public Integer getEnergyLevel() {
        return energyLevel;
    }

    public void setEnergyLevel(Integer energyLevel) {
        this.energyLevel = energyLevel;
    }

    /**
     * Get address
     *
     * @return address
     */
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Get lat
     *
     * @return lat
     */
    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    /**
     * Get lon
     *
     * @return lon
     */
    public Double getLon() {
        return lon;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    /**
     * Get iconUrl
     *
     * @return iconUrl
     */
    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * Get cityId
     *
     * @return cityId
     */
    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    /**
     * Get model
     *
     * @return model
     */
    public VlgVehicleModel getModel() {
        return model;
    }

    public void setModel(VlgVehicleModel model) {
        this.model = model;
    }

    /**
     * Get options
     *
     * @return options
     */
    public List<VlgVehicleOption> getOptions() {
        return options;
    }

    public void setOptions(List<VlgVehicleOption> options) {
        this.options = options;
    }

    /**
     * Get pricingInfo
     *
     * @return pricingInfo
     */
    public VlgPricingInfo getPricingInfo() {
        return pricingInfo;
    }

    public void setPricingInfo(VlgPricingInfo pricingInfo) {
        this.pricingInfo = pricingInfo;
    }

    /**
     * Get lastActiveDate
     *
     * @return lastActiveDate
     */
    public DateTime getLastActiveDate() {
        return lastActiveDate;
    }

    public void setLastActiveDate(DateTime lastActiveDate) {
        this.lastActiveDate = lastActiveDate;
    }

    /**
     * An empty or null id marks a placeholder vehicle, matching VlgJourney.isEmpty.
     */
    public boolean isEmpty(){
        return TextUtils.isEmpty(id);
    }

    /**
     * Compares all 14 fields. The options lists are compared element by element in order, so the
     * same options in a different order make two vehicles unequal.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        VlgJourneyVehicle vehicle = (VlgJourneyVehicle) o;
        return Objects.equals(this.id, vehicle.id) &&
                Objects.equals(this.serviceId, vehicle.serviceId) &&
                Objects.equals(this.plate, vehicle.plate) &&
                Objects.equals(this.name, vehicle.name) &&
                Objects.equals(this.lat, vehicle.lat) &&
                Objects.equals(this.lon, vehicle.lon) &&
                Objects.equals(this.address, vehicle.address) &&
                Objects.equals(this.energyLevel, vehicle.energyLevel) &&
                Objects.equals(this.iconUrl, vehicle.iconUrl) &&
                Objects.equals(this.cityId, vehicle.cityId) &&
                Objects.equals(this.model, vehicle.model) &&
                Objects.equals(this.pricingInfo, vehicle.pricingInfo) &&
                Objects.equals(this.options, vehicle.options) &&
                Objects.equals(this.lastActiveDate, vehicle.lastActiveDate);
    }

    @Override
    public int hashCode() {
        // Hashes the same 14 fields that equals compares, in a different order, which does not
        // affect consistency with equals.
        return Objects.hash(id, serviceId, plate, name, lat, lon, address, energyLevel, iconUrl, cityId, model, options, pricingInfo, lastActiveDate);
    }

    public final String toIndentedString(java.lang.Object o) {
        return o == null ? "null" : o.toString().replace("\n", "\n    ");
    }

    @Override
    public String toString() {
        // The labels modelId and optionIds print the whole model object and the whole options
        // list, not just their ids.
        return "class VlgJourneyVehicle {\n" +
                "    id: " + toIndentedString(id) + "\n" +
                "    serviceId: " + toIndentedString(serviceId) + "\n" +
                "    plate: " + toIndentedString(plate) + "\n" +
                "    name: " + toIndentedString(name) + "\n" +
                "    lat: " + toIndentedString(lat) + "\n" +
                "    lon: " + toIndentedString(lon) + "\n" +
                "    address: " + toIndentedString(address) + "\n" +
                "    energyLevel: " + toIndentedString(energyLevel) + "\n" +
                "    iconUrl: " + toIndentedString(iconUrl) + "\n" +
                "    cityId: " + toIndentedString(cityId) + "\n" +
                "    modelId: " + toIndentedString(model) + "\n" +
                "    optionIds: " + toIndentedString(options) + "\n" +
                "    pricingInfo: " + toIndentedString(pricingInfo) + "\n" +
                "    lastActiveDate: " + toIndentedString(lastActiveDate) + "\n" +
                "}";
    }

    @Override
    public VlgJourneyVehicle clone() {
        VlgJourneyVehicle vehicle = new VlgJourneyVehicle();
        vehicle.setId(id);
        vehicle.setServiceId(serviceId);
        vehicle.setPlate(plate);
        vehicle.setName(name);
        vehicle.setLat(lat);
        vehicle.setLon(lon);
        vehicle.setAddress(address);
        vehicle.setEnergyLevel(energyLevel);
        vehicle.setIconUrl(iconUrl);
        vehicle.setCityId(cityId);
        vehicle.setModel(model);
        vehicle.setOptions(options);
        vehicle.setPricingInfo(pricingInfo);
        vehicle.setLastActiveDate(lastActiveDate);
        return vehicle;
    }

}
