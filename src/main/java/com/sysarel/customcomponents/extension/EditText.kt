/*
 * Sets and reads an EditText's cursor drawable, using the public textCursorDrawable property on
 * API 29 and up, and below that TextView's private cursor resource-id field through reflection.
 * The getter turns that stored id back into a Drawable.
 */
package com.sysarel.customcomponents.extension

import android.graphics.drawable.Drawable
import android.os.Build
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.DrawableRes

fun EditText.setCursorDrawable(@DrawableRes drawableRes: Int) {
    // Below API 29 no public setter exists, so the resource id is written into the private field.
    if (Build.VERSION.SDK_INT < 29) {
        // Any reflection exception is swallowed, so the call then changes nothing.
        try {
            val f = TextView::class.java.getDeclaredField("mCursorDrawableRes")
            f.isAccessible = true
            f[this] = drawableRes
        } catch (_: Exception) {
        }
    } else {
        textCursorDrawable =
            this.context.getDrawableFromResources(drawableRes)
    }
}

fun EditText.getCursorDrawable(): Drawable? {
    return if (Build.VERSION.SDK_INT < 29) {
        try {
            val field = TextView::class.java.getDeclaredField("mCursorDrawableRes")
            field.isAccessible = true
            // A failed lookup or cast falls to the catch and returns null.
            val drawableResId: Int = field.get(this) as Int
            this.context.getDrawableFromResources(drawableResId)
        } catch (_: java.lang.Exception) {
            null
        }
    } else {
        this.textCursorDrawable
    }
}
