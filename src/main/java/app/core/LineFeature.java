/*
 * Data for one drawn line with its geometry and stroke style.
 */
package app.core;

import java.util.List;

/** A line: an encoded polyline (precision 6) or, without one, the outline of the rings. */
public class LineFeature extends MapItem {
    /**
     * Not set by the constructor, so it stays null unless assigned, and the rings are used.
     */
    public String polyline;
    public List<List<LatLngPoint>> rings;
    public float width;
    public int color;
    public String lineCap;

    public LineFeature(String id, List<List<LatLngPoint>> rings, float width, int color, String lineCap) {
        super(id);
        this.rings = rings;
        this.width = width;
        this.color = color;
        this.lineCap = lineCap;
    }
}
