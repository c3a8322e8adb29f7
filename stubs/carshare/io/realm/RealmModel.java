// Stand-in for Realm's native-backed io.realm.RealmModel (realm-android-library, whose native core
// cannot run on the JVM): the marker interface of the classes Realm stores.
package io.realm;

public interface RealmModel {
}
