package app.core;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A touch-based gesture detector that tracks the active pointers, their centroid and the
 * distances between each pair of pointers for multi-pointer gestures.
 */
public abstract class TouchGestureDetector<L> extends BaseGestureDetector<L> {
    /**
     * Permitted actions for each pointer state.
     */
    public final PermittedActionsTable mStateTable = new PermittedActionsTable(11);
    /**
     * Identified pointers.
     */
    public final List<Integer> activePointerIds = new ArrayList<>();
    /**
     * Distances between each pair of active pointers.
     */
    public final HashMap<PointerPair, PointerDelta> pointerDeltas = new HashMap<>();
    /**
     * Size of the edge region. Pointers inside it put the gesture out of bounds.
     */
    public final float mEdgeSlop;
    /**
     * Last centroid.
     */
    public PointF mCentroid = new PointF();
    /**
     * Minimum distance each pair of pointers must keep for the gesture to stay valid.
     */
    public float mMinVelocity;
    /**
     * Latest display metrics including screen width and height.
     */
    public DisplayMetrics mDisplayMetrics;

	/**
	 * Create gesture detector.
	 *
	 * @param context  Context.
	 * @param callback Gesture manager.
	 */
	public TouchGestureDetector(final Context context, final GestureManager callback) {
		super(context, callback);
		// Scaled edge slop, in pixels for this density.
		mEdgeSlop = ViewConfiguration.get(context).getScaledEdgeSlop();
		resetDisplayMetrics();
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		boolean skipCurrentEvent = false;
		final int action = event.getActionMasked();

		if (action == MotionEvent.ACTION_DOWN) {
			// Metrics are re-read at every new gesture, so a rotation between gestures is picked
			// up.
			resetDisplayMetrics(); // at the start of a new gesture, reset current screen dimension
		}

		// The table is indexed by the pointers in the event and the pointers being tracked. It
		// returns the allowed actions packed into one long.
		long currentState = mStateTable.getPermittedActions(event.getPointerCount(), activePointerIds.size());

		// The permitted actions are packed one per byte; skip the event unless its action is one of them.
		final long actionLong = action;
		// When the whole value equals the action, the event is allowed at once. Otherwise bytes
		// are checked from lowest to highest until the remainder is zero. For example, 0x0502
		// allows ACTION_MOVE (2) and ACTION_POINTER_DOWN (5).
		if (actionLong != currentState) {
			skipCurrentEvent = true;
			for (; currentState != 0L; currentState >>= 8) {
				if ((currentState & 0xFF) == actionLong) {
					skipCurrentEvent = false;
					break;
				}
			}
		}
		// A move that lacks any tracked pointer means tracking is out of step with the event, so
		// it is treated as not permitted.
		if (!skipCurrentEvent && action == MotionEvent.ACTION_MOVE) {
			for (final Integer id : activePointerIds) {
				final int index = event.findPointerIndex(id);
				if (index == -1) {
					skipCurrentEvent = true;
					break;
				}
			}
		}

		// A rejected event ends any running gesture and discards all tracked pointers and
		// distances.
		if (skipCurrentEvent) {
			if (this instanceof TouchSlopTracker) {
				final TouchSlopTracker tracker = (TouchSlopTracker) this;
				if (tracker.active) {
					tracker.stopGesture();
				}
			}

			activePointerIds.clear();
			pointerDeltas.clear();
		}

		// ACTION_DOWN is recorded even when rejected, so tracking restarts cleanly after the reset
		// above.
		if (!skipCurrentEvent || action == MotionEvent.ACTION_DOWN) {
			switch (event.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_POINTER_DOWN:
					activePointerIds.add(event.getPointerId(event.getActionIndex()));
					break;
				case MotionEvent.ACTION_POINTER_UP:
				case MotionEvent.ACTION_UP:
					// The cast selects remove(Object), not remove(int index).
					activePointerIds.remove((Integer) event.getPointerId(event.getActionIndex()));
					break;
			}
		}

		{
			// The centroid is updated for every event, including rejected ones. A MotionEvent
			// always carries at least one pointer, so the division is by one or more.
			final int pointerCount = event.getPointerCount();
			float x = 0;
			float y = 0;
			for (int i = 0; i < pointerCount; ++i) {
				x += event.getX(i);
				y += event.getY(i);
			}
			mCentroid = new PointF(x / pointerCount, y / pointerCount);
		}

		if (skipCurrentEvent) {
			return false;
		}

		switch (action) {
			case MotionEvent.ACTION_MOVE:
				if (activePointerIds.size() < getRequiredPointerCount()) {
					// Not enough pointers yet.
					return false;
				}

				// Ignore events whose pressure dropped too much since the previous event.
				final float currentPressure = currentEvent.getPressure();
				final float previousPressure = previousEvent.getPressure();
				// Continues only while current pressure is above 67% of the previous value. For
				// example, 0.9 to 0.5 gives a ratio of about 0.56, so the event is ignored.
				if (currentPressure / previousPressure > 0.67f) {
					// Clear any old pointer distances before calculating new ones.
					pointerDeltas.clear();

					// Each unordered pair is visited once, so n pointers give n(n−1)/2 entries.
					// For example, 3 pointers give 3 entries.
					for (int i = 0; i < activePointerIds.size() - 1; ++i) {
						for (int j = i + 1; j < activePointerIds.size(); ++j) {
							final int pointerId0 = activePointerIds.get(i);
							final int pointerId1 = activePointerIds.get(j);

							final float previousX0 = previousEvent.getX(previousEvent.findPointerIndex(pointerId0));
							final float previousX1 = previousEvent.getX(previousEvent.findPointerIndex(pointerId1));

							final float previousY0 = previousEvent.getY(previousEvent.findPointerIndex(pointerId0));
							final float previousY1 = previousEvent.getY(previousEvent.findPointerIndex(pointerId1));

							final float x0 = currentEvent.getX(currentEvent.findPointerIndex(pointerId0));
							final float x1 = currentEvent.getX(currentEvent.findPointerIndex(pointerId1));

							final float y0 = currentEvent.getY(currentEvent.findPointerIndex(pointerId0));
							final float y1 = currentEvent.getY(currentEvent.findPointerIndex(pointerId1));

							// Each delta holds the vector from pointer0 to pointer1 in the
							// previous event and in the current event.
							final PointerDelta mPointerDistance = new PointerDelta(
									previousX1 - previousX0, previousY1 - previousY0, x1 - x0, y1 - y0);

							pointerDeltas.put(new PointerPair(pointerId0, pointerId1), mPointerDistance);
						}
					}

					// The short-circuit means onGestureTriggered runs only while every pointer is
					// within bounds.
					return !isOutOfBounds() && onGestureTriggered();
				}
		}

		return false;
	}

