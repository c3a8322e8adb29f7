/*
 * Realm-persisted snapshot of a journey vehicle. The converting constructor copies a
 * VlgJourneyVehicle: plain values are copied as they are, the model, options and pricing are
 * rebuilt as Realm types, and the last-active time is stored as a UTC string from the API
 * formatter. Constructors, equals, hashCode and toString read and write only through the
 * accessors, so a Realm proxy subclass that overrides them supplies the values. Equality and
 * hashing cover all fourteen fields.
 */
package app.core;

import com.melrivio.carshare.sdk.model.vlg.VlgJourneyVehicle;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicleOption;
import com.melrivio.carshare.sdk.utils.CommonUtil;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.Iterator;
import java.util.Objects;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class JourneyVehicleRecord extends RealmObject implements ManagedInterface {
    public String address;
    public String cityId;
    public Integer energyLevel;
    public String iconUrl;
    /**
     * Text from CommonUtil's API formatter in UTC, not a DateTime.
     */
    public String lastActiveDate;
    public Double lat;
    public Double lon;
    public VehicleModel model;
    public String name;
    /**
     * Stays null when the source has no options; an empty source gives an empty list.
     */
    public RealmList<VehicleOption> options;
    public String plate;
    public PricingInfo pricingInfo;
    public String serviceId;
    public String vehicleId;

    private String toIndentedString(Object obj) {
        // Null prints as the word "null", so toString shows absent fields.
        if (obj == null) {
            return "null";
        }
        // Nested lines are indented four spaces to sit under their label: "a\nb" becomes "a\n
        // b".
        return obj.toString().replace("\n", "\n    ");
    }

    /**
     * Each accessor is a plain field read or write here. The rest of the class goes through them
     * so proxy overrides are respected.
     */
    @Override
    public String getAddress() {
        return this.address;
    }

    @Override
    public String getCityId() {
        return this.cityId;
    }

    @Override
    public Integer getEnergyLevel() {
        return this.energyLevel;
    }

    @Override
    public String getIconUrl() {
        return this.iconUrl;
    }

    @Override
    public String getLastActiveDate() {
        return this.lastActiveDate;
    }

    @Override
    public Double getLat() {
        return this.lat;
    }

    @Override
    public Double getLon() {
        return this.lon;
    }

    @Override
    public VehicleModel getModel() {
        return this.model;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public RealmList<VehicleOption> getOptions() {
        return this.options;
    }

    @Override
    public String getPlate() {
        return this.plate;
    }

    @Override
    public PricingInfo getPricingInfo() {
        return this.pricingInfo;
    }

    @Override
    public String getServiceId() {
        return this.serviceId;
    }

    @Override
    public String getVehicleId() {
        return this.vehicleId;
    }

    @Override
    public void setAddress(String str) {
        this.address = str;
    }

    @Override
    public void setCityId(String str) {
        this.cityId = str;
    }

    @Override
    public void setEnergyLevel(Integer num) {
        this.energyLevel = num;
    }

    @Override
    public void setIconUrl(String str) {
        this.iconUrl = str;
    }

    @Override
    public void setLastActiveDate(String str) {
        this.lastActiveDate = str;
    }

    @Override
    public void setLat(Double d) {
        this.lat = d;
    }

    @Override
    public void setLon(Double d) {
        this.lon = d;
    }

    @Override
    public void setModel(VehicleModel model) {
        this.model = model;
    }

    @Override
    public void setName(String str) {
        this.name = str;
    }

    @Override
    public void setOptions(RealmList<VehicleOption> options) {
        this.options = options;
    }

    @Override
    public void setPlate(String str) {
        this.plate = str;
    }

    @Override
    public void setPricingInfo(PricingInfo pricingInfo) {
        this.pricingInfo = pricingInfo;
    }

    @Override
    public void setServiceId(String str) {
        this.serviceId = str;
    }

    @Override
    public void setVehicleId(String str) {
        this.vehicleId = str;
    }

    /**
     * Any realm$injectObjectContext call on a RealmObjectProxy instance runs before the first field is set. Fields
     * are written through setters, so an overriding subclass sees every write.
     */
    public JourneyVehicleRecord() {
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Every field is written through its setter, including the nulls, so a proxy records each
        // one.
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
        setModel(null);
        setOptions(null);
        setPricingInfo(null);
        setLastActiveDate(null);
    }

    /**
     * vehicle must not be null; the first getter call on it would throw.
     */
    public JourneyVehicleRecord(VlgJourneyVehicle vehicle) {
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
        // All fields start as null. Model, options, pricing and date keep that null when the
        // source lacks them, while the plain fields below copy nulls as they are.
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
        setModel(null);
        setOptions(null);
        setPricingInfo(null);
        setLastActiveDate(null);
        setVehicleId(vehicle.getId());
        setServiceId(vehicle.getServiceId());
        setPlate(vehicle.getPlate());
        setName(vehicle.getName());
        setEnergyLevel(vehicle.getEnergyLevel());
        setAddress(vehicle.getAddress());
        setLat(vehicle.getLat());
        setLon(vehicle.getLon());
        setIconUrl(vehicle.getIconUrl());
        setCityId(vehicle.getCityId());
        if (vehicle.getModel() != null) {
            setModel(new VehicleModel(vehicle.getModel()));
        }
        if (vehicle.getOptions() != null) {
            // An empty source list yields an empty RealmList, not null.
            Iterator<VlgVehicleOption> iterator = vehicle.getOptions().iterator();
            // The list is set first and each option is then appended through getOptions(), so
            // appends go to whatever list the getter returns.
            setOptions(new RealmList<>());
            while (iterator.hasNext()) {
                getOptions().add(new VehicleOption(iterator.next()));
            }
        }
        if (vehicle.getPricingInfo() != null) {
            // Pricing is rebuilt from its id, default pricing and type; the other pricing values
            // of the source are not kept.
            setPricingInfo(new PricingInfo(vehicle.getPricingInfo().getPricingId(), vehicle.getPricingInfo().getDefaultPricing(),
                    vehicle.getPricingInfo().getType()));
        }
        if (vehicle.getLastActiveDate() != null) {
            // The zone is switched to UTC before printing, so the stored text does not depend on
            // the source's zone: 10:00 at UTC+2 is stored as 08:00 UTC.
            DateTime time = vehicle.getLastActiveDate().withZone(DateTimeZone.UTC);
            setLastActiveDate(CommonUtil.getApiDateTimeFormatter().print(time));
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing getClass means a proxy instance and a plain instance never compare equal, even
        // with identical values.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        JourneyVehicleRecord rlmJourneyVehicle = (JourneyVehicleRecord) obj;
        // Objects.equals is null-safe, so two nulls match. Options compare element by element as
        // lists.
        if (Objects.equals(getVehicleId(), rlmJourneyVehicle.getVehicleId()) && Objects.equals(getServiceId(), rlmJourneyVehicle.getServiceId()) && Objects.equals(getPlate(), rlmJourneyVehicle.getPlate()) && Objects.equals(getName(), rlmJourneyVehicle.getName()) && Objects.equals(getLat(), rlmJourneyVehicle.getLat()) && Objects.equals(getLon(), rlmJourneyVehicle.getLon()) && Objects.equals(getAddress(), rlmJourneyVehicle.getAddress()) && Objects.equals(getEnergyLevel(), rlmJourneyVehicle.getEnergyLevel()) && Objects.equals(getIconUrl(), rlmJourneyVehicle.getIconUrl()) && Objects.equals(getCityId(), rlmJourneyVehicle.getCityId()) && Objects.equals(getModel(), rlmJourneyVehicle.getModel()) && Objects.equals(getPricingInfo(), rlmJourneyVehicle.getPricingInfo()) && Objects.equals(getOptions(), rlmJourneyVehicle.getOptions()) && Objects.equals(getLastActiveDate(), rlmJourneyVehicle.getLastActiveDate())) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields as equals, so equal records hash alike; field order only changes
        // the hash value.
        return Objects.hash(new Object[]{getVehicleId(), getServiceId(), getPlate(), getName(), getLat(), getLon(), getAddress(), getEnergyLevel(), getIconUrl(), getCityId(), getModel(), getOptions(), getPricingInfo(), getLastActiveDate()});
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The labels id, modelId and optionIds differ from the accessor names; model, pricing and
        // options appear through their own toString output, indented.
        sb.append("class RlmJourneyVehicle {\n");
        sb.append("    id: ");
        sb.append(toIndentedString(getVehicleId()));
        sb.append("\n");
        sb.append("    serviceId: ");
        sb.append(toIndentedString(getServiceId()));
        sb.append("\n");
        sb.append("    plate: ");
        sb.append(toIndentedString(getPlate()));
        sb.append("\n");
        sb.append("    name: ");
        sb.append(toIndentedString(getName()));
        sb.append("\n");
        sb.append("    lat: ");
        sb.append(toIndentedString(getLat()));
        sb.append("\n");
        sb.append("    lon: ");
        sb.append(toIndentedString(getLon()));
        sb.append("\n");
        sb.append("    address: ");
        sb.append(toIndentedString(getAddress()));
        sb.append("\n");
        sb.append("    energyLevel: ");
        sb.append(toIndentedString(getEnergyLevel()));
        sb.append("\n");
        sb.append("    iconUrl: ");
        sb.append(toIndentedString(getIconUrl()));
        sb.append("\n");
        sb.append("    cityId: ");
        sb.append(toIndentedString(getCityId()));
        sb.append("\n");
        sb.append("    modelId: ");
        sb.append(toIndentedString(getModel()));
        sb.append("\n");
        sb.append("    pricingInfo: ");
        sb.append(toIndentedString(getPricingInfo()));
        sb.append("\n");
        sb.append("    optionIds: ");
        sb.append(toIndentedString(getOptions()));
        sb.append("\n");
        sb.append("    lastActiveDate: ");
        sb.append(toIndentedString(getLastActiveDate()));
        sb.append("\n");
        sb.append("}");
        return sb.toString();
    }
}
