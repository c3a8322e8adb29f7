/*
 * Read-only map point that exposes its text fields, turns its separate latitude and longitude into
 * a Maps LatLng, and picks the pin and detail image URLs.
 */
package app.model;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;
import java.util.ArrayList;

public class PointOfInterest implements Serializable {
    private Integer id;
    private String type;
    private String title;
    private String description;
    private Double lon;
    private Double lat;
    private String address;
    private String city;
    private String zipCode;
    private String pinNormalImageURL;
    private ArrayList<String> images;


    public Integer getId() {
        return id;
    }

    /**
     * Both coordinates must be set, because the boxed values are unboxed here.
     */
    public LatLng getPosition() {
        return new LatLng(lat, lon);
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getAddress() {
        return address;
    }

    public String getPinImageUrl() {
        return pinNormalImageURL;
    }

    public String getDetailImageUrl() {
        // The first image in the list serves as the detail image; an empty list gives null.
        return images.size() > 0 ? images.get(0) : null;
    }
}
