/*
 * Looks up the settings row's caption, preview, edit caption and edit icon by id, checking that
 * each is present and of the expected type, and assigns them to the row's fields. unbind clears
 * them again and throws if it is called a second time.
 */
package app.cardview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CardWidgetSettingsButton_ViewBinding implements Unbinder {
  private CardWidgetSettingsButton target;

  public CardWidgetSettingsButton_ViewBinding(CardWidgetSettingsButton target) {
    this(target, target);
  }

  /**
   * The views are searched under source, which the one-argument constructor sets to the row
   * itself.
   */
  public CardWidgetSettingsButton_ViewBinding(CardWidgetSettingsButton target, View source) {
    this.target = target;

    target.labelCaption = Utils.findRequiredViewAsType(source, R.id.label_caption, "field 'labelCaption'", TextView.class);
    target.labelPreview = Utils.findRequiredViewAsType(source, R.id.label_preview, "field 'labelPreview'", TextView.class);
    target.editCaption = Utils.findRequiredViewAsType(source, R.id.button_edit_caption, "field 'editCaption'", TextView.class);
    target.editIcon = Utils.findRequiredViewAsType(source, R.id.button_edit_icon, "field 'editIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    CardWidgetSettingsButton target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelCaption = null;
    target.labelPreview = null;
    target.editCaption = null;
    target.editIcon = null;
  }
}
