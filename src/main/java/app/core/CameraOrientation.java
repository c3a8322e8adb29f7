/*
 * An immutable tilt and bearing pair, normalized in the constructor so that equal orientations
 * compare, hash and parcel alike.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import app.core.id3;
import app.core.md0;
import app.core.mr0;
import app.core.v0;

/**
 * Orientation given by a tilt and a bearing.
 */
public class CameraOrientation extends v0 {
    public static final Parcelable.Creator<CameraOrientation> CREATOR = new id3();

    public final float tilt;


    public final float bearing;


    public CameraOrientation(float tilt, float bearing) {
        com.google.android.gms.common.internal.i.b(-90.0f <= tilt && tilt <= 90.0f, new StringBuilder(62).append("Tilt needs to be between -90 and 90 inclusive: ").append(tilt).toString());
        // Adding 0.0f turns a tilt of -0.0 into 0.0, which matters because equals compares raw
        // float bits.
        this.tilt = 0.0f + tilt;
        // Bearings fold into [0, 360): -30 becomes -30 + 360 = 330, 0 becomes 360 and then 0, and
        // 370 becomes 10 through the final modulo.
        if (((double) bearing) <= 0.0d) {
            bearing = (bearing % 360.0f) + 360.0f;
        }
        this.bearing = bearing % 360.0f;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CameraOrientation)) {
            return false;
        }
        CameraOrientation cameraOrientation = (CameraOrientation) obj;
        // floatToIntBits makes NaN equal to NaN and tells 0.0 from -0.0, matching the Float-based
        // hashCode.
        return Float.floatToIntBits(this.tilt) == Float.floatToIntBits(cameraOrientation.tilt) && Float.floatToIntBits(this.bearing) == Float.floatToIntBits(cameraOrientation.bearing);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.tilt), Float.valueOf(this.bearing)});
    }

    @Override
    public String toString() {
        mr0.a helper = new mr0.a(this, null);
        helper.a("tilt", Float.valueOf(this.tilt));
        helper.a("bearing", Float.valueOf(this.bearing));
        return helper.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Tilt is written before bearing, each as a raw float, so a reader of this parcel must
        // take them in that order.
        int start = md0.u(parcel, 20293);
        float tiltValue = this.tilt;
        md0.x(parcel, 2, 4);
        parcel.writeFloat(tiltValue);
        float bearingValue = this.bearing;
        md0.x(parcel, 3, 4);
        parcel.writeFloat(bearingValue);
        md0.A(parcel, start);
    }
}
