/*
 * Rebuilds a LocationResult from a SafeParcel-framed Parcel. It reads the end position of the
 * object, walks each field header up to it, keeps field 1 as a list of Location objects and skips
 * every other field. If field 1 never appears, the LocationResult.b list is used.
 */
package app.core;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationResult;

import java.util.List;

public final class LocationResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int width = SafeParcelReader.v(parcel);
        List out = LocationResult.b;
        while (parcel.dataPosition() < width) {
            int position = parcel.readInt();
            // The low 16 bits of the header carry the field id.
            if ((65535 & position) != 1) {
                SafeParcelReader.u(parcel, position);
            } else {
                out = SafeParcelReader.j(parcel, position, Location.CREATOR);
            }
        }
        // Checks that reading stopped exactly at the object's end.
        SafeParcelReader.k(parcel, width);
        return new LocationResult(out);
    }

    @Override
    public final Object[] newArray(int i) {
        return new LocationResult[i];
    }
}
