// Stand-in for MaterialShowcaseView (com.github.deano2390:MaterialShowcaseView), which is not served here: a view as
// the showcase's target, located on the screen when the showcase is laid out.
package uk.co.deanwild.materialshowcaseview.target;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

public class ViewTarget implements Target {
    private final View view;

    public ViewTarget(View view) {
        this.view = view;
    }

    @Override
    public Point getPoint() {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return new Point(location[0] + view.getWidth() / 2, location[1] + view.getHeight() / 2);
    }

    @Override
    public Rect getBounds() {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return new Rect(location[0], location[1], location[0] + view.getMeasuredWidth(), location[1] + view.getMeasuredHeight());
    }
}
