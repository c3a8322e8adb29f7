/*
 * A Realm entity built from a VlgVehicleModel. The copying constructor turns the two non-plain
 * fields into strings. Realm uses the empty constructor, and the getters return the stored values
 * unchanged. There are no setters, so a stored copy changes only by building a new one.
 */
package app.core;

import com.melrivio.carshare.sdk.model.vlg.VlgVehicleModel;

import io.realm.RealmObject;

/**
 * Stored copy of a vehicle model (Realm); the energy type is kept by its API value and the last
 * active date as ISO-8601 text.
 */
public class VehicleModel extends RealmObject {
    private Integer id;
    private String name;
    private String energyType;
    private Integer autonomy;
    private Integer seats;
    private String iconUrl;
    private String lastActiveDate;
    /**
     * The model's price string, kept exactly as received.
     */
    private String price;

    /**
     * Realm creates instances through this public no-argument constructor.
     */
    public VehicleModel() {
    }

    /**
     * Keeps the energy type by its API value and the last active date as ISO-8601 text, the forms
     * VlgVehicleModel reads them back from; the pricing id is not stored.
     */
    public VehicleModel(VlgVehicleModel model) {
        this.id = model.getId();
        this.name = model.getName();
        // A null energy type stays null instead of throwing.
        this.energyType = model.getEnergyType() == null ? null : model.getEnergyType().getValue();
        this.autonomy = model.getAutonomy();
        this.seats = model.getSeats();
        this.iconUrl = model.getIconUrl();
        // toString supplies the stored text. A null date stays null.
        this.lastActiveDate = model.getLastActiveDate() == null ? null : model.getLastActiveDate().toString();
        this.price = model.getPrice();
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEnergyType() {
        return energyType;
    }

    public Integer getAutonomy() {
        return autonomy;
    }

    public Integer getSeats() {
        return seats;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLastActiveDate() {
        return lastActiveDate;
    }

    public String getPrice() {
        return price;
    }
}
