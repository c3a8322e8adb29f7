/*
 * Binds the three tile buttons of a CardWidgetTileButtons by id and clears them on unbind. Each
 * lookup is required, so a layout missing an id, or holding a view of another type under it, makes
 * binding throw.
 */
package app.cardview;

import android.view.View;

import app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CardWidgetTileButtons_ViewBinding implements Unbinder {
  private CardWidgetTileButtons target;

  public CardWidgetTileButtons_ViewBinding(CardWidgetTileButtons target) {
    this(target, target);
  }

  public CardWidgetTileButtons_ViewBinding(CardWidgetTileButtons target, View source) {
    this.target = target;

    target.button0 = Utils.findRequiredViewAsType(source, R.id.button_0, "field 'button0'", CardWidgetTileButtons.TileButton.class);
    target.button1 = Utils.findRequiredViewAsType(source, R.id.button_1, "field 'button1'", CardWidgetTileButtons.TileButton.class);
    target.button2 = Utils.findRequiredViewAsType(source, R.id.button_2, "field 'button2'", CardWidgetTileButtons.TileButton.class);
  }

  @Override
  public void unbind() {
    CardWidgetTileButtons target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button0 = null;
    target.button1 = null;
    target.button2 = null;
  }
}
