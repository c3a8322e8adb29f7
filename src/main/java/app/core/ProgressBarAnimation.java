/*
 * Animation that writes an interpolated value into a progress bar on each frame. It uses no
 * transformation of its own, and its duration is fixed at construction to DURATION_MS.
 */
package app.core;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

/** Moves a progress bar from one value to another while it runs (cancel() stops it). */
public final class ProgressBarAnimation extends Animation {

    /** Long enough to cover a booking request (the API client's timeouts are of this order). */
    public static final long DURATION_MS = 15000L;

    public final ProgressBar progressBar;
    public final float from;
    public final float to;

    public ProgressBarAnimation(ProgressBar progressBar, float from, float to) {
        this.progressBar = progressBar;
        this.from = from;
        this.to = to;
        // The duration can still be changed with setDuration after construction.
        setDuration(DURATION_MS);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // Linear between from and to. For example, 0 to 100 at interpolatedTime 0.5 gives 50. The
        // int cast truncates, so 49.9 becomes 49.
        progressBar.setProgress((int) (from + (to - from) * interpolatedTime));
    }
}
