package com.sysarel.customcomponents.extension

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable

/**
 * Sets the color filter for the drawable using the provided color integer.
 * If the provided color integer is null, the color filter is cleared.
 *
 * @receiver Drawable - The drawable to which the color filter will be applied.
 * @param colorInt Int? - The color integer to be used for the color filter. If null, the color filter is cleared.
 */
fun Drawable.setColorFilter(colorInt: Int?) {
    // SRC_ATOP keeps the drawable's alpha and paints the color over it, so the shape stays and
    // only its color changes; null removes any filter.
    colorInt?.also { color ->
        this
            .setColorFilter(
                PorterDuffColorFilter(
                    color,
                    PorterDuff.Mode.SRC_ATOP
                )
            )
    } ?: this.setColorFilter(null)
}
