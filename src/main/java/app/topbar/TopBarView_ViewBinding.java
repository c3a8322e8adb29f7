/*
 * Binds TopBarView's background view from source and clears it on unbind. The one-argument
 * constructor uses the bar as both target and source. A missing background view throws at bind
 * time, and a second unbind throws.
 */
package app.topbar;

import android.view.View;

import app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TopBarView_ViewBinding implements Unbinder {
  private TopBarView target;

  public TopBarView_ViewBinding(TopBarView target) {
    this(target, target);
  }

  public TopBarView_ViewBinding(TopBarView target, View source) {
    this.target = target;

    target.background = Utils.findRequiredView(source, R.id.background, "field 'background'");
  }

  @Override
  public void unbind() {
    TopBarView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.background = null;
  }
}
