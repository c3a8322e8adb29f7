// Stand-in for Realm's native-backed io.realm.DynamicRealm (realm-android-library, whose native core
// cannot run on the JVM). Only the type is used (as RealmMigration's parameter); the in-memory Realm
// never runs a migration, so no instance is made.
package io.realm;

/**
 * Has no members, unlike Realm's.
 */
public final class DynamicRealm {
    private DynamicRealm() {
    }
}
