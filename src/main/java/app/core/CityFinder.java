/*
 * Static holder for the loaded per-city texts; like any static field it reads null until it is
 * assigned.
 */
package app.core;

import com.melrivio.carshare.config.CityStrings;

/** The per-city texts shipped in res/raw/city_strings, set by AppInitializer. */
public final class CityFinder {

    public static CityStrings cityStrings;

    private CityFinder() {
    }
}
