/*
 * A fill map item made of rings of points, with an opacity and an RGB colour.
 */
package app.core;

import java.util.List;

/** A filled area: the first ring is the outline, the others are holes. */
public class FillFeature extends MapItem {
    public List<List<LatLngPoint>> rings;
    /**
     * GoogleLayerManager clamps the opacity to 0..1 and uses it in place of the colour's own
     * alpha.
     */
    public float opacity;
    public int color;

    public FillFeature(String id, List<List<LatLngPoint>> rings, float opacity, int color) {
        super(id);
        this.rings = rings;
        this.opacity = opacity;
        this.color = color;
    }
}
