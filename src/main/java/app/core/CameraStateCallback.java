/*
 * Receives camera device open, disconnect, error and close events, and takes no action for any of
 * them.
 */
package app.core;

import android.hardware.camera2.CameraDevice;

public final class CameraStateCallback extends CameraDevice.StateCallback {
    @Override
    public void onOpened(CameraDevice cameraDevice) {

    }

    @Override
    public void onDisconnected(CameraDevice cameraDevice) {

    }

    @Override
    public void onError(CameraDevice cameraDevice, int i) {

    }

    @Override
    public void onClosed(CameraDevice camera) {

    }
}
