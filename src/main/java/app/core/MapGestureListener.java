/*
 * Callbacks for camera moves, with no detail on what started them.
 */
package app.core;

/** Camera movement as the map controller follows it. */
public interface MapGestureListener {
    void onCameraIdle();

    void onCameraMoveStarted();

    void onCameraMove();
}
