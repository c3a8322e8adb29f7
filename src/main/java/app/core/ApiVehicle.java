/*
 * Realm record wrapping a single vehicle id, so that ids can be kept in a Realm list.
 */
package app.core;

import io.realm.RealmObject;

/**
 * Stored reference to a vehicle parked in a parking (Realm).
 */
public class ApiVehicle extends RealmObject {
    private String id;

    public String getId() {
        return id;
    }
}
