/*
 * Callbacks for the camera's life cycle on any provider's map.
 */
package app.core;

/** Camera events from a provider's map, in the multimap layer's terms. */
public interface MapListener {
    /** mode: 1 gesture, 2 API animation, 3 developer animation. */
    void onCameraMoveStarted(int mode);

    /**
     * Called repeatedly while the camera is moving.
     */
    void onCameraMove();

    void onCameraMoveCanceled();

    void onCameraIdle();
}
