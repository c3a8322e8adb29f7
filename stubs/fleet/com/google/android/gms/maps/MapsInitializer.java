// Stand-in for com.google.android.gms.maps.MapsInitializer of play-services-maps (the real one
// loads the Play services renderer, which the JVM host lacks): nothing to initialise.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    private MapsInitializer() { }

    /**
     * Always ConnectionResult.SUCCESS (0).
     */
    public static synchronized int initialize(Context context) {
        return 0;
    }
}
