package com.sysarel.customcomponents.extension

import androidx.core.graphics.ColorUtils

/**
 * True when this colour int is light, i.e. dark content (text, icons, spinners) reads better on
 * it than light content does. Alpha is ignored.
 */
val Int.isLightColor: Boolean
    get() = ColorUtils.calculateLuminance(this or 0xFF000000.toInt()) > 0.5
