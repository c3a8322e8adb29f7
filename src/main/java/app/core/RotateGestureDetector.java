package app.core;

import android.content.Context;
import android.graphics.PointF;

import java.util.HashSet;
import java.util.Set;

/**
 * The rotate gesture detector
 */
public class RotateGestureDetector extends MultiPointerGestureDetector<RotateGestureDetector.RotateListener> {

    /**
     * Only a two-pointer gesture is supported.
     */
    public static final Set<Integer> supportedPointerCounts = new HashSet<>();

    static {
        supportedPointerCounts.add(2);
    }

    /**
     * The absolute accumulated angle, in degrees, must reach minAngle before the gesture can
     * begin; at 0 any rotation starts it.
     */
    public float minAngle;
    public float accumulatedAngle;
    public float angleDelta;

    public RotateGestureDetector(Context context, GesturesManager checker) {
        super(context, checker);
    }

    @Override
    public boolean checkPointerCount(int pointerCount) {
        // Adds the angle threshold to the base pointer-count check.
        return Math.abs(accumulatedAngle) >= minAngle && super.checkPointerCount(pointerCount);
    }

    /**
     * Responsible to detect a two pointer rotation gesture.
     *
     * @return true if detected, false otherwise
     */
    @Override
    public boolean detectRotation() {
        PointF pPrimC = pointers.get(0);
        PointF pSecC = pointers.get(1);

        PointerPair p1 = new PointerPair(pPrimC, pSecC);
        PointerDelta d1 = pointerDistances.get(p1);

        // Calculate the angle
        double rad = Math.atan2(d1.currentY, d1.currentX) - Math.atan2(d1.previousY, d1.previousX);
        float angle = angleDelta = (float) Math.toDegrees(Math.atan2(Math.sin(rad), Math.cos(rad)));
        // Accumulates before the gesture starts as well, so small moves add up to the threshold
        // until reset.
        accumulatedAngle += angle;

        // gesture already in progress: report the rotation
        if (isInProgress && angle != 0.0f) {
            return listener.onRotate(this, angle, accumulatedAngle);
        }

        // rotation not large enough yet
        if (!checkPointerCount(2)) {
            return false;
        }

        // start the gesture if the listener accepts it
        if (listener.onRotateBegin(this)) {
            gestureStarted();
            return true;
        }

        return false;
    }

    @Override
    public void reset() {
        // Clears only the accumulated angle; angleDelta keeps its last value.
        accumulatedAngle = 0;
    }

    @Override
    public void applyVelocity() {
        super.applyVelocity();

        // No rotation in the last event means no fling, so the angular velocity also comes out as
        // 0.
        if (angleDelta == 0) {
            velocityX = 0;
            velocityY = 0;
        }
        // Angular speed around the focal point: focal (0,100), vx 500 and vy 0 give 50000 / 10000
        // = 5.
        double a1 = focalPoint.y * velocityX + velocityY * focalPoint.x;
        double b1 = Math.pow(focalPoint.x, 2) + Math.pow(focalPoint.y, 2);
        float velocity = Math.abs((float) (a1 / b1));

        // Takes its sign from the direction of the last rotation step.
        if (angleDelta < 0) {
            velocity *= -1;
        }

        listener.onRotateEnd(this, velocityX, velocityY, velocity);
    }

    @Override
    public Set<Integer> getSupportedPointerCounts() {
        return supportedPointerCounts;
    }

    /**
     * The listener which listens to events fired by the rotate gesture detector.
     */
    public interface RotateListener {

        /**
         * Called when the user has started a two finger rotation.
         *
         * @param detector the gesture detector that fired the callback
         * @return true if it was consumed, false otherwise
         */
        boolean onRotateBegin(RotateGestureDetector detector);

        /**
         * Called when the rotation has ended.
         *
         * @param detector        the gesture detector that fired the callback
         * @param velocityX       the x velocity
         * @param velocityY       the y velocity
         * @param angularVelocity the signed angular velocity
         */
        void onRotateEnd(RotateGestureDetector detector, float velocityX, float velocityY, float angularVelocity);

        /**
         * Called while the user is rotating with two fingers.
         *
         * @param detector      the gesture detector that fired the callback
         * @param angle         the angle rotated since the last event
         * @param totalAngle    the angle rotated since the gesture started
         * @return true if it was consumed, false otherwise
         */
        boolean onRotate(RotateGestureDetector detector, float angle, float totalAngle);

    }

    /**
     * An empty implementation of the RotateListener.
     * <p>
     * Override the methods you need in your class to get an event when the event was triggered.
     */
    public static class NoOpRotateListener implements RotateListener {

        /**
         * Returning false means the gesture never begins.
         */
        @Override
        public boolean onRotateBegin(RotateGestureDetector detector) {
            return false;
        }

        @Override
        public void onRotateEnd(RotateGestureDetector detector, float velocityX, float velocityY, float angularVelocity) {
        }

        @Override
        public boolean onRotate(RotateGestureDetector detector, float angle, float totalAngle) {
            return false;
        }

    }
}
