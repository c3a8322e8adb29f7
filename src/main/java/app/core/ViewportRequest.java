/*
 * A plain mutable holder with public fields. Nothing is validated, and id stays null until
 * something assigns it.
 */
package app.core;

/**
 * An area of the map kept in view (schedule-a-trip): the camera centre, the view's size in pixels
 * and the padding; id is set once the map registers it.
 */
public class ViewportRequest {
    public String id;
    public LatLngPoint center;
    public int width;
    public int height;
    public float padding;
}
