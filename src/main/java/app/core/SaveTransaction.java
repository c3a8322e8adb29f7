/*
 * Realm transaction that keeps exactly one stored object of a class. It deletes every stored
 * object of that class, then inserts or updates the given one.
 */
package app.core;

import io.realm.Realm;
import io.realm.RealmModel;

/**
 * Stores the object as the only one of its class: earlier objects of the class are deleted first.
 */
public class SaveTransaction implements Realm.Transaction {
    public final Class<? extends RealmModel> clazz;
    public final RealmModel object;

    public SaveTransaction(Class<? extends RealmModel> clazz, RealmModel object) {
        this.clazz = clazz;
        this.object = object;
    }

    @Override
    public void execute(Realm realm) {
        // Deleting first matters: done after the insert, the delete would also remove the new
        // object. Both steps commit together in the transaction.
        realm.delete(clazz);
        realm.insertOrUpdate(object);
    }
}
