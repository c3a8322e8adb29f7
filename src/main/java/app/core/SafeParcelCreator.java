/*
 * Parcelable creator that rebuilds ParcelData by reading tagged fields until the parcel position
 * reaches v. Each field starts with an int header: ids 1, 2, 3 and 5 are read with r, id 4 with s
 * into a long, and any other id is passed to u.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SafeParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int v = SafeParcelReader.v(parcel);
        long j = 0;
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        int i4 = 0;
        while (parcel.dataPosition() < v) {
            int header = parcel.readInt();
            // The field id is the header's low 16 bits, so header 0x00080004 gives id 4, the long
            // field.
            int fieldId = 0xffff & header;
            if (fieldId == 1) {
                i = SafeParcelReader.r(parcel, header);
            } else if (fieldId == 2) {
                i2 = SafeParcelReader.r(parcel, header);
            } else if (fieldId == 3) {
                i3 = SafeParcelReader.r(parcel, header);
            } else if (fieldId == 4) {
                j = SafeParcelReader.s(parcel, header);
            } else if (fieldId != 5) {
                SafeParcelReader.u(parcel, header);
            } else {
                i4 = SafeParcelReader.r(parcel, header);
            }
        }
        SafeParcelReader.k(parcel, v);
        // The long from field 4 is the fourth constructor argument and field 5 the fifth.
        return new ParcelData(i, i2, i3, j, i4);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new ParcelData[i];
    }
}
