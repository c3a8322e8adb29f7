// Stand-in for Realm's native-backed io.realm.exceptions.RealmFileException (realm-android-library,
// whose native core cannot run on the JVM). The in-memory Realm opens no file, so it never throws this.
package io.realm.exceptions;

public class RealmFileException extends RuntimeException {
    public RealmFileException(String message) {
        super(message);
    }
}
