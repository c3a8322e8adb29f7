/*
 * Callback interface through which a looked-up address text is delivered.
 */
package app.core;

/** Told the address found for a position (GeocodingHelper.reverseGeocode); "" when none was found. */
public interface AddressListener {
    void showAddress(String address);
}
