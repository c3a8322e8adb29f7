/*
 * Looks up the root and bottom_sheet views under a source view and stores them in the target's
 * fields; the lookup fails if either view is missing or has another type. unbind clears both
 * fields and throws if called again.
 */
package app.bottomsheet;

import android.view.View;
import android.widget.LinearLayout;

import app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BottomSheetView_ViewBinding implements Unbinder {
  private BottomSheetView target;

  public BottomSheetView_ViewBinding(BottomSheetView target) {
    // With one argument, the target view is also where the lookup starts.
    this(target, target);
  }

  public BottomSheetView_ViewBinding(BottomSheetView target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", BottomSheetView.class);
    target.bottomSheetView = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheetView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BottomSheetView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.bottomSheetView = null;
  }
}
