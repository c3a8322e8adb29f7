/*
 * Binds the QR intro's next button to PanelControllerQrIntro.buttonNext with ButterKnife and
 * clears it on unbind.
 */
package app.panelview;

import android.view.View;

import app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PanelControllerQrIntro_ViewBinding implements Unbinder {
  private PanelControllerQrIntro target;

  public PanelControllerQrIntro_ViewBinding(PanelControllerQrIntro target, View source) {
    this.target = target;

    // Throws with the quoted field name if the layout has no button_next view.
    target.buttonNext = Utils.findRequiredView(source, R.id.button_next, "field 'buttonNext'");
  }

  @Override
  public void unbind() {
    PanelControllerQrIntro target = this.target;
    // Unbinding twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonNext = null;
  }
}
