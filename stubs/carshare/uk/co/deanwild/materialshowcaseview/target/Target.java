// Stand-in for MaterialShowcaseView (com.github.deano2390:MaterialShowcaseView), which is not served here: what a
// showcase points at.
package uk.co.deanwild.materialshowcaseview.target;

import android.graphics.Point;
import android.graphics.Rect;

public interface Target {
    Point getPoint();

    Rect getBounds();
}
