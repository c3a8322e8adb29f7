/*
 * A Binder client for a remote Street View panorama view delegate under the given interface
 * descriptor. Each lifecycle method writes a new request, with a Bundle or callback when it has
 * one, and sends it with a fixed transaction code. onSaveInstanceState and getStreetViewPanorama
 * read a reply and recycle it afterwards. Any of these calls can throw RemoteException to the
 * caller.
 */
package app.core;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class StreetViewPanoramaViewDelegateProxy extends RemoteProxy implements PanoramaViewDelegate {
    public StreetViewPanoramaViewDelegateProxy(final IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.IStreetViewPanoramaViewDelegate");
    }

    @Override
    public final void onStart() throws RemoteException {
        call(10, newRequest());
    }

    @Override
    public final void onResume() throws RemoteException {
        call(3, newRequest());
    }

    @Override
    public final void onDestroy() throws RemoteException {
        call(5, newRequest());
    }

    @Override
    public final void onSaveInstanceState(final Bundle bundle) throws RemoteException {
        final Parcel request = newRequest();
        ParcelHelper.writeParcelable(request, bundle);
        final Parcel reply = callForReply(7, request);
        // The reply begins with a flag; only a non-zero flag is followed by bundle data to read
        // into the caller's Bundle.
        if (reply.readInt() != 0) {
            bundle.readFromParcel(reply);
        }
        reply.recycle();
    }

    @Override
    public final void onCreate(final Bundle bundle) throws RemoteException {
        final Parcel request = newRequest();
        ParcelHelper.writeParcelable(request, bundle);
        call(2, request);
    }

    @Override
    public final void onLowMemory() throws RemoteException {
        call(6, newRequest());
    }

    @Override
    public final void onPause() throws RemoteException {
        call(4, newRequest());
    }

    @Override
    public final void onStop() throws RemoteException {
        call(11, newRequest());
    }

    @Override
    public final void getStreetViewPanoramaAsync(final PanoramaReadyCallback callback) throws RemoteException {
        final Parcel request = newRequest();
        ParcelHelper.writeInterface(request, callback);
        call(9, request);
    }

    @Override
    public final MapDelegate getStreetViewPanorama() throws RemoteException {
        final Parcel reply = callForReply(1, newRequest());
        // The binder must be read before the reply is recycled; the returned delegate comes from
        // the Stub's asInterface.
        final MapDelegate delegate = MapDelegate.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return delegate;
    }
}
