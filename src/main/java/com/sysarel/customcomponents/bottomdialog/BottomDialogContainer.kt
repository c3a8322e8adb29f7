/*
 * Shows bottom-sheet style content in a FrameLayout docked to the bottom of its parent, with a
 * card background, elevation and a bottom margin. show and hide either switch visibility at once
 * through the show/hide view extensions, or first run a slide-up or slide-down view animation and
 * switch only when it ends. The private animate helper loads the animation resource, overrides its
 * duration and passes start and end callbacks through.
 */
package com.sysarel.customcomponents.bottomdialog

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.annotation.AnimRes
import com.sysarel.customcomponents.R
import com.sysarel.customcomponents.extension.getDimension
import com.sysarel.customcomponents.extension.hide as hideView
import com.sysarel.customcomponents.extension.setMargins
import com.sysarel.customcomponents.extension.show as showView

open class BottomDialogContainer : FrameLayout {
    constructor(context: Context) : super(context) {
        // FrameLayout.LayoutParams give full width and content height, and dock the container to
        // the bottom when the parent is a FrameLayout.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.BOTTOM
        }
        setBackgroundResource(R.drawable.background_bottom_dialog_container)
        elevation = getDimension(R.dimen.bottom_dialog_card_elevation)
        setMargins(
            bottom = getDimension(R.dimen.bottom_dialog_card_margin_bottom).toInt()
        )
        // Because the container is clickable, it takes touches on its own area, so they don't
        // reach views underneath it.
        isClickable = true
        isFocusable = true
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.BOTTOM
        }
        setBackgroundResource(R.drawable.background_bottom_dialog_container)
        elevation = getDimension(R.dimen.bottom_dialog_card_elevation)
        setMargins(
            bottom = getDimension(R.dimen.bottom_dialog_card_margin_bottom).toInt()
        )
        isClickable = true
        isFocusable = true
    }

    fun show(withAnimation: Boolean = false) {
        if (withAnimation) {
            // The view is INVISIBLE while the slide-up runs, and showView is called only from the
            // end callback.
            visibility = INVISIBLE
            animate(
                R.anim.slide_up_animation,
                animationEnd = { showView() }
            )
        } else {
            showView()
        }
    }

    fun hide(withAnimation: Boolean = false) {
        if (withAnimation) {
            // The view keeps its current visibility during the slide-down and is hidden only once
            // the animation ends.
            animate(
                R.anim.slide_down_animation,
                animationEnd = { hideView() }
            )
        } else {
            hideView()
        }
    }

    private fun animate(
        @AnimRes animation: Int,
        animationStart: () -> Unit = { },
        animationEnd: () -> Unit = { },
        duration: Long = 500
    ) {
        AnimationUtils.loadAnimation(context, animation).apply {
            // This overrides whatever duration the animation resource declares: 500 ms unless a
            // caller passes another value.
            this.duration = duration
            setAnimationListener(
                object : Animation.AnimationListener {
                    override fun onAnimationRepeat(animation: Animation?) {}
                    override fun onAnimationEnd(animation: Animation?) {
                        animationEnd()
                    }

                    override fun onAnimationStart(animation: Animation?) {
                        animationStart()
                    }
                }
            )
            // Inside apply, this is the loaded Animation, while startAnimation is the container's
            // own View method, so the container itself is animated.
            startAnimation(this)
        }
    }
}
