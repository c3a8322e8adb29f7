/*
 * Stops the enclosing NestedScrollView from scrolling while a finger drags on the view and
 * re-enables it when the finger lifts. Every event is still passed to the view itself.
 */
package app.core;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.melrivio.carshare.fragments.BottomSheetParkingFragment;

public class BottomSheetTouchListener implements View.OnTouchListener {

    /**
     * The fragment argument is not kept.
     */
    public BottomSheetTouchListener(BottomSheetParkingFragment fragment) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Assumes the scroll view is exactly three parents up; any other layout fails the
                // cast.
                NestedScrollView nestedScrollView = (NestedScrollView) v.getParent().getParent().getParent();
                nestedScrollView.setNestedScrollingEnabled(false);
                break;
            case MotionEvent.ACTION_UP:
                nestedScrollView = (NestedScrollView) v.getParent().getParent().getParent();
                nestedScrollView.setNestedScrollingEnabled(true);
                break;
        }
        v.onTouchEvent(event);
        return true;
    }
}
