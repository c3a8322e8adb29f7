/*
 * Looks up content_container in the view and assigns it to contentContainer. unbind clears that
 * field and the target, and a second unbind throws.
 */
package app.calrenor;

import android.view.View;
import android.widget.LinearLayout;

import app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CalreNorDashboardView_ViewBinding implements Unbinder {
  private CalreNorDashboardView target;

  public CalreNorDashboardView_ViewBinding(CalreNorDashboardView target) {
    this(target, target);
  }

  public CalreNorDashboardView_ViewBinding(CalreNorDashboardView target, View source) {
    this.target = target;

    // ButterKnife's required lookup throws if no view has that id or if the view is not a
    // LinearLayout.
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CalreNorDashboardView target = this.target;
    // Clearing target makes this binding single use; calling unbind again throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentContainer = null;
  }
}
