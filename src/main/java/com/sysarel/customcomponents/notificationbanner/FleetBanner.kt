/*
 * Shows a styled notification banner by inflating a layout into anchorView, sliding it in with a
 * spring animation, and tinting the window's status bar with the banner's background color while
 * it is visible. BannerType supplies the colors and icon, and the constructor applies them before
 * show() is called. show() adds the view, saves which status bar color to return to, and may start
 * an Rx timer that calls dismiss(). dismiss() slides the banner up, restores the status bar
 * partway through the slide, removes the view and then calls onDismissed. Successive banners pass
 * the saved status bar color on through the tag of the view left in anchorView.
 */
package com.sysarel.customcomponents.notificationbanner

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.children
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.sysarel.customcomponents.R
import com.sysarel.customcomponents.extension.clearLightStatusBar
import com.sysarel.customcomponents.extension.colorRes
import com.sysarel.customcomponents.extension.dpToPixel
import com.sysarel.customcomponents.extension.hide
import com.sysarel.customcomponents.extension.isLifecycleRunning
import com.sysarel.customcomponents.extension.isLightStatusBar
import com.sysarel.customcomponents.extension.setCustomStatusBarColor
import com.sysarel.customcomponents.extension.show
import com.sysarel.customcomponents.extension.tint
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * This class displays a notification banner to the activity.
 *
 * It is possible to display two different text messages, an icon and an action button in the banner.
 * Also a display duration can be set for the banner.
 *
 * The type of the banner can be set for different banner type styles.
 * See [BannerType] for the available types.
 *
 * It is also possible to set a listener to the banner, which is called whenever the banner is pressed
 * by the user.
 *
 * If the activity is ending or is ended, the notification will not be shown.
 *
 */
