// Stand-in for Realm's native-backed io.realm.RealmMigration (realm-android-library, whose native core
// cannot run on the JVM). The in-memory Realm starts empty in every process, so it never finds an
// older schema on disk and never calls a migration.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
