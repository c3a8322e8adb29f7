/*
 * Realm transaction that deletes every stored CredentialsEntity whose login equals the given
 * credentials' login; Realm runs execute inside its write transaction.
 */
package app.core;

import com.melrivio.carshare.sdk.model.vlg.VlgCredentials;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

public class ClearCredentialsTransaction implements Realm.Transaction {
    public final VlgCredentials credentials;

    public ClearCredentialsTransaction(CredentialManager realmCache, VlgCredentials credentials) {
        this.credentials = credentials;
    }

    @Override
    public void execute(Realm realm) {
        RealmQuery<CredentialsEntity> query = realm.where(CredentialsEntity.class);
        // Every row with that login is removed, so duplicate entries go together.
        query.equalTo("login", credentials.getLogin());
        RealmResults<CredentialsEntity> result = query.findAll();
        // When no rows match, nothing is deleted.
        result.deleteAllFromRealm();
    }
}
