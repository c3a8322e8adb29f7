/*
 * Realm migration that runs no schema steps and compares equal to every other instance, so the
 * repeated builds of one configuration are accepted when Realm checks them against each other.
 */
package app.core;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

/**
 * The SDK database's migration. Its configuration (MelrivioSdkManager.buildRealmConfiguration)
 * also deletes the database when the schema does not match, so no step is kept here: cached data
 * is fetched again from the server.
 */
public class SdkMigration implements RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
    }

    /**
     * Realm compares the configurations of one file on every open; each build of the configuration
     * makes a new migration, so all of them must compare equal.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof SdkMigration;
    }

    @Override
    public int hashCode() {
        // Every instance is equal to every other, so all of them must give the same hash to keep
        // equals and hashCode consistent.
        return SdkMigration.class.hashCode();
    }
}
