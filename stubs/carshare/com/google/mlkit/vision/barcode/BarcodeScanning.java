// Stand-in for ML Kit's bundled barcode detector (com.google.mlkit:barcode-scanning), whose native detector cannot
// run on the JVM. It decodes nothing by itself: each process() call hands back the next list of barcodes a test
// has fed with feed(...), or an empty list when nothing was fed. Only the members the app calls.
package com.google.mlkit.vision.barcode;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.List;

public class BarcodeScanning {

    /** Results fed by a test, handed out one per processed image, oldest first. */
    static final ArrayDeque<List<Barcode>> FED = new ArrayDeque<>();

    private BarcodeScanning() {
    }

    public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        // The options are ignored, so no format filter applies, unlike ML Kit's scanner.
        return new BarcodeScanner.StandIn();
    }

    public static BarcodeScanner getClient() {
        return new BarcodeScanner.StandIn();
    }

    /** Test side: the barcodes the next processed image is to give. */
    public static void feed(Barcode... barcodes) {
        synchronized (FED) {
            FED.add(Arrays.asList(barcodes));
        }
    }
}
