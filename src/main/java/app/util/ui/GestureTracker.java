package app.util.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Detects various gestures on a view.
 */
public class GestureTracker extends View implements View.OnTouchListener {

    /**
     * Interface that must be implemented to receive calls about gestures.
     */
    public interface Listener {

        /**
         * Gesture to indicate a finger was dragged from the last position to current position
         *
         * @param deltaX the change in x
         * @param deltaY the change in y
         */
        void onDrag(float deltaX, float deltaY);

        /**
         * Gesture to indicate the dragging finger was lifted.
         */
        void onDragRelease();
    }

    private Listener listener;
    private float oldX;
    private float oldY;
    private boolean isDragging = false;

    public GestureTracker(Context context) {
        super(context);
    }

    public GestureTracker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Set the listener that will perform callbacks about gesture status.
     *
     * @param listener listener that will receive callback events or null to stop callbacks.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The touch listener is only installed while attached, so a detached view never reports
        // gestures.
        setOnTouchListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setOnTouchListener(null);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (listener == null) {
            return false;
        }
        // Masking drops the pointer index bits so multi-touch actions compare as their base
        // action.
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                // Raw screen coordinates are used so deltas stay stable even if the listener moves
                // this view while dragging.
                oldX = motionEvent.getRawX();
                oldY = motionEvent.getRawY();
                return true;
            }
            // A release without any move in between is a tap and produces no onDragRelease.
            case MotionEvent.ACTION_UP: {
                if (isDragging) {
                    listener.onDragRelease();
                }
                isDragging = false;
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                // Any move marks a drag, even a zero-length one.
                isDragging = true;
                final float newX = motionEvent.getRawX();
                final float newY = motionEvent.getRawY();
                final float dx = newX - oldX;
                final float dy = newY - oldY;
                listener.onDrag(dx, dy);
                // Equivalent to storing newX and newY; the next move reports only the change since
                // this event.
                oldX += dx;
                oldY += dy;
                return true;
            }
        }
        // Other actions such as cancel are not consumed, and isDragging stays set until the next
        // up.
        return false;
    }
}
