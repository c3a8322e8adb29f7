/*
 * Wraps an Android Bundle as a Parcelable. The bundle is either read back from a Parcel or taken
 * over from a Builder, and writeToParcel writes it out in the same form the Parcel constructor
 * reads.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class BundleParcel implements Parcelable {
	public static final Parcelable.Creator<BundleParcel> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return new BundleParcel(parcel);
        }
        
        @Override
        public Object[] newArray(int size) {
            return new BundleParcel[size];
        }
    };
    
    public final Bundle bundle;
    
    public BundleParcel(Parcel parcel) {
        // Passing this class's loader lets classes stored inside the bundle be resolved when it is
        // read back.
        this.bundle = parcel.readBundle(BundleParcel.class.getClassLoader());
    }

	private BundleParcel(BundleParcel.Builder builder) {
		this.bundle = builder.bundle;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeBundle(this.bundle);
	}

	public static class Builder {
		public Bundle bundle = new Bundle();
	}
}
