// Stand-in for ML Kit's Barcode (com.google.mlkit:barcode-scanning): the value the detector stand-in hands back.
// A test makes one with the raw value and the bounds (in the image's coordinates) it wants the code to see.
// Only the members the app calls, and the format constant it asks for.
package com.google.mlkit.vision.barcode;

import android.graphics.Rect;

public class Barcode {
    public static final int FORMAT_QR_CODE = 256;

    private final String rawValue;
    private final Rect boundingBox;

    public Barcode(String rawValue, Rect boundingBox) {
        this.rawValue = rawValue;
        this.boundingBox = boundingBox;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }

    public String getRawValue() {
        return rawValue;
    }
}
