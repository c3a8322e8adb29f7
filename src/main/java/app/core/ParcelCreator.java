/*
 * Parcelable creator that rebuilds ParcelItem objects from a parcel and allocates ParcelItem
 * arrays of the requested size.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        return new ParcelItem(parcel);
    }
    
    @Override
    public final Object[] newArray(final int size) {
        return new ParcelItem[size];
    }
}
