/*
 * When the filters bottom-sheet dialog is shown, this finds its sheet view and sets its behaviour
 * to expanded.
 */
package app.core;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.melrivio.carshare.filters.FiltersFragment;

/** Opens the filters sheet fully expanded when it is shown. */
public final class FiltersShowListener implements DialogInterface.OnShowListener {

    public final FiltersFragment fragment;

    public FiltersShowListener(FiltersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // design_bottom_sheet is the id of Material's sheet container inside a BottomSheetDialog.
        // The cast assumes that dialog type.
        final View sheet = ((BottomSheetDialog) dialog).findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (sheet != null) {
            // Without this, the sheet would open in the behaviour's default collapsed or peek
            // state.
            BottomSheetBehavior.from(sheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
