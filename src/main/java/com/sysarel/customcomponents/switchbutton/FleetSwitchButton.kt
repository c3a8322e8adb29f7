/*
 * SwitchCompat whose track tint is rebuilt as a two-state colour list whenever trackColor is set,
 * and once in each constructor.
 */
package com.sysarel.customcomponents.switchbutton

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat
import com.sysarel.customcomponents.R
import com.sysarel.customcomponents.extension.colorRes

/**
 * On/off switch of the fleet components. [trackColor] tints the track while the switch is on; off,
 * the track is grey.
 */
class FleetSwitchButton : SwitchCompat {

    /**
     * The default is read from the context when the field is initialised, before either
     * constructor body calls applyTrackColor.
     */
    var trackColor: Int = context.colorRes(R.color.primary)
        set(value) {
            field = value
            applyTrackColor()
        }

    constructor(context: Context) : super(context) {
        applyTrackColor()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        applyTrackColor()
    }

    private fun applyTrackColor() {
        // A state list uses the first entry that matches, so the checked state must come first.
        // The empty set after it matches every other state and gives the off colour.
        trackTintList = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
            intArrayOf(trackColor, context.colorRes(R.color.fleet_switch_track_off))
        )
    }
}
