/*
 * Connects CardWidgetInfoText's textView field to the TextView found by id in the source view, and
 * clears it on unbind.
 */
package app.cardview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CardWidgetInfoText_ViewBinding implements Unbinder {
  private CardWidgetInfoText target;

  @UiThread
  public CardWidgetInfoText_ViewBinding(CardWidgetInfoText target) {
    this(target, target);
  }

  @UiThread
  public CardWidgetInfoText_ViewBinding(CardWidgetInfoText target, View source) {
    this.target = target;

    // Throws if the id is missing from the source or the found view is not a TextView.
    target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardWidgetInfoText target = this.target;
    // A second unbind throws, since the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
