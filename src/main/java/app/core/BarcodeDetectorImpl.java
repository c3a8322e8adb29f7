/*
 * Runs barcode detection on an image frame through a remote detector handle and returns the
 * results as a SparseArray. detect copies the frame's size and rotation into a FrameInfo. It then
 * sends either the bitmap or the raw byte buffer to the handle, and uses an empty result when a()
 * is false or the remote call throws. release first waits on lock, then calls p() under the
 * handle's b monitor when g is set and a() holds.
 */
package app.core;

import android.graphics.Bitmap;
import android.os.RemoteException;
import android.util.SparseArray;

import java.nio.ByteBuffer;

public final class BarcodeDetectorImpl extends FrameDetector<DetectedBarcode> {
    public final com.google.android.gms.internal.vision.c1 detector;

    public BarcodeDetectorImpl(com.google.android.gms.internal.vision.c1 nativeDetector, DetectorOptions options) {
        detector = nativeDetector;
    }

    /**
     * Detects barcodes in the frame.
     *
     * @param frame frame to detect barcodes in
     * @return sparse array of detected barcodes, keyed by the hash of each barcode value
     */
    public final SparseArray<DetectedBarcode> detect(ImageFrame frame) {
        DetectedBarcode[] barcodes;
        FrameInfo frameInfo = new FrameInfo();
        frameInfo.width = frame.metadata.width;
        frameInfo.height = frame.metadata.height;
        frameInfo.rotation = frame.metadata.rotation;
        // id and timestamp are fixed at 0 for every call, whatever the frame carries.
        frameInfo.id = 0;
        frameInfo.timestamp = 0;
        // Bitmap frames go through o0; all other frames are read with getImageData and sent
        // through W.
        if (frame.bitmap != null) {
            com.google.android.gms.internal.vision.g1 nativeHandle = detector;
            Bitmap bitmap = frame.bitmap;
            if (!nativeHandle.a()) {
                barcodes = new DetectedBarcode[0];
            } else {
                try {
                    barcodes = ((com.google.android.gms.internal.vision.w0) nativeHandle.c()).o0(new RemoteObjectWrapper(bitmap), frameInfo);
                } catch (RemoteException e) {
                    barcodes = new DetectedBarcode[0];
                }
            }
            // A null array from o0 is treated as an internal error and throws, while an empty
            // array is returned as no barcodes.
            if (barcodes == null) {
                throw new IllegalArgumentException("Internal barcode detector error; check logcat output.");
            }
        } else {
            ByteBuffer imageData = frame.getImageData();
            com.google.android.gms.internal.vision.g1 nativeHandle = detector;
            if (!nativeHandle.a()) {
                barcodes = new DetectedBarcode[0];
            } else {
                try {
                    barcodes = ((com.google.android.gms.internal.vision.w0) nativeHandle.c()).W(new RemoteObjectWrapper(imageData), frameInfo);
                } catch (RemoteException e) {
                    barcodes = new DetectedBarcode[0];
                }
            }
        }
        // Keys are rawValue.hashCode(), and append replaces the value for a key already present,
        // so two barcodes with the same raw value leave only the later one.
        SparseArray<DetectedBarcode> sparseArray = new SparseArray<>(barcodes.length);
        for (DetectedBarcode barcode : barcodes) {
            sparseArray.append(barcode.rawValue.hashCode(), barcode);
        }
        return sparseArray;
    }

    /**
     * Releases the native detector if it is loaded.
     */
    public final void release() {
        // Waits until no other thread holds the detector lock.
        synchronized (lock) {
        }
        com.google.android.gms.internal.vision.g1 nativeHandle = detector;
        // The remote call is made while holding the handle's b monitor, and a RemoteException is
        // swallowed so that release does not propagate it.
        synchronized (nativeHandle.b) {
            if (nativeHandle.g != null) {
                try {
                    if (nativeHandle.a()) {
                        ((com.google.android.gms.internal.vision.w0) nativeHandle.c()).p();
                    }
                } catch (RemoteException e) {
                }
            }
        }
    }
}
