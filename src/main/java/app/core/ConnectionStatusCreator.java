/*
 * Parcelable creator that reads a ConnectionStatus field by field from a safe-parcel layout and
 * builds it from the values found, keeping defaults for any fields that are absent.
 */
package app.core;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConnectionStatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.v(parcel);
        // Stays 1 when field 1 is absent; the other fields stay null when their ids do not appear.
        int i = 1;
        StatusRequest request = null;
        IBinder iBinder = null;
        PendingIntent pendingIntent = null;
        IBinder iBinder2 = null;
        IBinder iBinder3 = null;
        // Reading stops once dataPosition reaches the end value returned by v.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of each header give the field id; ids 1 to 6 map to constructor
            // arguments, and any other id is passed to u.
            switch (65535 & header) {
                case 1:
                    i = SafeParcelReader.r(parcel, header);
                    break;
                case 2:
                    request = SafeParcelReader.e(parcel, header, StatusRequest.CREATOR);
                    break;
                case 3:
                    iBinder = SafeParcelReader.q(parcel, header);
                    break;
                case 4:
                    pendingIntent = SafeParcelReader.e(parcel, header, PendingIntent.CREATOR);
                    break;
                case 5:
                    iBinder2 = SafeParcelReader.q(parcel, header);
                    break;
                case 6:
                    iBinder3 = SafeParcelReader.q(parcel, header);
                    break;
                default:
                    SafeParcelReader.u(parcel, header);
                    break;
            }
        }
        SafeParcelReader.k(parcel, end);
        return new ConnectionStatus(i, request, iBinder, pendingIntent, iBinder2, iBinder3);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ConnectionStatus[i];
    }
}
