// Stand-in for WheelView (com.github.venshine:WheelView), which is not served here: only what the
// fleet code touches (it replaces SHADOWS_COLORS by reflection).
package com.wx.wheelview.graphics;

/**
 * The "Common" skin's drawing; SHADOWS_COLORS is the gradient at the wheel's top and bottom.
 */
public class CommonDrawable {

    /**
     * No code in this stub reads this array, so replacing it changes nothing on screen. In
     * WheelView, the Common skin paints these colours as the wheel's top and bottom shadow.
     */
    private static int[] SHADOWS_COLORS = {0xFF111111, 0x00AAAAAA, 0x00AAAAAA};
}
