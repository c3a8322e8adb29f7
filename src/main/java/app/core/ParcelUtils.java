/*
 * Holds the constant zero as NO_FLAGS and writes binder interfaces into a Parcel.
 */
package app.core;

import android.os.IInterface;
import android.os.Parcel;

public class ParcelUtils {
    public static final int NO_FLAGS;

    static {
        NO_FLAGS = 0;
        ParcelUtils.class.getClassLoader();
    }

    public static void writeInterface(Parcel parcel, IInterface iInterface) {
        // Calling asBinder() on null would throw, so a null binder entry is written instead.
        if (iInterface == null) {
            parcel.writeStrongBinder(null);
            return;
        }
        parcel.writeStrongBinder(iInterface.asBinder());
    }
}
