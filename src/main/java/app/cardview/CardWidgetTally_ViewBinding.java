/*
 * Binds a CardWidgetTally's view fields to child views found by id under a source view, and clears
 * them again on unbind. Every lookup is optional, so a layout that lacks one of these ids leaves
 * that field null instead of failing.
 */
package app.cardview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CardWidgetTally_ViewBinding implements Unbinder {
  private CardWidgetTally target;

  public CardWidgetTally_ViewBinding(CardWidgetTally target) {
    // With no separate source, the widget itself is the root searched for the child ids.
    this(target, target);
  }

  public CardWidgetTally_ViewBinding(CardWidgetTally target, View source) {
    this.target = target;

    target.icon = Utils.findOptionalViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.captionMain = Utils.findOptionalViewAsType(source, R.id.caption_main, "field 'captionMain'", TextView.class);
    target.captionAddition = Utils.findOptionalViewAsType(source, R.id.caption_addition, "field 'captionAddition'", TextView.class);
    target.captionAdditionSmall = Utils.findOptionalViewAsType(source, R.id.caption_addition_small, "field 'captionAdditionSmall'", TextView.class);
    target.captionBottom = Utils.findOptionalViewAsType(source, R.id.caption_bottom, "field 'captionBottom'", TextView.class);
    target.captionExtra = Utils.findOptionalViewAsType(source, R.id.caption_extra, "field 'captionExtra'", TextView.class);
    target.captionImage = Utils.findOptionalViewAsType(source, R.id.caption_image, "field 'captionImage'", ImageView.class);
    // Plain findViewById with no type check, so frameBottom is null when the layout has no such
    // id.
    target.frameBottom = source.findViewById(R.id.frame_bottom);
  }

  @Override
  public void unbind() {
    CardWidgetTally target = this.target;
    // Unbinding works once only: the first call nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.captionMain = null;
    target.captionAddition = null;
    target.captionAdditionSmall = null;
    target.captionBottom = null;
    target.captionExtra = null;
    target.captionImage = null;
    target.frameBottom = null;
  }
}
