/*
 * Parcelable creator that reads one strong binder from the parcel and wraps it in the
 * cloudmessaging b type; newArray sizes arrays of that type.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class MessengerCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        IBinder readStrongBinder = parcel.readStrongBinder();
        return new com.google.android.gms.cloudmessaging.b(readStrongBinder);
    }

    @Override
    public final Object[] newArray(int i) {
        return new com.google.android.gms.cloudmessaging.b[i];
    }
}
