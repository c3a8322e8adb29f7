/*
 * Calls f() and then c() on the given Realm change set, storing nothing.
 */
package app.core;

import io.realm.internal.OsCollectionChangeSet;

public class ChangeSetTracker implements CollectionChanges {
    public ChangeSetTracker(OsCollectionChangeSet changeSet) {
        changeSet.f();
        changeSet.c();
    }
}
