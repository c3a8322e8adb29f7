/*
 * Rebuilds a ParcelableEntry from a parcel, reading a code and a text value field by field up to
 * the recorded end position.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelableEntryCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.v(parcel);
        int code = 0;
        String text = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of each header are the field id: 1 fills code, 2 fills text, and
            // every other id goes to SafeParcelReader.u. A field that never appears leaves code at
            // 0 or text as null.
            int fieldId = 65535 & header;
            if (fieldId != 1) {
                if (fieldId != 2) {
                    SafeParcelReader.u(parcel, header);
                } else {
                    text = SafeParcelReader.f(parcel, header);
                }
            } else {
                code = SafeParcelReader.r(parcel, header);
            }
        }
        SafeParcelReader.k(parcel, end);
        return new ParcelableEntry(code, text);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ParcelableEntry[size];
    }
}
