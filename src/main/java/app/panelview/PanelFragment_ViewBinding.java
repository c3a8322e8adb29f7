/*
 * Looks up five views of a PanelFragment by resource id in a source view hierarchy and assigns
 * them to its fields. unbind clears those fields and can run only once.
 */
package app.panelview;

import android.view.View;
import android.view.ViewGroup;

import app.R;
import app.topbar.TopBarView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PanelFragment_ViewBinding implements Unbinder {
  private PanelFragment target;

  public PanelFragment_ViewBinding(PanelFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, and the quoted field
    // name goes into that error message.
    target.root = Utils.findRequiredViewAsType(source, R.id.fragment_root, "field 'root'", ViewGroup.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar_panel, "field 'topbar'", TopBarView.class);
    target.panelView = Utils.findRequiredViewAsType(source, R.id.panel_view, "field 'panelView'", ViewGroup.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", ViewGroup.class);
    // exitArea is kept as a plain View, so no type is checked for it.
    target.exitArea = Utils.findRequiredView(source, R.id.exit_area, "field 'exitArea'");
  }

  @Override
  public void unbind() {
    PanelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of silently clearing again.
    this.target = null;

    target.root = null;
    target.topbar = null;
    target.panelView = null;
    target.contentContainer = null;
    target.exitArea = null;
  }
}