@Suppress("unused")
class FleetBanner(private val activity: Activity,
                  private val currentWindow: Window? = activity.window,
                  private val anchorView: ViewGroup,
                  title: String,
                  message: String,
                  private val type: BannerType = BannerType.Success,
                  private val listener: () -> Unit = {},
                  private val duration: Long = DURATION_INDEFINITE) {

    companion object {
        /**
         * Negative sentinel: show() starts no auto-dismiss timer for this value.
         */
        const val DURATION_INDEFINITE = -1L
        const val DURATION_LONG = 5000L
        const val DURATION_SHORT = 2500L
        /**
         * Multiplied by the banner's measured height in show(), so a 120 px tall banner springs to
         * Y = -120.
         */
        private const val GRAVITY_TOP = -1f
        private const val ANIMATION_DURATION_HIDE = 300L
        /**
         * restoreStatusBar() runs in the hide animation's first frame whose fraction passes 0.7.
         */
        private const val ANIMATION_FRACTION = 0.7
    }

    // Holds resource ids. The color ids are resolved through colorRes or setBackgroundResource,
    // and iconRes goes to setImageResource.
    sealed class BannerType(var backgroundColorRes: Int,
                            var titleTextColorRes: Int,
                            var messageTextColorRes: Int,
                            var iconTint: Int,
                            var iconRes: Int) {
        object Error : BannerType(R.color.notification_message_error,
                android.R.color.white, android.R.color.white, android.R.color.white,
                R.drawable.ic_warning)

        object Success : BannerType(R.color.notification_message_success,
                android.R.color.white, android.R.color.white, android.R.color.white,
                R.drawable.ic_done)

        object Neutral : BannerType(android.R.color.white,
                android.R.color.black, android.R.color.black, android.R.color.black,
                R.drawable.ic_notification)
    }

    // Holds the isLightStatusBar() value read in show() after clearLightStatusBar().
    // restoreStatusBar() leaves the color unchanged when this and the current flag are both true.
    private var setLightStatusBarOnHide: Boolean = false
    // Starts as the window's status bar color at construction. show() replaces it with the tag of
    // an earlier banner if one is still in anchorView.
    private var defaultStatusBarColor: Int? = currentWindow?.statusBarColor
    // Holds the auto-dismiss timer so that dismiss() can cancel it.
    private val durationDisposable = CompositeDisposable()

    var onDismissed: () -> Unit = {}
    // Inflated with attachToRoot false, so nothing is added to anchorView until show() runs.
    private val view: View = activity.layoutInflater.inflate(R.layout.notification_banner_layout, anchorView, false)

    init {
        setAttributesFromType()
        view.findViewById<TextView>(R.id.bannerTitle).text = title
        view.findViewById<TextView>(R.id.bannerMessage).text = message
    }

    // The action button starts hidden and only setAction() reveals it. A tap on the banner body
    // dismisses the banner before it calls the constructor listener.
    private fun setAttributesFromType() {
        view.findViewById<ConstraintLayout>(R.id.bannerRoot).setBackgroundResource(type.backgroundColorRes)
        view.findViewById<ImageView>(R.id.bannerIcon).setImageResource(type.iconRes)
        view.findViewById<ImageView>(R.id.bannerIcon).tint(type.iconTint)
        view.findViewById<TextView>(R.id.bannerTitle).setTextColor(activity.colorRes(type.titleTextColorRes))
        view.findViewById<TextView>(R.id.bannerMessage).setTextColor(activity.colorRes(type.messageTextColorRes))
        view.findViewById<TextView>(R.id.bannerActionButton).hide()
        view.findViewById<ConstraintLayout>(R.id.bannerRoot).setOnClickListener {
            dismiss()
            listener.invoke()
        }
    }

    // This listener is separate from the constructor one. Tapping the button dismisses the banner
    // first and then runs it.
    fun setAction(action: CharSequence, listener: () -> Unit = {}) {
        view.findViewById<TextView>(R.id.bannerActionButton).apply {
            show()
            text = action
            setOnClickListener {
                dismiss()
                listener.invoke()
            }
        }
    }

    fun show() {
        // The cast gives null for a non-AppCompat activity, and null == false is false, so only
        // the attachment check can stop such an activity. When the banner is not shown,
        // onDismissed still fires so callers are not left waiting.
        if (!anchorView.isAttachedToWindow || ((activity as? AppCompatActivity)?.isLifecycleRunning() == false)) {
            onDismissed.invoke()
        } else {
            // save the default color only if the previously shown banner has
            // a different color than the default one
            anchorView.children.firstOrNull { it.tag != null }?.tag?.let {
                // An earlier banner's tag holds the color it planned to restore. Reusing it keeps
                // a second banner from treating the first banner's tint as the default.
                this.defaultStatusBarColor = it as Int
            }
            // remove the previous views just in case the current banner hasn't been dismissed first
            anchorView.children.filter { it.id == R.id.bannerRoot }.toList().forEach {
                anchorView.removeView(it)
            }
            val bannerRootBackgroundColor = activity.colorRes(type.backgroundColorRes)
            // save the current status bar to tag only if the default color is different
            // from the current color
            view.tag = when {
                defaultStatusBarColor == null || defaultStatusBarColor != bannerRootBackgroundColor -> defaultStatusBarColor
                else -> null
            }
            // Adds the inflated root to anchorView. The earlier removal by the same id keeps at
            // most one banner root in anchorView.
            anchorView.addView(view.findViewById<ConstraintLayout>(R.id.bannerRoot))
            currentWindow?.apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The light flag is read only after clearLightStatusBar() has run, and
                    // restoreStatusBar() checks that stored value.
                    clearLightStatusBar()
                    setLightStatusBarOnHide = isLightStatusBar()

                    // When the default already equals the banner color, the bar is left as it is,
                    // and restoreStatusBar() makes the same check.
                    if (defaultStatusBarColor == null || defaultStatusBarColor != bannerRootBackgroundColor) {
                        setCustomStatusBarColor(bannerRootBackgroundColor)
                    }
                }
            }
            val bannerRoot = view.findViewById<ConstraintLayout>(R.id.bannerRoot)

            bannerRoot.clearAnimation() // Reset animations just in case of successive calls to 'show'.
            // Runs once just before the next draw, after layout, so height is the measured value
            // rather than 0.
            OneShotPreDrawListener.add(bannerRoot) {
                createSpringAnimation()
                        .apply {
                            spring.finalPosition = GRAVITY_TOP * view.findViewById<ConstraintLayout>(R.id.bannerRoot).height
                            start()
                        }
            }
            if (duration != DURATION_INDEFINITE) {
                // The timer runs on the io scheduler, and its result is observed on the main
                // thread because dismiss() changes views.
                durationDisposable.add(Observable.timer(duration, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            dismiss()
                        })
            }
        }
    }

    fun dismiss() {
        // Cancels a pending timer so that a manual or click dismiss is not followed by a second
        // dismiss from the timer.
        if (!durationDisposable.isDisposed) {
            durationDisposable.dispose()
        }
        // If the banner was never added or has already been removed, the animation is skipped and
        // the status bar and callback are handled at once.
        if (!view.findViewById<ConstraintLayout>(R.id.bannerRoot).isAttachedToWindow || view.findViewById<ConstraintLayout>(R.id.bannerRoot).parent == null) {
            restoreStatusBar()
            onDismissed.invoke()
        } else {
            view.findViewById<ConstraintLayout>(R.id.bannerRoot).clearAnimation() // Reset animations just in case of successive calls to 'dismiss'.
            // Slide the banner up, restoring the status bar once most of the animation has run.
            var statusBarRestored = false
            view.findViewById<ConstraintLayout>(R.id.bannerRoot)
                    .animate()
                    .translationY(-1f * view.findViewById<ConstraintLayout>(R.id.bannerRoot).height)
                    .setDuration(ANIMATION_DURATION_HIDE)
                    .setInterpolator(FastOutSlowInInterpolator())
                    .setUpdateListener {
                        // The update listener fires on every frame. The flag limits
                        // restoreStatusBar() to the first frame past the threshold.
                        if (!statusBarRestored && it.animatedFraction > ANIMATION_FRACTION) {
                            restoreStatusBar()
                            statusBarRestored = true
                        }
                    }
                    .withEndAction {
                        // Removal waits for the end of the slide. onDismissed runs only after the
                        // view has left anchorView.
                        anchorView.removeView(view.findViewById<ConstraintLayout>(R.id.bannerRoot))
                        onDismissed.invoke()
                    }
                    .start()
        }
    }

    private fun restoreStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            currentWindow?.apply {
                // The color is left alone when the bar was light in show() and is still light now.
                if (!(setLightStatusBarOnHide && isLightStatusBar())) {
                    val bannerRootBackgroundColor = activity.colorRes(type.backgroundColorRes)

                    // Recolors only when show() could have changed the bar. If the saved default
                    // is null or equals the banner color, nothing was changed and nothing is
                    // restored.
                    if (defaultStatusBarColor != null && defaultStatusBarColor != bannerRootBackgroundColor) {
                        setCustomStatusBarColor(defaultStatusBarColor!!)
                    }
                }
            }
        }
    }

    private fun createSpringAnimation() =
            SpringAnimation(view.findViewById<ConstraintLayout>(R.id.bannerRoot), DynamicAnimation.Y).apply {
                // The final position of -16 dp is a placeholder that show() overwrites before
                // start(). A damping ratio of 0.5 makes the spring overshoot and settle.
                spring = SpringForce(-dpToPixel(16)).apply {
                    stiffness = 200f
                    dampingRatio = 0.5f
                }
            }
}
