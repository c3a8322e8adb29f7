/*
 * Each frame, draws a dim fill over the whole view and then erases a centred rounded square from
 * it, sized from the shorter side. The square's rectangle object is reused between draws.
 */
package com.sysarel.customcomponents.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.sysarel.customcomponents.R
import com.sysarel.customcomponents.extension.colorRes
import kotlin.math.min

/**
 * Overlay for a camera preview: dims the whole view except a centred square with rounded corners,
 * through which the preview stays clear (the scan area).
 */
class CameraCutOut : View {

    private val backgroundPaint = Paint().apply {
        color = context.colorRes(R.color.camera_cut_out_background)
    }
    /**
     * Anti-aliasing keeps the rounded corners of the hole smooth.
     */
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    private val cornerRadius = resources.getDimension(R.dimen.camera_cut_out_corner_radius)
    private val cutOut = RectF()

    constructor(context: Context) : super(context) {
        // Clearing pixels needs a layer of its own.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    /**
     * The inflation constructor needs the same layer setup as the code constructor.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), backgroundPaint)
        // Example: a 1000 x 1600 view gives a side of 700, with left 150 and top 450.
        val size = min(width, height) * CUT_OUT_RATIO
        val left = (width - size) / 2
        val top = (height - size) / 2
        cutOut.set(left, top, left + size, top + size)
        // CLEAR erases the dim pixels drawn just before on the same layer, so the order of the two
        // draws matters.
        canvas.drawRoundRect(cutOut, cornerRadius, cornerRadius, clearPaint)
    }

    companion object {
        // Side of the clear square as a share of the view's shorter side.
        private const val CUT_OUT_RATIO = 0.7f
    }
}
