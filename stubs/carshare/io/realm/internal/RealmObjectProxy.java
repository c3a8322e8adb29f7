// Stand-in for Realm's native-backed io.realm.internal.RealmObjectProxy (realm-android-library,
// whose native core cannot run on the JVM). The in-memory Realm makes no proxy classes, so no stored
// object implements it; the model constructors' "instanceof RealmObjectProxy" checks stay false.
package io.realm.internal;

import io.realm.RealmModel;

/**
 * Has only realm$injectObjectContext here; Realm's interface also declares realmGet$proxyState.
 */
public interface RealmObjectProxy extends RealmModel {
    void realm$injectObjectContext();
}
