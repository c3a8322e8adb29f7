/*
 * Three callbacks, one for each stage of a camera move.
 */
package app.core;

/** Camera movement as the map screen follows it (the schedule-a-trip centre marker). */
public interface CameraListener {
    void onCameraMove();

    void onCameraIdle();

    void onCameraMoveCanceled();
}
