/*
 * A Realm entity that copies a VlgVehicleOption's id, name and icon URL unchanged and exposes them
 * through getters only.
 */
package app.core;

import com.melrivio.carshare.sdk.model.vlg.VlgVehicleOption;

import io.realm.RealmObject;

/**
 * Stored copy of a vehicle option (Realm); the icon URL is kept as the format pattern VlgVehicleOption holds.
 */
public class VehicleOption extends RealmObject {
    private Integer id;
    private String name;
    private String iconUrl;

    /**
     * Realm creates instances through this empty constructor.
     */
    public VehicleOption() {
    }

    public VehicleOption(VlgVehicleOption option) {
        this.id = option.getId();
        this.name = option.getName();
        this.iconUrl = option.getIconUrl();
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
