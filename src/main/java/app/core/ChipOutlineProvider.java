/*
 * Gives a view the outline of a chip's drawable, so the view's elevation shadow follows the chip's
 * shape.
 */
package app.core;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

public class ChipOutlineProvider extends ViewOutlineProvider {

    public final Chip chip;

    public ChipOutlineProvider(final Chip chip) {
        this.chip = chip;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void getOutline(View view, Outline outline) {

        // With no drawable, the outline is made fully transparent, which casts no shadow.
        if (chip.chipDrawable != null) {
            chip.chipDrawable.getOutline(outline);

        } else outline.setAlpha(0f);
    }
}
