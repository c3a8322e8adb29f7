/*
 * A clickable list row with an icon, a title, a divider and two Lottie animations. enableLoading
 * and disableLoading toggle a loading animation, while onSuccess swaps it for a success animation.
 * onSuccess returns a subject that signals when that animation is over.
 */
package com.sysarel.customcomponents.loadingview

import android.animation.Animator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.sysarel.customcomponents.R
import com.sysarel.customcomponents.extension.hide
import com.sysarel.customcomponents.extension.show
import io.reactivex.subjects.AsyncSubject

class LoadingListItem : ConstraintLayout {

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.loading_list_item, this)
        // Makes the whole row receive touches and focus.
        isClickable = true
        isFocusable = true
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        inflate(context, R.layout.loading_list_item, this)
        isClickable = true
        isFocusable = true
    }

    fun setImageDrawable(image: Drawable?) {
        val loadingListItemIconView = findViewById<ImageView>(R.id.loadingListItemIcon)
        loadingListItemIconView.setImageDrawable(image)
    }

    fun setTitle(title: String) {
        val loadingListItemTitleView = findViewById<TextView>(R.id.loadingListItemTitle)
        loadingListItemTitleView.text = title
    }

    fun hideDivider() {
        findViewById<View>(R.id.loadingListItemDivider).hide()
    }

    fun enableLoading() {
        findViewById<LottieAnimationView>(R.id.loadingListItemLoadingAnimation).show()
    }

    fun disableLoading() {
        findViewById<LottieAnimationView>(R.id.loadingListItemLoadingAnimation).hide()
    }

    /**
     * Emits true exactly once and completes when the success animation ends or is cancelled. An
     * AsyncSubject replays its last value to subscribers that arrive after completion, so late
     * callers still get true.
     */
    fun onSuccess(): AsyncSubject<Boolean> {

        val onSuccessCompleteBool = AsyncSubject.create<Boolean>()

        // Hides the loading animation so the two animations never show together.
        disableLoading()

        val lottieAnimationView = findViewById<LottieAnimationView>(R.id.loadingListItemSuccessAnimation)
        lottieAnimationView.show()
        lottieAnimationView.playAnimation()

        val lottieListener = object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator?) {
                lottieAnimationView.hide()
                onSuccessCompleteBool.onNext(true)
                onSuccessCompleteBool.onComplete()
            }

            // Cancellation is reported as success too, so subscribers are never left waiting.
            override fun onAnimationCancel(animation: Animator?) {
                lottieAnimationView.hide()
                onSuccessCompleteBool.onNext(true)
                onSuccessCompleteBool.onComplete()
            }

            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {

            }
        }

        lottieAnimationView.addAnimatorListener(lottieListener)

        // Returned while the animation is still playing; callers subscribe to learn when it is
        // over.
        return onSuccessCompleteBool
    }
}
