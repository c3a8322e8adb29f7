// Stand-in for Realm's native-backed io.realm.RealmObject (realm-android-library, whose native core
// cannot run on the JVM): the base class of stored classes. The in-memory Realm keeps its own copies
// of them, so nothing more is needed here.
package io.realm;

/**
 * Empty here, unlike Realm's class, which has instance methods such as isValid and
 * deleteFromRealm.
 */
public abstract class RealmObject implements RealmModel {
}
