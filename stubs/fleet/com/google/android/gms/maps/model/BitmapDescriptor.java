// Stand-in for com.google.android.gms.maps.model.BitmapDescriptor of play-services-maps (the real
// one wraps a Play services object): holds the marker image.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * getBitmap exists only in this stub; the real BitmapDescriptor exposes no image.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
