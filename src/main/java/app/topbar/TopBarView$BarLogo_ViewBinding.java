/*
 * Binds a BarLogo's image child found in source and clears it on unbind. The one-argument form
 * searches the logo itself, and a missing child throws at construction.
 */
package app.topbar;

import android.view.View;
import android.widget.ImageView;

import app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TopBarView$BarLogo_ViewBinding implements Unbinder {
  private TopBarView.BarLogo target;

  public TopBarView$BarLogo_ViewBinding(TopBarView.BarLogo target) {
    this(target, target);
  }

  public TopBarView$BarLogo_ViewBinding(TopBarView.BarLogo target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.bar_logo_image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    TopBarView.BarLogo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any repeat call fail the check above.
    this.target = null;

    target.image = null;
  }
}
