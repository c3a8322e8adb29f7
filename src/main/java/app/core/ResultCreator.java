/*
 * Rebuilds a TextRecord from a SafeParcel-style parcel by looping over field headers until the end
 * position given by v. Fields 2 and 3 give the two strings and field 4 gives the int. A field that
 * never appears keeps its default of null or 0.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        String second = null;
        final int end = SafeParcelReader.v(parcel);
        String first = null;
        int number = 0;
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            // The field id is the low 16 bits of the header; for example, header 0x00120003 masks
            // to 3 and fills second. Any id other than 2, 3 or 4 goes to u together with its
            // header.
            final int fieldId = 0xFFFF & header;
            if (fieldId == 2) {
                first = SafeParcelReader.f(parcel, header);
            }
            else if (fieldId == 3) {
                second = SafeParcelReader.f(parcel, header);
            }
            else if (fieldId != 4) {
                SafeParcelReader.u(parcel, header);
            }
            else {
                number = SafeParcelReader.r(parcel, header);
            }
        }
        SafeParcelReader.k(parcel, end);
        return new ParcelableModels.TextRecord(first, second, number);
    }

    @Override
    public final Object[] newArray(final int size) {
        return new ParcelableModels.TextRecord[size];
    }
}
