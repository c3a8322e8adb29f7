package app.core;

import android.view.View;

public class ViewOffsetHelper {
    public final View view;

    public int topOffset;
    public int leftOffset;

    public int initialTop;
    public int initialLeft;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    /**
     * Example: initialTop 100, current top 110 and topOffset 25 move the view by 15, to 125.
     */
    public void applyOffsets() {
        // Move the view by the difference between the wanted and the current offsets
        ViewCompat.l(view,
                topOffset - (view.getTop() - initialTop));
        ViewCompat.k(view,
                leftOffset - (view.getLeft() - initialLeft));
    }

    /**
     * Set the top offset for this {@link ViewOffsetHelper}'s view.
     *
     * @param offset the offset in px.
     * @return true if the offset has changed
     */
    public boolean setTopOffset(int offset) {
        // Setting the same offset again does nothing and returns false.
        if (topOffset != offset) {
            topOffset = offset;
            applyOffsets();
            return true;
        }
        return false;
    }
}
