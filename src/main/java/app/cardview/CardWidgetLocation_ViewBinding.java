/*
 * Looks up the address and distance labels in the widget's view tree, assigns them to its fields,
 * and clears them again on unbind.
 */
package app.cardview;

import android.view.View;
import android.widget.TextView;

import app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CardWidgetLocation_ViewBinding implements Unbinder {
  private CardWidgetLocation target;

  public CardWidgetLocation_ViewBinding(CardWidgetLocation target) {
    this(target, target);
  }

  public CardWidgetLocation_ViewBinding(CardWidgetLocation target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not a TextView, so the
    // layout must contain both labels.
    target.labelAddress = Utils.findRequiredViewAsType(source, R.id.label_address, "field 'labelAddress'", TextView.class);
    target.labelDistance = Utils.findRequiredViewAsType(source, R.id.label_distance, "field 'labelDistance'", TextView.class);
  }

  @Override
  public void unbind() {
    CardWidgetLocation target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelAddress = null;
    target.labelDistance = null;
  }
}
