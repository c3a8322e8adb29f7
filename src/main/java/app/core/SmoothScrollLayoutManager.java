/*
 * A LinearLayoutManager whose H0 override builds its smooth scroller from the RecyclerView's own
 * context. It sets the scroller's a to the target position and passes it to I0. The scroller's f
 * returns 100 divided by the screen's densityDpi, so a 400 dpi screen gives 0.25.
 */
package app.core;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SmoothScrollLayoutManager extends LinearLayoutManager {

  public SmoothScrollLayoutManager(Context context, int orientation, boolean reverseLayout) {
    super(orientation, reverseLayout);
  }

  @Override
  public void H0(RecyclerView recyclerView, RecyclerView.y state, final int position) {
    RecyclerView.x smoothScroller = new androidx.recyclerview.widget.o_2(recyclerView.getContext()) {
      @Override public float f(DisplayMetrics displayMetrics) {
        float speed = 100f;
        return speed / displayMetrics.densityDpi;
      }
    };
    smoothScroller.a = position;
    I0(smoothScroller);
  }
}
