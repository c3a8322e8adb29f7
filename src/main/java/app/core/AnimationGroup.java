/*
 * Starts and cancels a list of PropertyAnimator objects as one unit, giving each the shared start
 * delay, interpolator and listener before starting it. The running flag turns a repeated start, or
 * a cancel while idle, into a no-op. When a listener is set, all animators report to the single
 * listenerAdapter, which forwards only the first start and forwards the end once every animator
 * has ended.
 */
package app.core;

import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;

public class AnimationGroup {
    public final ArrayList<PropertyAnimator> animators = new ArrayList<>();
    public boolean running;
    /**
     * A negative value, such as the default -1, leaves each animator's own delay untouched.
     */
    public long startDelay = -1;
    public Interpolator interpolator;
    public AnimationCallbacks listener;

    public final AnimatorListener listenerAdapter = new AnimatorListener() {

        public boolean started = false;
        public int endedCount = 0;

        @Override
        public void onAnimationEnd(View view) {
            // With three animators, the first two ends only count up; the third forwards the end
            // and resets the counters for the next run.
            if (++endedCount == animators.size()) {
                if (listener != null) {
                    listener.onAnimationEnd(null);
                }
                endedCount = 0;
                started = false;
                running = false;
            }
        }

        @Override
        public void onAnimationStart(View view) {
            if (started) {
                return;
            }
            started = true;
            if (listener != null) {
                listener.onAnimationStart(null);
            }
        }
    };

    public void cancel() {
        if (!running) {
            return;
        }
        for (PropertyAnimator animator : animators) {
            animator.cancel();
        }
        running = false;
    }

    public void start() {
        if (running) {
            return;
        }
        for (PropertyAnimator animator : animators) {
            if (startDelay >= 0) {
                animator.setStartDelay(startDelay);
            }
            if (interpolator != null) {
                animator.setInterpolator(interpolator);
            }
            if (listener != null) {
                animator.setListener(listenerAdapter);
            }
            animator.start();
        }
        running = true;
    }
}
