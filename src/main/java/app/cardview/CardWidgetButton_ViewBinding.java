/*
 * Connects CardWidgetButton's icon, icon container, icon inset, caption and background fields to
 * views found by id in the source view. unbind clears them all again.
 */
package app.cardview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CardWidgetButton_ViewBinding implements Unbinder {
  private CardWidgetButton target;

  @UiThread
  public CardWidgetButton_ViewBinding(CardWidgetButton target) {
    this(target, target);
  }

  @UiThread
  public CardWidgetButton_ViewBinding(CardWidgetButton target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing from the source. The typed lookups also
    // throw on the wrong view type, so the button layout must contain all five ids.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.iconContainer = Utils.findRequiredView(source, R.id.icon_container, "field 'iconContainer'");
    target.iconInset = Utils.findRequiredView(source, R.id.icon_centering_inset_left, "field 'iconInset'");
    target.caption = Utils.findRequiredViewAsType(source, R.id.caption, "field 'caption'", TextView.class);
    target.background = Utils.findRequiredView(source, R.id.background, "field 'background'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CardWidgetButton target = this.target;
    // A second unbind throws, since the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.iconContainer = null;
    target.iconInset = null;
    target.caption = null;
    target.background = null;
  }
}