	@Override
	public boolean canHandle(final int state) {
		// A detector whose pointers are out of bounds declines any state the base class would
		// accept.
		return super.canHandle(state) && !this.isOutOfBounds();
	}

	/**
	 * Get the minimum required number of pointers for this gesture.
	 *
	 * @return Zero or a positive integer.
	 */
	public int getRequiredPointerCount() {
		return 2;
	}

	/**
	 * Get the number of active pointers.
	 *
	 * @return Zero or a positive integer.
	 */
	public int getPointerCount() {
		return activePointerIds.size();
	}

	/**
	 * Check if any active pointer lies within {@link #mEdgeSlop} pixels of the left, top,
	 * right or bottom screen edge, or if any pair of pointers is closer than
	 * {@link #mMinVelocity}.
	 *
	 * @return {@code true} if out of bounds, {@code false} otherwise.
	 * @see ViewConfiguration#getScaledEdgeSlop()
	 */
	public boolean isOutOfBounds() {
		// These are the right and bottom limits: the screen size minus the slop on that side.
		final float mLeftEdgeWidth = mDisplayMetrics.widthPixels - mEdgeSlop;
		final float mBottomEdgeHeight = mDisplayMetrics.heightPixels - mEdgeSlop;
		for (final int activeId : activePointerIds) {
			final int index = currentEvent.findPointerIndex(activeId);
			// Local coordinates are shifted by the first pointer's raw-minus-local offset to get
			// screen coordinates. A pointer whose index is past the pointer count counts as (0,
			// 0), which lies in the edge region.
			final float offsetX = currentEvent.getRawX() - currentEvent.getX();
			final float x = index < currentEvent.getPointerCount() ? currentEvent.getX(index) + offsetX : 0;
			final float offsetY = currentEvent.getRawY() - currentEvent.getY();
			final float y = index < currentEvent.getPointerCount() ? currentEvent.getY(index) + offsetY : 0;
			if (x < mEdgeSlop || y < mEdgeSlop || x > mLeftEdgeWidth || y > mBottomEdgeHeight) {
				return true;
			}
		}
		for (final PointerDelta pointerDelta : pointerDeltas.values()) {
			// mMinVelocity is compared here as a distance between pointers.
			if (pointerDelta.currentDistance < mMinVelocity) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Reloads {@link #mDisplayMetrics} from the window manager, or from the context resources
	 * when no window manager is available.
	 */
	public final void resetDisplayMetrics() {
		if (windowManager != null) {
			mDisplayMetrics = new DisplayMetrics();
			// Real metrics include system decoration areas, so they match raw screen coordinates.
			windowManager.getDefaultDisplay().getRealMetrics(mDisplayMetrics);
		} else {
			mDisplayMetrics = context.getResources().getDisplayMetrics();
		}
	}

	/**
	 * The base returns false, so a subclass must override this before a move can ever report a
	 * gesture.
	 */
	public boolean onGestureTriggered() {
		return false;
	}

	public void onReset() {
	}

}
