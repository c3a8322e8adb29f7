/*
 * A GeoJSON-style Point that adds an optional coordinates array to what BaseGeometry writes and
 * reads. A Parcel is turned back into an object by JsonParcelable.fromParcel.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Point Geometry model.
 */
public class PointGeometry extends BaseGeometry {

	public static final Parcelable.Creator<PointGeometry> CREATOR = new Parcelable.Creator<PointGeometry>() {

		@Override
		public PointGeometry createFromParcel (Parcel in) {
			// The cast throws ClassCastException if the parcel holds some other kind of object.
			return (PointGeometry)JsonParcelable.fromParcel(in);
		}


		@Override
		public PointGeometry[] newArray (int size) {
			return new PointGeometry[size];
		}
	};
	public Position coordinates;

	/**
	 * Instantiates a new Point geometry instance.
	 */
	public PointGeometry () {
		super();
	}


	/**
	 * @see BaseGeometry#toJson()
	 */
	@Override
	public JSONObject toJson () throws JSONException {
		JSONObject element = super.toJson();
		// A null position leaves the "coordinates" key out of the JSON instead of writing null.
		if (coordinates != null) {
			element.put("coordinates", coordinates.toJsonArray());
		}
		return element;
	}


	public PointGeometry (JSONObject json) {
		super(json);

		// optJSONArray returns null when the key is missing or not an array, and then coordinates
		// is left null.
		JSONArray array = json.optJSONArray("coordinates");

		if (array != null) {
			this.coordinates = new Position(array);
		} else {
			this.coordinates = null;
		}
	}


	/**
	 * @see BaseGeometry#getType()
	 */
	@Override
	public String getType () { return "Point"; }

}
