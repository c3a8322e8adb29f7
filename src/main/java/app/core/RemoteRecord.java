/*
 * Binder interface for a record whose comparison, token, version and removal calls may throw
 * RemoteException.
 */
package app.core;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteRecord extends IInterface {

    boolean isSameAs(RemoteRecord record) throws RemoteException;

    String getToken() throws RemoteException;

    int getVersion() throws RemoteException;

    void remove() throws RemoteException;
}
