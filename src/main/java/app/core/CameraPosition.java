/*
 * An immutable value with equality over target and zoom, so two positions match when both are
 * equal.
 */
package app.core;

/**
 * Where a map's camera looks: the target at the centre of the view and the zoom level. Every map
 * provider reports and takes its camera in this form.
 */
public class CameraPosition {
    public final LatLngPoint target;
    public final float zoom;

    public CameraPosition(LatLngPoint target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CameraPosition)) {
            return false;
        }
        CameraPosition other = (CameraPosition) o;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which matches
        // floatToIntBits in hashCode, so equal positions always hash alike.
        return Float.compare(zoom, other.zoom) == 0
                && (target == null ? other.target == null : target.equals(other.target));
    }

    @Override
    public int hashCode() {
        // A null target contributes 0, so positions with a null target differ only by the bits of
        // their zoom.
        return (target == null ? 0 : target.hashCode()) * 31 + Float.floatToIntBits(zoom);
    }

    @Override
    public String toString() {
        return "CameraPosition{target=" + target + ", zoom=" + zoom + "}";
    }
}
