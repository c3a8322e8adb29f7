/*
 * Reads from the default Realm and hands back detached copies of what it finds. Each call opens
 * its own Realm instance, runs one query, copies the result out and closes the instance. The
 * copies therefore do not depend on that instance staying open.
 */
package app.core;

import java.util.List;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmResults;

/**
 * Reads from the default Realm into unmanaged copies, so the results stay usable after the Realm
 * instance is closed and on any thread.
 */
public final class RealmUtils {

    /**
     * The first stored object of the class, or null.
     */
    public static <T extends RealmModel> T findFirst(Class<T> clazz) {
        Realm realm = Realm.getDefaultInstance();
        try {
            T result = realm.where(clazz).findFirst();
            // The managed result is tied to this Realm instance, so it is copied out before the
            // instance is closed. An empty query gives null.
            return result == null ? null : realm.copyFromRealm(result);
        } finally {
            // The instance is closed in finally, so it is released even when the query or the copy
            // throws.
            realm.close();
        }
    }

    /**
     * The first stored object whose field equals the value, or null.
     */
    public static <T extends RealmModel> T findFirst(Class<T> clazz, String field, String value) {
        Realm realm = Realm.getDefaultInstance();
        try {
            T result = realm.where(clazz).equalTo(field, value).findFirst();
            return result == null ? null : realm.copyFromRealm(result);
        } finally {
            realm.close();
        }
    }

    public static <T extends RealmModel> List<T> findAll(Class<T> clazz) {
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<T> results = realm.where(clazz).findAll();
            // With nothing stored, the result is an empty list.
            return realm.copyFromRealm(results);
        } finally {
            realm.close();
        }
    }
}
