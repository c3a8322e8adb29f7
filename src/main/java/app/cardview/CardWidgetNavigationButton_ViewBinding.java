/*
 * Looks up the two icons and the caption in the button's view tree, assigns them to its fields,
 * and clears them on unbind.
 */
package app.cardview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CardWidgetNavigationButton_ViewBinding implements Unbinder {
  private CardWidgetNavigationButton target;

  public CardWidgetNavigationButton_ViewBinding(CardWidgetNavigationButton target) {
    this(target, target);
  }

  public CardWidgetNavigationButton_ViewBinding(CardWidgetNavigationButton target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or has another type, so the layout needs both
    // ImageViews and the TextView.
    target.iconLeft = Utils.findRequiredViewAsType(source, R.id.icon_left, "field 'iconLeft'", ImageView.class);
    target.iconRight = Utils.findRequiredViewAsType(source, R.id.icon_right, "field 'iconRight'", ImageView.class);
    target.caption = Utils.findRequiredViewAsType(source, R.id.caption, "field 'caption'", TextView.class);
  }

  @Override
  public void unbind() {
    CardWidgetNavigationButton target = this.target;
    // The target is dropped first, so unbind works once and a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconLeft = null;
    target.iconRight = null;
    target.caption = null;
  }
}
