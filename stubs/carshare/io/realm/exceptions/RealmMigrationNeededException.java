// Stand-in for Realm's native-backed io.realm.exceptions.RealmMigrationNeededException
// (realm-android-library, whose native core cannot run on the JVM). The in-memory Realm never finds
// an older schema, so it never throws this.
package io.realm.exceptions;

public final class RealmMigrationNeededException extends RuntimeException {
    public RealmMigrationNeededException(String canonicalRealmPath, String detailMessage) {
        super(detailMessage);
    }
}
