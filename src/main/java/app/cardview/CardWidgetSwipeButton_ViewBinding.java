/*
 * Looks up the five child views of CardWidgetSwipeButton by id inside a source view and stores
 * them in the widget's fields; unbind clears those fields again and can be used only once.
 */
package app.cardview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CardWidgetSwipeButton_ViewBinding implements Unbinder {
  private CardWidgetSwipeButton target;

  public CardWidgetSwipeButton_ViewBinding(CardWidgetSwipeButton target) {
    // The widget serves as its own root for the view lookups.
    this(target, target);
  }

  public CardWidgetSwipeButton_ViewBinding(CardWidgetSwipeButton target, View source) {
    this.target = target;

    // ButterKnife's findRequired lookups throw when the id is absent or the view has another type,
    // and the quoted field name appears in that error.
    target.enabledCaption = Utils.findRequiredViewAsType(source, R.id.enabled_caption, "field 'enabledCaption'", TextView.class);
    target.disabledCaption = Utils.findRequiredViewAsType(source, R.id.disabled_caption, "field 'disabledCaption'", TextView.class);
    target.background = Utils.findRequiredView(source, R.id.background, "field 'background'");
    target.thumb = Utils.findRequiredView(source, R.id.thumb, "field 'thumb'");
    target.thumbIcon = Utils.findRequiredViewAsType(source, R.id.thumb_icon, "field 'thumbIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    CardWidgetSwipeButton target = this.target;
    // A second unbind throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.enabledCaption = null;
    target.disabledCaption = null;
    target.background = null;
    target.thumb = null;
    target.thumbIcon = null;
  }
}
