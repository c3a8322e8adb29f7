/*
 * Client-side binder proxy for the Google location manager service descriptor. Each method fills a
 * parcel from obtainData with its arguments and sends it under a fixed transaction code. One-way
 * calls use transactVoid; lookups read a typed Location from the reply, then recycle it. These
 * codes and argument layouts must match what the remote service expects.
 */
package app.core;

import android.location.Location;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class LocationServiceProxy extends BaseBinderProxy implements LocationManagerService {
    public LocationServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
    }

    @Override
    public final void setRequest(LocationUpdateParams request) throws RemoteException
    {
        Parcel parcel = obtainData();
        // A leading 1 marks a present parcelable before its fields, so request must be non-null.
        parcel.writeInt(1);
        request.writeToParcel(parcel, 0);
        transactVoid(75, parcel);
    }
    @Override
    public final void setMockMode(boolean bl) throws RemoteException {
        Parcel parcel = obtainData();
        // Booleans travel as the int 1 or 0.
        parcel.writeInt(bl ? 1 : 0);
        this.transactVoid(12, parcel);
    }

    @Override
    public final Location getLastLocation() throws RemoteException
    {
        Parcel args = obtainData();
        // The reply is recycled only after the Location has been read out of it.
        Parcel reply = transactForReply(7, args);
        Location location = ParcelHelper.readTypedObject(reply, Location.CREATOR);
        reply.recycle();
        return location;
    }

    @Override
    public final Location getLocationByProvider(String provider) throws RemoteException
    {
        Parcel  args = obtainData();
        args.writeString(provider);
        // The provider name is the only argument, sent under code 80.
        Parcel reply = transactForReply(80, args);
        Location location = ParcelHelper.readTypedObject(reply, Location.CREATOR);
        reply.recycle();
        return location;
    }

    @Override
    public final void setSensorRequest(SensorRequestParams request) throws RemoteException {
        Parcel parcel = obtainData();
        parcel.writeInt(1);
        request.writeToParcel(parcel, 0);
        transactVoid(59, parcel);
    }
}
