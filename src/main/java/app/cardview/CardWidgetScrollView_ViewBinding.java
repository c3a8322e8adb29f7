/*
 * Connects a CardWidgetScrollView to its inflated child views. Each field is looked up by id under
 * the source view and assigned, the border height dimension is read from resources, and the two
 * border strips get click listeners that call the scroll-up and scroll-down methods. unbind
 * reverses this by clearing the fields and removing the listeners, and it may be called only once.
 */
package app.cardview;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import app.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CardWidgetScrollView_ViewBinding implements Unbinder {

  private CardWidgetScrollView target;

  /**
   * The clickable border views are kept here so unbind can remove their listeners after the
   * target's fields are cleared.
   */
  private View borderTopClickable;
  private View borderBottomClickable;

  /**
   * Searches the target itself, as when a view binds its own children.
   */
  public CardWidgetScrollView_ViewBinding(CardWidgetScrollView target) {
    this(target, target);
  }

  public CardWidgetScrollView_ViewBinding(final CardWidgetScrollView target, View source) {
    this.target = target;

    // The required lookups throw if an id is absent, and the typed form also throws if the view
    // has the wrong class, so a layout missing any of these views fails at bind time.
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    View borderTop = Utils.findRequiredView(source, R.id.border_top, "field 'borderTop' and method 'onClickScrollUp'");
    target.borderTop = borderTop;
    borderTopClickable = borderTop;
    // A debouncing listener, so taps in quick succession don't each start a separate scroll.
    borderTop.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickScrollUp();
      }
    });
    target.borderTopIcon = Utils.findRequiredView(source, R.id.border_top_icon, "field 'borderTopIcon'");
    View borderBottom = Utils.findRequiredView(source, R.id.border_bottom, "field 'borderBottom' and method 'onClickScrollDown'");
    target.borderBottom = borderBottom;
    borderBottomClickable = borderBottom;
    borderBottom.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickScrollDown();
      }
    });
    target.borderBottomIcon = Utils.findRequiredView(source, R.id.border_bottom_icon, "field 'borderBottomIcon'");
    target.scrollBar = Utils.findRequiredView(source, R.id.scroll_bar, "field 'scrollBar'");

    Resources res = source.getContext().getResources();
    target.borderHeight = res.getDimension(R.dimen.card_scroll_border_height);
  }

  @Override
  public void unbind() {
    CardWidgetScrollView target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentContainer = null;
    target.scrollView = null;
    target.borderTop = null;
    target.borderTopIcon = null;
    target.borderBottom = null;
    target.borderBottomIcon = null;
    target.scrollBar = null;

    borderTopClickable.setOnClickListener(null);
    borderTopClickable = null;
    borderBottomClickable.setOnClickListener(null);
    borderBottomClickable = null;
  }
}
