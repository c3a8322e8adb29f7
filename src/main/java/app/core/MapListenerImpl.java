/*
 * Forwards one map's camera events to two listener groups on the delegate. Each loop walks a
 * snapshot, so a listener may unregister itself during dispatch.
 */
package app.core;

/**
 * Passes a map's camera events on to the screens' listeners kept on the delegate: the gesture
 * listeners (MapController) and the camera listeners (MapFragment).
 */
public class MapListenerImpl implements MapListener {
    public final BaseMapDelegate map;

    public MapListenerImpl(BaseMapDelegate map) {
        this.map = map;
    }

    @Override
    public void onCameraMoveStarted(int mode) {
        // The mode is dropped, and camera listeners are not told that a move started.
        for (MapGestureListener listener : map.listeners.snapshotGestureListeners()) {
            listener.onCameraMoveStarted();
        }
    }

    @Override
    public void onCameraMove() {
        for (MapGestureListener listener : map.listeners.snapshotGestureListeners()) {
            listener.onCameraMove();
        }
        // Gesture listeners are always told before camera listeners.
        for (CameraListener listener : map.cameraEvents.snapshot()) {
            listener.onCameraMove();
        }
    }

    @Override
    public void onCameraMoveCanceled() {
        // A cancelled move reaches only the camera listeners.
        for (CameraListener listener : map.cameraEvents.snapshot()) {
            listener.onCameraMoveCanceled();
        }
    }

    @Override
    public void onCameraIdle() {
        for (MapGestureListener listener : map.listeners.snapshotGestureListeners()) {
            listener.onCameraIdle();
        }
        for (CameraListener listener : map.cameraEvents.snapshot()) {
            listener.onCameraIdle();
        }
    }
}
