/*
 * Holds an immutable latitude/longitude rectangle given by its north, east, south and west edges,
 * with point containment, center, corners and value-based equality and hashing. fromPoints builds
 * the smallest rectangle around a list of points. The Parcelable members send the four edges
 * through a Parcel in the fixed order north, east, south, west.
 */
package com.melrivio.maps.multimap.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.List;

import app.core.LatLngPoint;
import app.core.StringBuilders;

public class VLGLatLngBounds implements Parcelable {

    @Keep
    private final double latitudeNorth;
    @Keep
    private final double longitudeEast;
    @Keep
    private final double latitudeSouth;
    @Keep
    private final double longitudeWest;

    @Keep
    public VLGLatLngBounds(double latitudeNorth, double longitudeEast, double latitudeSouth, double longitudeWest) {
        // NaN edges become 0, so no stored edge is ever NaN and two bounds built from NaN edges
        // compare equal.
        this.latitudeNorth = Double.isNaN(latitudeNorth) ? 0 : latitudeNorth;
        this.longitudeEast = Double.isNaN(longitudeEast) ? 0 : longitudeEast;
        this.latitudeSouth = Double.isNaN(latitudeSouth) ? 0 : latitudeSouth;
        this.longitudeWest = Double.isNaN(longitudeWest) ? 0 : longitudeWest;
    }

    public boolean contains(LatLngPoint point) {
        // Edges are inclusive and longitude is compared directly, so only bounds with west no
        // greater than east can contain a point; a point exactly on the north edge counts as
        // inside.
        boolean contains = point.latitude <= latitudeNorth && point.latitude >= latitudeSouth;
        return contains && point.longitude <= longitudeEast && point.longitude >= longitudeWest;
    }

    public LatLngPoint getCenter() {
        // Plain mean of opposite edges, e.g. north 10, south 0, east 20, west 10 gives center (5,
        // 15).
        double lat = (latitudeNorth + latitudeSouth) / 2;
        double lng = (longitudeEast + longitudeWest) / 2;
        return new LatLngPoint(lat,lng);
    }

    public double getLatitudeNorth() {
        return latitudeNorth;
    }

    public double getLatitudeSouth() {
        return latitudeSouth;
    }

    @Override
    public boolean equals(Object obj) {
        // self check
        if (this == obj)
            return true;
        // type check and cast
        if (obj instanceof VLGLatLngBounds) {
            VLGLatLngBounds otherLatLngBounds = (VLGLatLngBounds) obj;
            return latitudeNorth == otherLatLngBounds.latitudeNorth
                    && latitudeSouth == otherLatLngBounds.latitudeSouth
                    && longitudeEast == otherLatLngBounds.longitudeEast
                    && longitudeWest == otherLatLngBounds.longitudeWest;
        } else return false;
    }

    public double getLongitudeEast() {
        return longitudeEast;
    }

    public double getLongitudeWest() {
        return longitudeWest;
    }

    public LatLngPoint[] getCorners() {
        // Returns the north-east corner first and the south-west corner second.
        return new LatLngPoint[]{new LatLngPoint(latitudeNorth, longitudeEast),
                new LatLngPoint(latitudeSouth, longitudeWest)};
    }

    @Override
    public int hashCode() {
        // Each edge is shifted by 90 or 180 and scaled by a different power of 1000 before
        // summing; equal bounds always produce equal sums, which keeps this consistent with
        // equals.
        double result = latitudeNorth + 90;
        result = (latitudeSouth + 90) * 1E3 + result;
        result = (longitudeEast + 180) * 1E6 + result;
        result = (longitudeWest + 180) * 1E9 + result;
        return (int) result;
    }

    @Override
    public String toString() {
        return StringBuilders.newBuilder("N:").append(latitudeNorth)
                .append("; E:").append(longitudeEast)
                .append("; S:").append(latitudeSouth)
                .append("; W:").append(longitudeWest).toString();
    }

    /**
     * Despite their names, minimumLatitudeNorth tracks the lowest latitude and
     * maximumLatitudeSouth the highest. With points (10, 5) and (20, -3) the result is north 20,
     * east 5, south 10, west -3. An empty list leaves the seeds as they are, giving north -90,
     * south 90, east -Double.MAX_VALUE and west Double.MAX_VALUE.
     */
    public static VLGLatLngBounds fromPoints(List<? extends LatLngPoint> latLngPoints) {
        double minimumLatitudeNorth = 90;
        double maximumLongitudeEast = -Double.MAX_VALUE;
        double maximumLatitudeSouth = -90;
        double minimumLongitudeWest = Double.MAX_VALUE;

        for (LatLngPoint latLngPoint : latLngPoints) {
            double latitude = latLngPoint.latitude;
            double longitude = latLngPoint.longitude;
            minimumLatitudeNorth = Math.min(minimumLatitudeNorth, latitude);
            minimumLongitudeWest = Math.min(minimumLongitudeWest, longitude);
            maximumLatitudeSouth = Math.max(maximumLatitudeSouth, latitude);
            maximumLongitudeEast = Math.max(maximumLongitudeEast, longitude);
        }

        return new VLGLatLngBounds(maximumLatitudeSouth, maximumLongitudeEast, minimumLatitudeNorth, minimumLongitudeWest);
    }

    public static final Parcelable.Creator<VLGLatLngBounds> CREATOR
            = new Parcelable.Creator<VLGLatLngBounds>() {
        public VLGLatLngBounds createFromParcel(Parcel in) {
            // Reads the edges in the same order writeToParcel writes them; the two methods must
            // change together.
            double latitudeNorth = in.readDouble();
            double longitudeEast = in.readDouble();
            double latitudeSouth = in.readDouble();
            double longitudeWest = in.readDouble();
            return new VLGLatLngBounds(latitudeNorth, longitudeEast, latitudeSouth, longitudeWest);
        }

        public VLGLatLngBounds[] newArray(int size) {
            return new VLGLatLngBounds[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitudeNorth);
        dest.writeDouble(longitudeEast);
        dest.writeDouble(latitudeSouth);
        dest.writeDouble(longitudeWest);
    }
}
