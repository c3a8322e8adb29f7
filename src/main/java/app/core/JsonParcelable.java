/*
 * Base for objects sent through a Parcel as one JSON string. writeToParcel writes toJson() as
 * text, and CREATOR reads that text back through GeoJsonParser.parse, which returns the concrete
 * object. Subclasses supply getType and may add keys to toJson; the base JSON holds only "type".
 * JSON errors on either side are rethrown as unchecked RuntimeException.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonParcelable implements Parcelable {
    public static final Creator<JsonParcelable> CREATOR = new Creator() {
        @Override
        public JsonParcelable createFromParcel(Parcel parcel) {
            return JsonParcelable.fromParcel(parcel);
        }

        @Override
        public JsonParcelable[] newArray(int size) {
            return new JsonParcelable[size];
        }
    };

    public static JsonParcelable fromParcel(Parcel parcel) {
        String feature = parcel.readString();
        try {
            return GeoJsonParser.parse(feature);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public JsonParcelable() {
    }

    /**
     * Reads nothing from json at this level.
     */
    public JsonParcelable(JSONObject json) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public abstract String getType();

    public JSONObject toJson() throws JSONException {
        JSONObject result = new JSONObject();
        // The type key is what the parse step receives back in the string written below.
        result.put("type", getType());
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {
            dest.writeString(toJson().toString());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
