/*
 * Parcelable record whose CREATOR rebuilds instances through the superclass Parcel constructor and
 * makes typed arrays.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelRecord extends ParcelableEntity<ParcelRecord, Object> {
    public static final Parcelable.Creator<ParcelRecord> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(final Parcel p0) {
            return new ParcelRecord(p0);
        }

        @Override
        public Object[] newArray(final int n) {
            return new ParcelRecord[n];
        }
    };

    public ParcelRecord(final Parcel parcel) {
        super(parcel);
    }
}
