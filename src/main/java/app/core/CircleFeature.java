/*
 * Mutable value holder for a circle to draw. The fields are public and are set together by the
 * constructor, with both colours as packed ints.
 */
package app.core;

/** A circle on the ground: centre, radius in metres, fill and border colours. */
public class CircleFeature {
    public LatLngPoint center;
    public double radius;
    public int fillColor;
    public int borderColor;

    public CircleFeature(LatLngPoint center, double radius, int fillColor, int borderColor) {
        this.center = center;
        this.radius = radius;
        this.fillColor = fillColor;
        this.borderColor = borderColor;
    }
}
