/*
 * Binds a BarButton's image and text children found in source and clears them again on unbind. The
 * one-argument constructor searches the button itself. A missing or wrongly typed child throws
 * during construction.
 */
package app.topbar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TopBarView$BarButton_ViewBinding implements Unbinder {
  private TopBarView.BarButton target;

  public TopBarView$BarButton_ViewBinding(TopBarView.BarButton target) {
    this(target, target);
  }

  public TopBarView$BarButton_ViewBinding(TopBarView.BarButton target, View source) {
    this.target = target;

    target.imageButton = Utils.findRequiredViewAsType(source, R.id.bar_button_image, "field 'imageButton'", ImageView.class);
    target.textButton = Utils.findRequiredViewAsType(source, R.id.bar_button_text, "field 'textButton'", TextView.class);
  }

  @Override
  public void unbind() {
    TopBarView.BarButton target = this.target;
    // unbind may run only once; the check here turns a second call into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageButton = null;
    target.textButton = null;
  }
}
