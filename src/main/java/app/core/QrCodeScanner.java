/*
 * Hands camera frames to an ML Kit scanner set to QR codes only. process() drops frames while
 * stopped or busy. detect() works out the scan square for the upright image, marks the scanner
 * busy and starts detection with its success, failure and completion listeners. The busy flag is
 * cleared when the detection task completes, whether it succeeded or failed. stop() blocks later
 * frames and closes the detector.
 */
package app.core;

import android.content.Context;
import android.graphics.Rect;

import androidx.camera.core.ImageProxy;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.barcode.Barcode;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.common.InputImage;

import java.util.List;

/**
 * Feeds the camera's frames to ML Kit's barcode scanner (QR codes only). DispatchTask's success branch takes each
 * result list and looks the code up among the available vehicles; MultiTypeDispatcher's failure branch drops
 * errors. One frame is in the detector at a time: frames coming meanwhile are closed unread.
 */
public final class QrCodeScanner implements CodeScanner {
    public final Context context;
    public final ScanResultListener host;
    public final BarcodeScanner detector;
    /**
     * Where a code must lie, in the upright image: the centred square two thirds of the width wide, as
     * RectOverlayView draws it on the screen.
     */
    public final Rect scanArea = new Rect();
    /**
     * True from the start of detect() until its task completes. While it is true, process() drops
     * incoming frames.
     */
    public boolean busy;
    /**
     * Set once by stop() and never reset, so a stopped scanner processes no more frames.
     */
    public boolean stopped;

    public QrCodeScanner(Context context, ScanResultListener host) {
        this.context = context;
        this.host = host;
        this.detector = BarcodeScanning.getClient(
                new BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build());
    }

    @Override
    public void process(final ImageProxy frame) throws MlKitException {
        // A frame with no image cannot be analysed. Every dropped frame is closed so the camera
        // can deliver the next one.
        if (stopped || busy || frame.getImage() == null) {
            frame.close();
            return;
        }
        // The rotation is passed along so the detector reads the image upright.
        detect(InputImage.fromMediaImage(frame.getImage(), frame.getImageInfo().getRotationDegrees()))
                .addOnCompleteListener(new TaskDispatcher2(frame));
    }

    /**
     * Runs the detector on one image; the result goes to DispatchTask, a failure to MultiTypeDispatcher.
     */
    public Task<List<Barcode>> detect(InputImage image) {
        // At 90 or 270 degrees the upright image has width and height swapped.
        boolean sideways = image.getRotationDegrees() == 90 || image.getRotationDegrees() == 270;
        int width = sideways ? image.getHeight() : image.getWidth();
        int height = sideways ? image.getWidth() : image.getHeight();
        int size = width * 2 / 3;
        // Example: a 640x480 image rotated 90 degrees is 480 wide and 640 high upright. Size is
        // 320, giving the square (80, 160, 400, 480).
        scanArea.set((width - size) / 2, (height - size) / 2, (width + size) / 2, (height + size) / 2);
        // Set before the detector starts, so a frame arriving during detection is dropped.
        busy = true;
        return detector.process(image)
                .addOnSuccessListener(new DispatchTask(this))
                .addOnFailureListener(new MultiTypeDispatcher(this))
                .addOnCompleteListener(task -> busy = false);
    }

    @Override
    public void stop() {
        // The flag is set first, so frames that arrive after this are closed without reaching the
        // detector.
        stopped = true;
        detector.close();
    }
}
