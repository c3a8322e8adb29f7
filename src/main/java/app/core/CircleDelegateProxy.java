/*
 * Proxies the Google Maps circle delegate interface over a Binder, handing its interface
 * descriptor to j22 and reading string replies from transaction code 2.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.core.hx2;
import app.core.j22;

public final class CircleDelegateProxy extends j22 implements hx2 {

    public CircleDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.model.internal.ICircleDelegate");
    }

    // reads the string returned by transaction code 2
    @Override
    public final String a() throws RemoteException {
        Parcel obtainParcel = D0(2, C0());
        String readString = obtainParcel.readString();
        // Recycle the reply parcel only after the string is read; it must not be touched after
        // this.
        obtainParcel.recycle();
        return readString;
    }
}
