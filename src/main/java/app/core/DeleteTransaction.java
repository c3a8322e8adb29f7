/*
 * A Realm transaction that deletes every stored object of the class given at construction, once
 * Realm runs it inside a write.
 */
package app.core;

import io.realm.Realm;
import io.realm.RealmModel;

/**
 * Deletes every stored object of the class.
 */
public class DeleteTransaction implements Realm.Transaction {
    public final Class<? extends RealmModel> clazz;

    public DeleteTransaction(Class<? extends RealmModel> clazz) {
        this.clazz = clazz;
    }

    @Override
    public void execute(Realm realm) {
        realm.delete(clazz);
    }
}
