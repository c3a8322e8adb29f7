/*
 * Composes a settings row from a title, a subtitle and a switch, inflated from
 * widget_settings_item into this ConstraintLayout. Each constructor inflates the layout, then
 * wires the switch so that its changes reach toggleListener. The XML constructor also applies
 * colors from attributes. Callers fill the texts through initView and drive the switch through
 * isChecked.
 */
package com.sysarel.customcomponents.panel

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.sysarel.customcomponents.R
import com.sysarel.customcomponents.extension.colorRes
import com.sysarel.customcomponents.switchbutton.FleetSwitchButton
import android.widget.TextView

class SettingsItemView : ConstraintLayout {

    /**
     * Each lookup runs on first access and is cached, so it only succeeds after the constructor
     * has inflated the layout.
     */
    val titleTextView: TextView by lazy { findViewById<TextView>(R.id.titleTextView) }
    val subtitleTextView: TextView by lazy { findViewById<TextView>(R.id.subtitleTextView) }
    val fleetSwitchButton: FleetSwitchButton by lazy { findViewById<FleetSwitchButton>(R.id.fleetSwitchButton) }

    /**
     * Assigning pushes the value to the switch, while reading returns the value last assigned
     * through this property.
     */
    var isChecked: Boolean = false
        set(value) {
            fleetSwitchButton.isChecked = value
            field = value
        }
    /**
     * Defaults to a no-op, so switch changes made before a listener is assigned are dropped.
     */
    var toggleListener: (Boolean) -> Unit = {}

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.widget_settings_item, this)
        // Registration must follow inflate, because fleetSwitchButton is resolved from the
        // inflated children.
        fleetSwitchButton.setOnCheckedChangeListener { _, checked -> toggleListener(checked) }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.widget_settings_item, this)
        fleetSwitchButton.setOnCheckedChangeListener { _, checked -> toggleListener(checked) }
        // Only this constructor reads XML attributes, so code-created rows keep the layout's own
        // colors.
        setAttributes(attrs)
    }

    /**
     * Text colors fall back to darker_gray and the switch track falls back to R.color.primary when
     * an attribute is absent. The typed array is recycled once all three colors are read.
     */
    private fun setAttributes(attrs: AttributeSet) = with(context) {
        val typedArray = theme.obtainStyledAttributes(attrs, R.styleable.SettingsItemView, 0, 0)

        val titleFontColor = typedArray.getColor(
            R.styleable.SettingsItemView_titleFontColor, colorRes(android.R.color.darker_gray)
        )

        val subtitleFontColor = typedArray.getColor(
            R.styleable.SettingsItemView_subtitleFontColor, colorRes(android.R.color.darker_gray)
        )

        val switchColor = typedArray.getColor(
            R.styleable.SettingsItemView_switchColor, colorRes(R.color.primary)
        )

        titleTextView.setTextColor(titleFontColor)
        subtitleTextView.setTextColor(subtitleFontColor)
        fleetSwitchButton.trackColor = switchColor

        typedArray.recycle()
    }

    fun initView(title: String, subtitle: String) {
        titleTextView.text = title
        subtitleTextView.text = subtitle
    }

    /**
     * Both arguments are string resource ids, which are resolved to text before delegating to the
     * String overload.
     */
    fun initView(title: Int, subtitle: Int) {
        val titleResource = context.resources.getString(title)
        val subtitleResource = context.resources.getString(subtitle)
        initView(titleResource, subtitleResource)
    }
}
