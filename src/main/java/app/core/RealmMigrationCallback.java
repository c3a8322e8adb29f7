/*
 * Upgrades the Realm schema one step at a time, starting from the stored version; each step raises
 * version so that the later steps run as well.
 */
package app.core;

import io.realm.internal.OsSharedRealm;

import java.util.Objects;

public class RealmMigrationCallback implements OsSharedRealm.MigrationCallback {
    public final MigrationHandler migration;

    public RealmMigrationCallback(MigrationHandler migrationHandler) {
        this.migration = migrationHandler;
    }

    @Override
    public void onMigrationNeeded(OsSharedRealm osSharedRealm, long oldVersion, long newVersion) {
        DynamicRealmView realm = new DynamicRealmView(osSharedRealm);
        // The handler must be an AppMigration; any other type fails this cast.
        AppMigration appMigration = (AppMigration) this.migration;
        Objects.requireNonNull(appMigration);
        SchemaEditor schema = realm.schema;
        long version = oldVersion;
        if (version == 0) {
            version++;
        }
        if (version == 1) {
            // cityId becomes an int. The new field is filled by CityIdTransform while the old
            // field still exists; then the old field is dropped and the new one takes its name.
            schema.getObjectSchema("RlmVehicleModel").addField("new_cityId", int.class).transform(new CityIdTransform(appMigration)).removeField("cityId").renameField("new_cityId", "cityId");
            version++;
        }
        if (version == 2) {
            version++;
        }
        // Starting from version 1, all later steps also run, ending with the new id field on
        // RlmUser.
        if (version == 3) {
            schema.getObjectSchema("RlmUser").addField("id", String.class);
        }
    }
}
