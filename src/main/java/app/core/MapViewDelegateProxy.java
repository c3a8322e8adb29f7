/*
 * Client-side Binder proxy for a remote map view delegate. Each call obtains a parcel from
 * RemoteProxy, writes any argument and sends a transaction code under the interface descriptor
 * passed to super. Lifecycle calls are one-way through transactNoReply. getMapDelegate and
 * onSaveInstanceState wait for a reply parcel, read it and recycle it.
 */
package app.core;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class MapViewDelegateProxy extends RemoteProxy implements MapViewDelegate {
    public MapViewDelegateProxy(IBinder iBinder) {
        // The transaction codes used below must match the remote side's numbering for this
        // descriptor.
        super(iBinder, "com.google.android.gms.maps.internal.IMapViewDelegate");
    }

    @Override
    public final void onDestroy() throws RemoteException {
        transactNoReply(5, obtainParcel());
    }

    @Override
    public final void onResume() throws RemoteException {
        transactNoReply(3, obtainParcel());
    }

    @Override
    public final void onStart() throws RemoteException {
        transactNoReply(12, obtainParcel());
    }

    @Override
    public final MapDelegate getMapDelegate() throws RemoteException {
        // Transaction 1 returns a binder, which asInterface wraps as a MapDelegate.
        Parcel reply = transactWithReply(1, obtainParcel());
        MapDelegate delegate = MapDelegate.Stub.asInterface(reply.readStrongBinder());
        // The reply is recycled only after the binder has been read from it.
        reply.recycle();
        return delegate;
    }

    @Override
    public final void getMapAsync(MapCallback mapCallback) throws RemoteException {
        Parcel data = obtainParcel();
        // The callback goes into the data parcel before the transaction with code 9 is sent.
        ParcelUtils2.writeInterface(data, mapCallback);
        transactNoReply(9, data);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelUtils2.writeParcelable(data, bundle);
        // This call waits for a reply because the remote side may return updated state.
        Parcel reply = transactWithReply(7, data);
        // A nonzero flag means state follows, which is read into the caller's bundle in place.
        // Zero leaves the bundle as it was passed.
        if (reply.readInt() != 0) {
            bundle.readFromParcel(reply);
        }
        reply.recycle();
    }

    @Override
    public final void onCreate(Bundle bundle) throws RemoteException {
        Parcel data = obtainParcel();
        // The bundle may carry earlier saved state for the remote side to restore from.
        ParcelUtils2.writeParcelable(data, bundle);
        transactNoReply(2, data);
    }

    @Override
    public final void onLowMemory() throws RemoteException {
        transactNoReply(6, obtainParcel());
    }

    @Override
    public final void onPause() throws RemoteException {
        transactNoReply(4, obtainParcel());
    }

    @Override
    public final void onStop() throws RemoteException {
        transactNoReply(13, obtainParcel());
    }
}
