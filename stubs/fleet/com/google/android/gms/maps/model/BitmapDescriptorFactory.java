// Stand-in for com.google.android.gms.maps.model.BitmapDescriptorFactory of play-services-maps (the
// real one needs the Play services renderer): wraps the bitmap the code draws.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() { }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        // Needs no MapsInitializer call first, unlike the real factory, which throws before
        // initialisation.
        return new BitmapDescriptor(image);
    }
}
