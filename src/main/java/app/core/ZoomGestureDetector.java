/*
 * Detects two zoom gestures on top of ProgressiveGestureDetector: a two-finger pinch, and a double
 * tap followed by a one-finger vertical drag. Each touch event goes to the base detector and to
 * the double-tap detector, whose listener turns on isZooming and fixes focusPoint. onScale() turns
 * pointer positions into a span and a scale factor and reports begin and update to the
 * ZoomListener. onEnd() reports the end and leaves double-tap mode.
 */
package app.core;

import android.content.Context;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import java.util.HashSet;
import java.util.Set;

import app.core.a3;
import app.core.e60;

public class ZoomGestureDetector extends ProgressiveGestureDetector<ZoomGestureDetector.ZoomListener> {

    /**
     * onScale() passes 15 to canExecute() in double-tap mode and 1 for a pinch.
     */
    public static final Set<Integer> HANDLED_TYPES = new HashSet<>();

    static {
        HANDLED_TYPES.add(1);
        HANDLED_TYPES.add(15);
    }

    public final e60 doubleTapDetector;
    public float spanThreshold;
    public float initialSpan;
    public float spanDelta;
    public float currentSpan;
    public float lastSpan;
    public boolean isScaling;
    public boolean isZooming;
    public float scaleFactor;
    public float sumDx;
    public float sumDy;
    public PointF focusPoint;

    public ZoomGestureDetector(final Context context, a3 settings) {
        super(context, settings);

        GestureDetector.SimpleOnGestureListener listener = new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                // Only the down event of the second tap starts double-tap mode, fixing the focus
                // where that finger landed.
                if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    isZooming = true;
                    focusPoint = new PointF(e.getX(), e.getY());
                }
                return true;
            }
        };

        doubleTapDetector = new e60(context, listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getActionMasked();

        // In double-tap mode, a second finger or a cancel interrupts a started gesture, or just
        // leaves the mode if none has started. Lifting the finger before a gesture starts, as in a
        // plain double tap, also leaves the mode.
        if (isZooming) {

            if (action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_CANCEL)
                if (isInProgress)
                    interrupt();
                else
                    isZooming = false;

            if (!isInProgress && action == MotionEvent.ACTION_UP)
                isZooming = false;
        }
        boolean handled = super.onTouchEvent(event);
        handled |= ((e60.b) doubleTapDetector.a).a.onTouchEvent(event);
        return handled;
    }

    @Override
    public boolean onScale() {
        if (isInProgress && isZooming && getPointersCount() > 1) {
            // a second pointer ends the double-tap zoom
            onEnd();
            return false;
        }
        PointF focus = isZooming ? focusPoint : focalPoint;
        // Fingers at (100, 200) and (300, 200) around a focus at (200, 200) give sumDx 2 × 200 =
        // 400 and sumDy 0, so the pinch span is 400. Double-tap mode uses sumDy alone.
        sumDx = sumDy = 0;
        for (int x = 0; x < getPointersCount(); x++) {
            sumDx += Math.abs(currentEvent.getX(x) - focus.x);
            sumDy += Math.abs(currentEvent.getY(x) - focus.y);
        }

        sumDx *= 2;
        sumDy *= 2;

        currentSpan = isZooming ? sumDy : (float) Math.hypot(sumDx, sumDy);
        // Taken on the first call after reset() and then kept, so spanDelta is the change since
        // the gesture began.
        initialSpan = initialSpan != 0 ? initialSpan : currentSpan;
        spanDelta = Math.abs(initialSpan - currentSpan);

        // A pinch uses the plain span ratio, e.g. 400 / 320 = 1.25, and 1 when there is no earlier
        // span.
        float scaleFactor;
        if (isZooming) {
            // With the focus at y 500, a finger moving from 550 to 560 takes the span from 100 to
            // 120. Delta is half of 0.2, which is 0.1, so the downward move gives 1.1, and moving
            // back up gives about 0.917.
            boolean movingDown = (currentEvent.getY() < focusPoint.y && currentSpan < lastSpan) ||
                    (currentEvent.getY() > focusPoint.y && currentSpan > lastSpan);
            float delta = Math.abs(1 - (currentSpan / lastSpan)) * .5f;
            scaleFactor = lastSpan <= 0 ? 1 : movingDown ? 1 + delta : 1 - delta;
        } else
            scaleFactor = lastSpan > 0 ? currentSpan / lastSpan : 1;

        this.scaleFactor = scaleFactor;
        isScaling = scaleFactor < 1;

        boolean canZoom = false;
        // gestureStarted() runs only when onZoomBegin returns true; until then, each call retries
        // the begin check against spanThreshold. Once the gesture has started, every call returns
        // onZoomUpdate's result.
        if (isInProgress && currentSpan > 0)
            canZoom = listener.onZoomUpdate(this);
        else if (canExecute(isZooming ? 15 : 1) && spanDelta >= spanThreshold) {
            canZoom = listener.onZoomBegin(this);
            if (canZoom)
                gestureStarted();
        }

        lastSpan = currentSpan;
        return canZoom;
    }

    @Override
    public int getTouchType() {
        return isInProgress && !isZooming ? 2 : 1;
    }

    @Override
    public boolean canStart() {
        return super.canStart() || (!isZooming && getPointersCount() < 2);
    }

    @Override
    public void reset() {
        initialSpan = spanDelta = currentSpan = lastSpan = 0;
        scaleFactor = 1;
    }

    @Override
    public void onEnd() {
        super.onEnd();
        listener.onZoomEnd(this, velocityX, velocityY);
        isZooming = false;
    }

    @Override
    public Set<Integer> getTouchTypes() {
        return HANDLED_TYPES;
    }

    public interface ZoomListener {
        boolean onZoomBegin(ZoomGestureDetector detector);

        boolean onZoomUpdate(ZoomGestureDetector detector);

        void onZoomEnd(ZoomGestureDetector detector, float velocityX, float velocityY);
    }

    /**
     * A convenience class to extend when you only want to listen for a subset
     * of scaling-related events.
     */
    public static class SimpleZoomListener implements ZoomListener {
        @Override
        public boolean onZoomBegin(ZoomGestureDetector detector) {
            return true;
        }

        @Override
        public boolean onZoomUpdate(ZoomGestureDetector detector) {
            return false;
        }

        @Override
        public void onZoomEnd(ZoomGestureDetector detector, float velocityX, float velocityY) {
        }
    }

}
