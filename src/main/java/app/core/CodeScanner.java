/*
 * Contract for a frame-by-frame code reader fed by CameraX image analysis; processing a frame may
 * fail with an ML Kit exception.
 */
package app.core;

import androidx.camera.core.ImageProxy;

import com.google.mlkit.common.MlKitException;

/**
 * Takes the camera's analysis frames; stop() ends the scanning and may be called more than once.
 */
public interface CodeScanner {
    void process(ImageProxy frame) throws MlKitException;

    void stop();
}
