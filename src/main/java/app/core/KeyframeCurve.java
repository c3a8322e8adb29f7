/*
 * Holds a piecewise-linear curve as sorted positions (mxValues) with matching values (mYValues).
 * valueAt interpolates between neighbouring points, and integrate adds the area of the partial
 * segment to the running total stored in derivatives. periodicValue treats that area as a phase
 * and feeds it into a waveform chosen by waveform. Both queries expect the positions to cover the
 * range they clamp to, since the neighbour lookup reads index idx2 - 1 and idx2.
 */
package app.core;

import java.util.Arrays;

public class KeyframeCurve {
    // accumulated area under the curve at each position
    public double[] derivatives;
    public float[] mYValues = {};
    public double[] mxValues = {};
    public int waveform;

    // Inserts a value at the given position, keeping positions sorted
    public void insertPoint(double pos, float value) {
        int len = mYValues.length + 1;
        int idx = Arrays.binarySearch(mxValues, pos);
        if (idx < 0) {
            idx = -idx - 1;
        }
        this.mxValues = Arrays.copyOf(this.mxValues, len);
        this.mYValues = Arrays.copyOf(this.mYValues, len);
        // Every insert swaps in a new all-zero array, so the area totals that integrate reads
        // start at zero after each insert.
        this.derivatives = new double[len];
        System.arraycopy(this.mxValues, idx, this.mxValues, idx + 1, (len - idx) - 1);
        this.mxValues[idx] = pos;
        this.mYValues[idx] = value;
    }

    // Linearly interpolated value at pos, with pos kept inside (0, 1)
    public double valueAt(double pos) {
        // Clamping into the open interval keeps pos off the end points, where binarySearch would
        // find an exact match.
        if (pos <= 0.0d) {
            pos = 1.0E-5d;
        } else if (pos >= 1.0d) {
            pos = 0.999999d;
        }
        // An exact match past index 0 returns the stored value, and a match at index 0 returns 0.
        int idx = Arrays.binarySearch(this.mxValues, pos);
        double ret = 0.0d;
        if (idx > 0) {
            ret = this.mYValues[idx];
        } else if (idx != 0) {
            int idx2 = (-idx) - 1;
            float[] values = this.mYValues;
            float v1 = values[idx2];
            double[] positions = this.mxValues;
            double dy = v1 - values[idx2 - 1];
            double x1 = positions[idx2];
            double slope = dy / (x1 - positions[idx2 - 1]);
            // Line through the two neighbours. Example with positions {0, 1} and values {1, 3}:
            // pos 0.25 gives idx2 = 1, slope 2, and 1 + 0.25 × 2 = 1.5.
            ret = (values[idx2 - 1] - (positions[idx2 - 1] * slope)) + (pos * slope);
        }
        return ret;
    }

    // Area under the curve from the start up to pos
    public double integrate(double pos) {
        double ret = 1.0d;
        if (pos < 0.0d) {
            pos = 0.0d;
        } else if (pos > 1.0d) {
            pos = 1.0d;
        }
        int idx = Arrays.binarySearch(this.mxValues, pos);
        if (idx > 0) {
            return 1.0d;
        }
        if (idx != 0) {
            int idx2 = (-idx) - 1;
            float[] values = this.mYValues;
            float v1 = values[idx2];
            double slope = (v1 - values[idx2 - 1]) / (this.mxValues[idx2] - this.mxValues[idx2 - 1]);
            double area = this.derivatives[idx2 - 1];
            double[] positions = this.mxValues;
            double v2 = values[idx2 - 1];
            // Stored total plus the exact integral of the line from the left neighbour to pos.
            // Example with the same points and derivatives[0] = 0: pos 0.5 gives 1 × 0.5 + (0.25 −
            // 0) × 2 / 2 = 0.75.
            ret = area + ((v2 - (positions[idx2 - 1] * slope)) * (pos - positions[idx2 - 1])) + ((((pos * pos) - (positions[idx2 - 1] * positions[idx2 - 1])) * slope) / 2.0d);
        } else {
            ret = 0.0d;
        }
        return ret;
    }


    // Given a location on the curve from 0 to 1 return the value of the curve at that position
    // The answer value range is from -1 to 1 or 0 to 1
    public double periodicValue(double x) {
        switch(this.waveform) {
            case 1:
                 // Square wave: +1 while the phase fraction is below 0.5, −1 above it, and 0 at
                 // exactly 0.5.
                 return Math.signum(0.5d - (integrate(x) % 1.0d));

            case 2:
                // Triangle wave: phase 0 gives 0, and phase 0.25 gives 1.
                return 1.0d - Math.abs(((1.0d + (integrate(x) * 4.0d)) % 4.0d) - 2.0d);

            case 3:
                // Rising sawtooth: phase 0 gives 0 and phase 0.25 gives 0.5; case 4 mirrors it.
                return ((1.0d + (integrate(x) * 2.0d)) % 2.0d) - 1.0d;

            case 4:
                return 1.0d - ((1.0d + (integrate(x) * 2.0d)) % 2.0d);

            case 5:
                return Math.cos(6.283185307179586d * integrate(x));

            case 6:
                // d is a triangle that starts at −1, so 1 − d² runs from 0 up to 1.
                double d = 1.0d - Math.abs(((integrate(x) * 4.0d) % 4.0d) - 2.0d);
                return 1.0d - (d * d);

            default:
                return Math.sin(6.283185307179586d * integrate(x));
        }
    }

    @Override
    public String toString() {
        // The positions are printed after "pos =" and the values after "period=".
        return StringBuilders.newBuilder("pos =").append(Arrays.toString(this.mxValues)).append(" period=").append(Arrays.toString(this.mYValues)).toString();
    }

}
