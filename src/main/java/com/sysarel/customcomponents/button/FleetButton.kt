/*
 * Builds a button as a ConstraintLayout around an inflated layout that holds an inner
 * AppCompatButton, a text view, middle and right icons and a Lottie loading animation. One of four
 * types, read from XML attributes or primary by default, drives setupButton, which applies
 * background, text color, icons, text and then enabled state. The view's tag carries the
 * background color for the two filled types and null for the others. tint reads it to restore the
 * enabled look, and shouldLoad reads it to pick a loading animation that contrasts with the
 * background. Clicks, enabling and focus are passed on to the inner button.
 */
package com.sysarel.customcomponents.button

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.sysarel.customcomponents.R
import com.sysarel.customcomponents.extension.colorRes
import com.sysarel.customcomponents.extension.hide
import com.sysarel.customcomponents.extension.isLightColor
import com.sysarel.customcomponents.extension.setColorFilter
import com.sysarel.customcomponents.extension.show
import kotlin.math.roundToInt

class FleetButton : ConstraintLayout {
    /**
     * The type constants match the integer values of the buttonType attribute. TAG_DARK and
     * TAG_LIGHT are stored on the Lottie view's tag to record which asset it holds.
     */
    private companion object {
        const val TYPE_PRIMARY = 0
        const val TYPE_SECONDARY = 1
        const val TYPE_TEXT = 2
        const val TYPE_TEXT_BORDER = 3
        private const val LOADING_DARK = "loading_dark.json"
        private const val LOADING_LIGHT = "loading_light.json"
        private const val TAG_DARK = "dark"
        private const val TAG_LIGHT = "light"
    }

    // State variables
    var textColor: Int = context.colorRes(R.color.foreground_secondary)
        set(@ColorInt value) {
            // textColor keeps the enabled text color, because the disabled tint paints the
            // TextView grey without touching this field, so tint(true) can restore it. The
            // initializer writes the backing field directly, so no view lookup runs before
            // inflation.
            field = value
            findViewById<TextView>(R.id.fleetButtonText).setTextColor(value)
        }

    var isLoading: Boolean = false
        set(value) {
            // Setting isLoading reapplies the loading state every time, even when the value is
            // unchanged.
            field = value
            shouldLoad(isLoading = value)
        }

