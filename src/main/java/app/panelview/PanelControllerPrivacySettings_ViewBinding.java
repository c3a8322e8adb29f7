/*
 * Connects four views of the privacy settings layout to PanelControllerPrivacySettings fields
 * through ButterKnife and clears them again on unbind. The binding remembers its target so that
 * unbind can null the same fields exactly once.
 */
package app.panelview;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class PanelControllerPrivacySettings_ViewBinding implements Unbinder {
  private PanelControllerPrivacySettings target;

  public PanelControllerPrivacySettings_ViewBinding(
      PanelControllerPrivacySettings target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent from source or
    // the view has the wrong type.
    target.containerPush = Utils.findRequiredViewAsType(source, R.id.privacy_settings_push, "field 'containerPush'", FrameLayout.class);
    target.captionTracking = Utils.findRequiredViewAsType(source, R.id.privacy_settings_tracking, "field 'captionTracking'", TextView.class);
    target.containerAnalytics = Utils.findRequiredViewAsType(source, R.id.privacy_settings_analytics, "field 'containerAnalytics'", FrameLayout.class);
    // Bound as a plain View, so any view type is accepted for this id.
    target.line = Utils.findRequiredView(source, R.id.privacy_settings_line, "field 'line'");
  }

  @Override
  public void unbind() {
    PanelControllerPrivacySettings target = this.target;
    // A second unbind throws instead of doing nothing, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerPush = null;
    target.captionTracking = null;
    target.containerAnalytics = null;
    target.line = null;
  }
}
