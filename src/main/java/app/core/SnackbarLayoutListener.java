/*
 * Global layout listener that shifts the booking snackbar up whenever it would overlap a visible
 * bottom sheet.
 */
package app.core;

import android.view.View;
import android.view.ViewTreeObserver;

import com.blueduck.app.R;
import com.google.android.material.snackbar.Snackbar;
import com.melrivio.carshare.activities.MainActivity;

/**
 * Keeps the reservation bar (the indefinite snackbar of a booking) just above the bottom sheet: after each layout
 * its bottom edge is moved up to the sheet's top edge, never below where the snackbar itself puts it.
 */
public final class SnackbarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MainActivity activity;
    public final Snackbar.SnackbarLayout snackbarLayout;

    public SnackbarLayoutListener(MainActivity activity, Snackbar.SnackbarLayout snackbarLayout) {
        this.activity = activity;
        this.snackbarLayout = snackbarLayout;
    }

    @Override
    public void onGlobalLayout() {
        View sheet = activity.findViewById(R.id.bottom_sheet);
        // With no sheet, or a sheet that is not visible, the bar returns to its own position.
        if (sheet == null || sheet.getVisibility() != View.VISIBLE) {
            snackbarLayout.setTranslationY(0f);
            return;
        }
        // getTop ignores translation, so each layout pass measures from the untranslated position
        // and the shifts do not add up.
        float barBottom = snackbarLayout.getTop() + snackbarLayout.getHeight();
        // Example: top 1000 and height 100 give a bottom of 1100; a sheet at y 900 gives -200,
        // moving the bar up 200, while a sheet at y 1200 gives min(0, 100) = 0.
        snackbarLayout.setTranslationY(Math.min(0f, sheet.getY() - barBottom));
    }
}
