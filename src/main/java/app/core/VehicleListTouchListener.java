/*
 * A touch listener that switches nested scrolling off on the grandparent NestedScrollView while a
 * drag moves, and back on when it ends. Every event is handed to the touched view itself.
 */
package app.core;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.melrivio.carshare.fragments.BottomSheetParkingFragment;

/**
 * The parking sheet's vehicle list: the enclosing scroll view (two levels up) stops scrolling while the list is
 * dragged and scrolls again on ACTION_UP; every event is handed to the list itself and consumed.
 */
public final class VehicleListTouchListener implements View.OnTouchListener {
    public final BottomSheetParkingFragment fragment;

    public VehicleListTouchListener(BottomSheetParkingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP:
                ((NestedScrollView) view.getParent().getParent()).setNestedScrollingEnabled(true);
                break;
            // Scrolling is disabled on every move, so dragging the list does not scroll the outer
            // view.
            case MotionEvent.ACTION_MOVE:
                ((NestedScrollView) view.getParent().getParent()).setNestedScrollingEnabled(false);
                break;
        }
        // Only ACTION_UP turns scrolling back on. Returning true keeps the event from going
        // further up.
        view.onTouchEvent(motionEvent);
        return true;
    }
}
