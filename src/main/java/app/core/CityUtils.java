/*
 * Reads a city's longitude from its position. A city without a position throws
 * NullPointerException.
 */
package app.core;

import com.melrivio.carshare.sdk.model.vlg.VlgCity;

/** Reading a city's place. */
public final class CityUtils {
    private CityUtils() {
    }

    public static double getLongitude(VlgCity city) {
        return city.getPosition().getLon();
    }
}
