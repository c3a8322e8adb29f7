package app.core;

import com.melrivio.carshare.sdk.model.vlg.VlgCredentials;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.internal.OsResults;

/**
 * Realm transaction that clears the CredentialsEntity rows selected by the "login" field and the
 * given credentials' login.
 */
public class ClearCredentialsTransaction implements Realm.Transaction {
    public final VlgCredentials credentials;

    public ClearCredentialsTransaction(CredentialManager realmCache, VlgCredentials credentials) {
        this.credentials = credentials;
    }

    @Override
    public void execute(Realm realm) {
        realm.e();
        RealmQuery<CredentialsEntity> query = new RealmQuery<>(realm, CredentialsEntity.class);
        query.c("login", credentials.getLogin());
        RealmResults<CredentialsEntity> result = query.d();
        result.realm.e();
        // When no rows match, the native clear is not called.
        if (result.size() > 0) {
            OsResults.nativeClear(result.osResults.nativePtr);
        }
    }
}
