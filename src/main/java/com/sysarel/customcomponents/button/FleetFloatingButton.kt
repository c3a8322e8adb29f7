/*
 * Floating action button that animates its background tint when enabled or disabled and swaps the
 * icon tint to match. The constructors capture the color to return to. Each setEnabled call then
 * starts a new animation toward that color or toward the inactive one, and passes the flag on to
 * the base class.
 */
package com.sysarel.customcomponents.button

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.core.graphics.ColorUtils
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.sysarel.customcomponents.R
import com.sysarel.customcomponents.extension.colorRes

class FleetFloatingButton : FloatingActionButton {
    /**
     * Primary by default, replaced by a set support tint and then by a set background tint, so the
     * last non-null one wins.
     */
    private var initialBackgroundColor: Int

    constructor(context: Context) : super(context) {
        initialBackgroundColor = context.colorRes(R.color.primary)
        supportBackgroundTintList?.apply { initialBackgroundColor = defaultColor }
        backgroundTintList?.apply { initialBackgroundColor = defaultColor }
    }

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes) {
        initialBackgroundColor = context.colorRes(R.color.primary)
        supportBackgroundTintList?.apply { initialBackgroundColor = defaultColor }
        backgroundTintList?.apply { initialBackgroundColor = defaultColor }
    }

    override fun setEnabled(enabled: Boolean) {
        supportImageTintList = if (enabled) {
            animateBackgroundColorChange(initialBackgroundColor)
            null
        } else {
            animateBackgroundColorChange(context.colorRes(R.color.fab_inactive_background))
            ColorStateList.valueOf(context.colorRes(R.color.fab_inactive_icon))
        }
        super.setEnabled(enabled)
    }

    private fun animateBackgroundColorChange(afterColor: Int) {
        val animator = ValueAnimator.ofFloat(MIN_ALPHA, MAX_ALPHA)
        var blendedColor: Int
        // Falls back to the target color when no tint is set, so every frame then draws that same
        // color.
        var lastColorStateList = supportBackgroundTintList ?: ColorStateList.valueOf(afterColor)

        animator.apply {
            duration = ANIMATION_DURATION_MILLISECONDS
            removeAllUpdateListeners()
            // Blends from the previous frame's color, not the first one, so once any frame has run
            // the tint is already past halfway at fraction 0.5; fraction 1 gives afterColor
            // exactly.
            addUpdateListener {
                blendedColor = ColorUtils.blendARGB(
                    lastColorStateList.defaultColor,
                    afterColor,
                    it.animatedValue as Float
                )
                lastColorStateList = ColorStateList.valueOf(blendedColor)
                supportBackgroundTintList =
                    ColorStateList.valueOf(blendedColor)
            }
            cancel()
            start()
        }
    }

    companion object {
        private const val ANIMATION_DURATION_MILLISECONDS = 333L
        private const val MIN_ALPHA = 0f
        private const val MAX_ALPHA = 1f
    }
}
