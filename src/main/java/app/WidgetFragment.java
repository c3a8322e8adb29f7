/*
 * Keeps a layout listener on the fragment's parent view from onViewCreated to onDestroyView. The
 * listener records the parent's size whenever a layout changes it.
 */
package app;

import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * A fragment that follows the size of the view holding it: subclasses read it with getParentSize
 * and hear of each change through onParentLayoutChange.
 */
public abstract class WidgetFragment extends Fragment {

    private Point parentSize;
    private View parent;

    private final View.OnLayoutChangeListener parentLayoutListener =
            (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                int width = right - left;
                int height = bottom - top;
                // Only a change of size counts. The first layout always counts, because parentSize
                // starts null, but a move at the same size does not. Example: a parent moving from
                // (0,0,1080,600) to (0,100,1080,700) stays 1080x600, so no call is made.
                if (parentSize == null || parentSize.x != width || parentSize.y != height) {
                    parentSize = new Point(width, height);
                    onParentLayoutChange(parentSize);
                }
            };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A view with no ViewGroup parent gets no listener, so parentSize stays null and
        // onParentLayoutChange never runs.
        if (view.getParent() instanceof ViewGroup) {
            parent = (View) view.getParent();
            parent.addOnLayoutChangeListener(parentLayoutListener);
        }
    }

    @Override
    public void onDestroyView() {
        if (parent != null) {
            // Removed here so the parent stops reporting to a fragment whose view is gone.
            // parentSize is kept.
            parent.removeOnLayoutChangeListener(parentLayoutListener);
            parent = null;
        }
        super.onDestroyView();
    }

    /**
     * The parent's size as last laid out; null before its first layout.
     */
    protected Point getParentSize() {
        return parentSize;
    }

    protected void onParentLayoutChange(Point size) { }
}
