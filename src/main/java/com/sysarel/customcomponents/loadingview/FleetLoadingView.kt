/*
 * A loading overlay that inflates its layout and starts hidden. showProgress fades a background
 * view toward half opacity and plays a Lottie animation; hideProgress fades it back to transparent
 * and cancels the animation. Both fades go through one helper that drives the background alpha
 * with a ValueAnimator.
 */
package com.sysarel.customcomponents.loadingview

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.sysarel.customcomponents.R
import com.sysarel.customcomponents.extension.hide
import com.sysarel.customcomponents.extension.show

class FleetLoadingView : ConstraintLayout {

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.fleet_loading_screen, this)
        // Both constructors hide the view, so it appears only after showProgress.
        hide()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        inflate(context, R.layout.fleet_loading_screen, this)
        hide()
    }

    /**
     * Shows the [FleetLoadingView], animates the background alpha towards semi-opaque and
     * starts playing the loading animation.
     */
    fun showProgress() {
        show()
        val alphaBackground = findViewById<ConstraintLayout>(R.id.alphaBackground)
        // Starting from the current alpha lets a fade continue from wherever an earlier one
        // stopped, e.g. from 0.2 up to 0.5 rather than jumping back to 0.
        animateAlpha(alphaBackground.alpha, MAX_ALPHA)
        findViewById<LottieAnimationView>(R.id.loadingAnimation).playAnimation()
    }

    /**
     * Hides the [FleetLoadingView], animates the background alpha to transparent and cancels
     * the loading animation.
     */
    fun hideProgress() {
        hide()
        val alphaBackground = findViewById<ConstraintLayout>(R.id.alphaBackground)
        animateAlpha(alphaBackground.alpha, MIN_ALPHA)
        findViewById<LottieAnimationView>(R.id.loadingAnimation).cancelAnimation()
    }

    /**
     * Animates the background alpha from [startAlpha] to [endAlpha] over [ANIMATION_DURATION].
     */
    private fun animateAlpha(startAlpha: Float, endAlpha: Float) {
        ValueAnimator.ofFloat(startAlpha, endAlpha).apply {
            duration = ANIMATION_DURATION
            addUpdateListener {
                val alphaBackground = findViewById<ConstraintLayout>(R.id.alphaBackground)
                // ofFloat guarantees animatedValue is a Float, so the cast holds.
                alphaBackground.alpha = it.animatedValue as Float
            }
            start()
        }
    }

    companion object {
        /**
         * Duration in milliseconds.
         */
        private const val ANIMATION_DURATION = 333L
        private const val MIN_ALPHA = 0f
        private const val MAX_ALPHA = 0.5f
    }
}
