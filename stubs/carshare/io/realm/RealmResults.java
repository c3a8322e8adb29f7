// Stand-in for Realm's native-backed io.realm.RealmResults (realm-android-library, whose native core
// cannot run on the JVM): the live result of a query. Each read runs the query again over the
// in-memory Realm, so the results follow the Realm's changes as Realm's do.
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {
    private final Realm realm;
    private final RealmQuery<E> query;

    RealmResults(Realm realm, RealmQuery<E> query) {
        this.realm = realm;
        this.query = query;
    }

    @Override
    public E get(int location) {
        realm.checkIfValid();
        return query.rows().get(location);
    }

    /**
     * 0 once the Realm is closed.
     */
    @Override
    public int size() {
        if (realm.isClosed()) {
            return 0;
        }
        return query.rows().size();
    }

    /**
     * Deletes the matching objects from the Realm (inside a write transaction); false when there
     * were none.
     */
    public boolean deleteAllFromRealm() {
        realm.checkIfValid();
        List<E> rows = query.rows();
        if (rows.size() > 0) {
            realm.deleteObjects((List<? extends RealmModel>) rows);
            return true;
        }
        return false;
    }
}
