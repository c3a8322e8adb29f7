/*
 * Holds a zone record (id, service id and type, a coordinates string and a validity timestamp
 * string). It is built either from a HomeZone, whose fields are copied as they are, or from a
 * SwgHomeZone, whose zone object is converted. On the SwgHomeZone path the zone is serialised with
 * Gson and reparsed with org.json, and its features array is walked. The first shape of each
 * feature's geometry is collected into a GeoShapeCollection, whose built text becomes coordinates,
 * with validity set 24 hours ahead. If JSON parsing fails, only the id survives and the other four
 * fields are null.
 */
package com.melrivio.carshare.sdk.model.vlg;

import com.google.gson.JsonElement;
import com.google.gson.Gson;
import com.melrivio.carshare.sdk.model.swg.SwgHomeZone;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.core.Diagnostics;
import app.core.Feature;
import app.core.GeoShape;
import app.core.GeoShapeCollection;
import app.core.HomeZone;
import app.core.StringBuilderFactory;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VlgHomeZone {

	public String id = null;

	public String serviceId = null;

	public String serviceType = null;

	public String coordinates = null;

	public String datavalidity = null;

	public VlgHomeZone() {
	}

	public VlgHomeZone(SwgHomeZone swg) {
		this.id = swg.getId();
		this.serviceId = swg.getServiceId();
		this.serviceType = swg.getServiceType();
		// If getZone gives null, Gson returns JsonNull and getAsJsonObject throws
		// IllegalStateException; this line is outside the try block.
		JsonElement jsonObject = new Gson().toJsonTree(swg.getZone()).getAsJsonObject();
		try {
			// Reparsing the Gson tree's text yields an org.json object, the type that Feature's
			// constructor takes.
			JSONObject json = new JSONObject(jsonObject.toString());
			List<Feature> items = new ArrayList<>();
			// optJSONArray yields null when features is missing or not an array, leaving items
			// empty instead of throwing.
			JSONArray features = json.optJSONArray("features");
			if (features != null) {
				for (int i = 0; i < features.length(); i++) {
					// Entries that are not objects are skipped.
					JSONObject jo = features.optJSONObject(i);
					if (jo != null) {
						Feature item = new Feature(jo);
						items.add(item);
					}
				}
			}
			GeoShapeCollection utils = new GeoShapeCollection();
			for (Feature item : items) {
				// only the first shape of each feature is kept
				GeoShape shape = new GeoShapeCollection(item.geometry.toJson()).shapes.get(0);
				utils.shapes.add(shape);
			}
			// With no features, coordinates holds whatever an empty collection builds to, not
			// null.
			this.coordinates = utils.build().toString();
			// Stored as ISO text; for example, built at 10:00 it holds the instant 24 hours on,
			// normally 10:00 the next day.
			this.datavalidity = new DateTime().plusHours(24).toString();
		} catch (JSONException ex) {
			ex.getMessage();
			Diagnostics.Logger[] loggers = Diagnostics.loggers;
			// serviceId and serviceType, already set above, are cleared too, so no partially
			// converted state remains.
			this.serviceId = null;
			this.serviceType = null;
			this.coordinates = null;
			this.datavalidity = null;
		}
	}


	public VlgHomeZone(HomeZone swg) {
		this.id = swg.getId();
		this.serviceId = swg.getServiceId();
		this.serviceType = swg.getServiceType();
		// Both strings are taken verbatim; no new 24-hour validity is computed on this path.
		this.coordinates = swg.getCoordinates();
		this.datavalidity = swg.getDatavalidity();
 	}

	/**
	 * Get coordinates
	 * @return coordinates
	*/
	public String getCoordinates() {
		return coordinates;
	}

	/**
	 * Get datavalidity
	 * @return datavalidity
	*/
	public String getDatavalidity() {
		return datavalidity;
	}

	/**
	 * Get id
	 * @return id
	*/
	public String getId() {
		return id;
	}

	/**
	 * Get serviceId
	 * @return serviceId
	*/
	public String getServiceId() {
		return serviceId;
	}

	/**
	 * Get serviceType
	 * @return serviceType
	*/
	public String getServiceType() {
		return serviceType;
	}

	/**
	 * Set coordinates
	 * @param coordinates
	 */
	public void setCoordinates(String coordinates) {
		this.coordinates = coordinates;
	}

	/**
	 * Set datavalidity
	 * @param datavalidity
	 */
	public void setDatavalidity(String datavalidity) {
		this.datavalidity = datavalidity;
	}

	/**
	 * Set id
	 * @param id
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Set serviceId
	 * @param serviceId
	 */
	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	/**
	 * Set serviceType
	 * @param serviceType
	 */
	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}


	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		VlgHomeZone vlgHomeZone = (VlgHomeZone) o;
		// datavalidity is compared too, so two zones converted from the same SwgHomeZone at
		// different instants are unequal.
		return Objects.equals(this.id, vlgHomeZone.id) &&
				Objects.equals(this.serviceId, vlgHomeZone.serviceId) &&
				Objects.equals(this.serviceType, vlgHomeZone.serviceType) &&
				Objects.equals(this.coordinates, vlgHomeZone.coordinates) &&
				Objects.equals(this.datavalidity, vlgHomeZone.datavalidity);
	}

	@Override
	public int hashCode() {
		return Objects.hash(id, serviceId, serviceType, coordinates, datavalidity);
	}

	@Override
	public String toString() {
		StringBuilder sb = StringBuilderFactory.create("class VlgHomeZone {\n", "    id: ");
		
		sb.append(toIndentedString(id)).append("\n");
		sb.append("    serviceId: ").append(toIndentedString(serviceId)).append("\n");
		sb.append("    serviceType: ").append(toIndentedString(serviceType)).append("\n");
		sb.append("    coordinates: ").append(toIndentedString(coordinates)).append("\n");
		sb.append("    datavalidity: ").append(toIndentedString(datavalidity)).append("\n");
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Convert the given object to string with each line indented by 4 spaces
	 * (except the first line).
	 */
	public final String toIndentedString(Object o) {
		if (o == null) {
			return "null";
		}
		return o.toString().replace("\n", "\n    ");
	}
}
