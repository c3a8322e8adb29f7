/*
 * Parcelable message that carries a title, a subtitle, an optional location and metadata on top of
 * its parent's parcel content. The parcel constructor reads the fields in the same order that
 * writeToParcel writes them, after the parent has consumed its own part, so the two methods must
 * change together.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableMessage extends ParcelableContent<ParcelableMessage, Object> {
    public static final Parcelable.Creator<ParcelableMessage> CREATOR = new Parcelable.Creator<ParcelableMessage>() {
        @Override
        public ParcelableMessage createFromParcel(Parcel source) {
            return new ParcelableMessage(source);
        }

        @Override
        public ParcelableMessage[] newArray(int size) {
            return new ParcelableMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
    public final LocationData location;
    public final MessageMetadata metadata;
    public final String subtitle;
    public final String title;

    public ParcelableMessage(Parcel in) {
        super(in);
        this.title = in.readString();
        this.subtitle = in.readString();
        // The location is kept only if the builder ends up with a primary or a secondary value;
        // otherwise the field is null.
        LocationData.Builder locationBuilder = new LocationData.Builder().from((LocationData) in.readParcelable(LocationData.class.getClassLoader()));
        if (locationBuilder.primary == null && locationBuilder.secondary == null) {
            this.location = null;
        } else {
            this.location = locationBuilder.build();
        }
        // Metadata is always built, even when no MessageMetadata was parcelled; in that case only
        // the builder's defaults apply.
        MessageMetadata.Builder metadataBuilder = new MessageMetadata.Builder();
        MessageMetadata source = (MessageMetadata) in.readParcelable(MessageMetadata.class.getClassLoader());
        if (source != null) {
            Bundle bundle = new Bundle(source.extras);
            metadataBuilder.extras.putAll(bundle);
            metadataBuilder.reference = source.reference;
        }
        this.metadata = new MessageMetadata(metadataBuilder, null);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(this.title);
        out.writeString(this.subtitle);
        // Nested parcelables are written with flags 0, whatever flags this call received.
        out.writeParcelable(this.location, 0);
        out.writeParcelable(this.metadata, 0);
    }
}
