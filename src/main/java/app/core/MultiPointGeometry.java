/*
 * GeoJSON MultiPoint geometry that reads its coordinate list from the "coordinates" array of a
 * JSON object. It writes that list back under the same key, on top of whatever the base class
 * writes. Unparceling goes through JsonParcelable, and the result is cast back to this type.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class MultiPointGeometry extends GeoJsonGeometry {

    public final CoordinateList coordinates = new CoordinateList();

    public MultiPointGeometry() {

    }

    public MultiPointGeometry(JSONObject jsonObect) {
        super(jsonObect);
        // optJSONArray yields null when the key is missing or is not an array, and populate
        // receives that null as is.
        this.coordinates.populate(jsonObect.optJSONArray("coordinates"));
    }

    @Override
    public String getType() {
        return "MultiPoint";
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = super.toJson();
        jsonObject.put("coordinates", this.coordinates.toJsonArray());
        return jsonObject;
    }

    public static final Parcelable.Creator<MultiPointGeometry> CREATOR = new Parcelable.Creator<MultiPointGeometry>() {
        @Override
        public MultiPointGeometry createFromParcel(Parcel parcel) {
            // The result is cast, so a parcel that holds a different geometry type throws
            // ClassCastException.
            return (MultiPointGeometry) JsonParcelable.fromParcel(parcel);
        }

        @Override
        public MultiPointGeometry[] newArray(int i) {
            return new MultiPointGeometry[i];
        }
    };
}
