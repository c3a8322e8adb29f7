/*
 * Attaches the damage list RecyclerView and the report button of a PanelControllerDamageList to
 * their views, and clears both fields again on unbind.
 */
package app.panelview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class PanelControllerDamageList_ViewBinding implements Unbinder {
  private PanelControllerDamageList target;

  /**
   * Each lookup throws IllegalStateException if the id is missing from source or the view found
   * has another type.
   */
  public PanelControllerDamageList_ViewBinding(PanelControllerDamageList target, View source) {
    this.target = target;

    target.damageList = Utils.findRequiredViewAsType(source, R.id.damageList, "field 'damageList'", RecyclerView.class);
    target.damageListButtonReport = Utils.findRequiredViewAsType(source, R.id.damageListButtonReport, "field 'damageListButtonReport'", PanelWidgetButton.class);
  }

  /**
   * Throws on a second call, because the first call clears target.
   */
  @Override
  public void unbind() {
    PanelControllerDamageList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.damageList = null;
    target.damageListButtonReport = null;
  }
}