    var text: String? = null
        set(value) {
            // The getter reads back from the TextView, so after null is assigned, text returns an
            // empty string rather than null, since TextView stores null as empty text.
            field = value
            findViewById<TextView>(R.id.fleetButtonText).text = value
        }
        get() = findViewById<TextView>(R.id.fleetButtonText).text.toString()

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.fleet_button, this)
        // Only horizontal inner padding is set, rounded from the dimension, and vertical padding
        // is zero.
        setPadding(context.resources.getDimension(R.dimen.fleet_button_padding_sides_inside).roundToInt(), 0, context.resources.getDimension(R.dimen.fleet_button_padding_sides_inside).roundToInt(), 0)
        isClickable = true
        isFocusable = true
        // With no attributes, the defaults apply: primary type, enabled, no icons and no text.
        setupButton()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        inflate(context, R.layout.fleet_button, this)
        setPadding(context.resources.getDimension(R.dimen.fleet_button_padding_sides_inside).roundToInt(), 0, context.resources.getDimension(R.dimen.fleet_button_padding_sides_inside).roundToInt(), 0)
        isClickable = true
        isFocusable = true
        // setupButton ends in setEnabled, so the view is already tinted when the constructor
        // returns.
        setAttributes(attrs)
    }

    override fun setOnClickListener(onClick: OnClickListener?) {
        // The listener goes on the inner button, not on this container, so only taps that reach
        // the inner button fire it.
        findViewById<AppCompatButton>(R.id.fleetButtonButton).setOnClickListener(onClick)
    }

    override fun performClick(): Boolean {
        // Clicking the inner button runs any listener set through setOnClickListener. super then
        // does the container's own click handling and supplies the return value.
        findViewById<AppCompatButton>(R.id.fleetButtonButton).performClick()
        return super.performClick()
    }

    override fun setEnabled(enabled: Boolean) {
        // The inner button's enabled and focusable flags follow the container's. tint runs last so
        // the colors match the new state.
        findViewById<AppCompatButton>(R.id.fleetButtonButton).isEnabled = enabled
        findViewById<AppCompatButton>(R.id.fleetButtonButton).isFocusable = enabled
        super.setEnabled(enabled)
        tint(enabled)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A WRAP_CONTENT width is replaced with the drawn width. Later content changes, such as
        // hiding the text while loading, then keep the button at its first drawn width.
        if (layoutParams.width == LayoutParams.WRAP_CONTENT) {
            layoutParams.width = width
        }
    }

    // Setters

    private fun setAttributes(attributeSet: AttributeSet) {
        val typedArray = context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.FleetButton,
            0,
            0
        )
        // The defaults are primary type, enabled, and foreground_primary as text color, which
        // differs from setupButton's own default. The color only matters for the two text types.
        val type = typedArray.getInt(R.styleable.FleetButton_buttonType, TYPE_PRIMARY)
        val isEnabled = typedArray.getBoolean(R.styleable.FleetButton_buttonEnabled, true)
        val iconMiddle = typedArray.getDrawable(R.styleable.FleetButton_buttonIconMiddle)
        val iconRight = typedArray.getDrawable(R.styleable.FleetButton_buttonIconRight)
        val buttonText = typedArray.getString(R.styleable.FleetButton_buttonText)
        val buttonTextColor = typedArray.getColor(
            R.styleable.FleetButton_buttonTextColor,
            context.colorRes(R.color.foreground_primary)
        )
        setupButton(
            type,
            isEnabled,
            iconMiddle,
            iconRight,
            buttonText,
            buttonTextColor
        )
    }

    private fun tint(isEnabled: Boolean) {
        when (isEnabled) {
            true -> {
                // When enabled, the background filter is set again from the color in tag, which is
                // null for the text types. tag must hold an Int or null, or the cast throws.
                if (background != null) {
                    background.setColorFilter(
                        tag as Int?
                    )
                }
                findViewById<TextView>(R.id.fleetButtonText).setTextColor(textColor)
                findViewById<ImageView>(R.id.fleetButtonMiddleIcon).drawable?.clearColorFilter()
                findViewById<ImageView>(R.id.fleetButtonRightIcon).drawable?.clearColorFilter()
            }
            else -> {
                if (background != null) {
                    background.setColorFilter(
                        context.colorRes(R.color.gray_out_background)
                    )
                }
                // When disabled, the background, the text and any icon drawables get the grey
                // colors, while the textColor field keeps the enabled color.
                val greyForegroundColor = context.colorRes(R.color.gray_out_foreground)
                findViewById<TextView>(R.id.fleetButtonText).setTextColor(
                    greyForegroundColor
                )
                findViewById<ImageView>(R.id.fleetButtonMiddleIcon).drawable?.let {
                    it.setColorFilter(
                        greyForegroundColor
                    )
                }
                findViewById<ImageView>(R.id.fleetButtonRightIcon).drawable?.let {
                    it.setColorFilter(
                        greyForegroundColor
                    )
                }
            }
        }
    }

    private fun setupButton(
        type: Int = TYPE_PRIMARY,
        isEnabled: Boolean = true,
        iconMiddle: Drawable? = null,
        iconRight: Drawable? = null,
        buttonText: String? = null,
        @ColorInt buttonTextColor: Int = context.colorRes(R.color.foreground_secondary)
    ) {
        // The inner button's background is removed so only this container's background is drawn.
        findViewById<AppCompatButton>(R.id.fleetButtonButton).background = null
        // For example, TYPE_SECONDARY sets the secondary color as both background filter and tag,
        // and the text types store null. A type outside 0..3 matches no branch and leaves
        // background, textColor and tag as they were.
        when (type) {
            TYPE_PRIMARY -> {
                background = context.getDrawable(R.drawable.background_fleet_button)
                background.clearColorFilter()
                // The filled types use fixed text colors and ignore buttonTextColor.
                textColor = context.colorRes(R.color.foreground_secondary)
                setTag(
                    context.colorRes(R.color.primary)
                )
            }
            TYPE_SECONDARY -> {
                background = context.getDrawable(R.drawable.background_fleet_button)
                textColor = context.colorRes(R.color.foreground_primary)
                val secondaryColor = context.colorRes(R.color.secondary)
                background.setColorFilter(secondaryColor)
                setTag(
                    secondaryColor
                )
            }
            TYPE_TEXT -> {
                background = null
                textColor = buttonTextColor
                setTag(null)
            }
            TYPE_TEXT_BORDER -> {
                background = context.getDrawable(R.drawable.background_fleet_button_border)
                textColor = buttonTextColor
                background.clearColorFilter()
                setTag(null)
            }
        }
        findViewById<ImageView>(R.id.fleetButtonRightIcon).setImageDrawable(iconRight)
        findViewById<ImageView>(R.id.fleetButtonMiddleIcon).setImageDrawable(iconMiddle)
        // Text, icons and textColor are all set before setEnabled, so the tint it triggers works
        // on the final content.
        text = buttonText
        setEnabled(isEnabled)
    }

    private fun shouldLoad(isLoading: Boolean) {
        // The asset is chosen from the current tag each time loading is set. A null tag, or a
        // color whose isLightColor is true, gives the dark animation; otherwise the light one is
        // used. A later change of type doesn't swap it until isLoading is set again.
        when (val colorTag = tag as Int?) {
            null -> {
                findViewById<LottieAnimationView>(R.id.fleetButtonLoadingAnimation).setAnimation(
                    LOADING_DARK
                )
                findViewById<LottieAnimationView>(R.id.fleetButtonLoadingAnimation).tag =
                    TAG_DARK
            }
            else -> {
                if (colorTag.isLightColor) {
                    findViewById<LottieAnimationView>(R.id.fleetButtonLoadingAnimation).setAnimation(
                        LOADING_DARK
                    )
                    findViewById<LottieAnimationView>(R.id.fleetButtonLoadingAnimation).tag =
                        TAG_DARK
                } else {
                    findViewById<LottieAnimationView>(R.id.fleetButtonLoadingAnimation).setAnimation(
                        LOADING_LIGHT
                    )
                    findViewById<LottieAnimationView>(R.id.fleetButtonLoadingAnimation).tag =
                        TAG_LIGHT
                }
            }
        }
        // While loading, the text and both icons are hidden and the animation is shown and played.
        // Otherwise the reverse applies, and the animation is cancelled.
        findViewById<TextView>(R.id.fleetButtonText).apply {
            if (isLoading) {
                hide()
            } else {
                show()
            }
        }
        findViewById<ImageView>(R.id.fleetButtonRightIcon).apply {
            if (isLoading) {
                hide()
            } else {
                show()
            }
        }
        findViewById<ImageView>(R.id.fleetButtonMiddleIcon).apply {
            if (isLoading) {
                hide()
            } else {
                show()
            }
        }
        findViewById<LottieAnimationView>(R.id.fleetButtonLoadingAnimation).apply {
            if (isLoading) {
                show()
            } else {
                hide()
            }
        }
        if (isLoading) {
            findViewById<LottieAnimationView>(R.id.fleetButtonLoadingAnimation).playAnimation()
        } else {
            findViewById<LottieAnimationView>(R.id.fleetButtonLoadingAnimation).cancelAnimation()
        }
    }
}
