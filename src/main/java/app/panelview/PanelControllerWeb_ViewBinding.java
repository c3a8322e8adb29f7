/*
 * Links PanelControllerWeb's web and loadingIndicator fields to views found by id under a given
 * root view, and clears them again on unbind. The binding keeps its target until unbind, which
 * lets it detect a second unbind.
 */
package app.panelview;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PanelControllerWeb_ViewBinding implements Unbinder {
  private PanelControllerWeb target;

  public PanelControllerWeb_ViewBinding(PanelControllerWeb target, View source) {
    this.target = target;

    // Throws at construction if the id is missing or the view is of another type; the quoted field
    // name goes into the message.
    target.web = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'web'", WebView.class);
    target.loadingIndicator = Utils.findRequiredViewAsType(source, R.id.web_progress_bar, "field 'loadingIndicator'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    PanelControllerWeb target = this.target;
    // Setting target to null right after this check makes any second unbind fail loudly rather
    // than silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web = null;
    target.loadingIndicator = null;
  }
}
