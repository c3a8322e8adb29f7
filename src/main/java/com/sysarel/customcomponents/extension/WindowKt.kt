/*
 * Reads and changes the light-status-bar flag on a window's decor view, and sets the status bar
 * color while choosing that flag from how light the color is.
 */
@file:JvmName("WindowKt")

package com.sysarel.customcomponents.extension

import android.os.Build
import android.view.View
import android.view.Window
import androidx.annotation.ColorInt

fun Window.clearLightStatusBar() {
	val decorView = decorView
	var systemUiVis = decorView.systemUiVisibility
	// Masking with the inverse clears only that bit and leaves the other system UI flags as they
	// were.
	systemUiVis = systemUiVis and (@Suppress("DEPRECATION") View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv())
	decorView.systemUiVisibility = systemUiVis
}

fun Window.isLightStatusBar(): Boolean {
	val decorView = decorView
	val systemUiVis = decorView.systemUiVisibility
	return systemUiVis and (@Suppress("DEPRECATION") View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0
}

@JvmOverloads
fun Window.setCustomStatusBarColor(
	@ColorInt color: Int,
	flag: Int? = 0x80000000.toInt()
) {
	// Below API level M the call does nothing at all.
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
		flag?.let {
			addFlags(flag)
		}
		@Suppress("IMPLICIT_CAST_TO_ANY")
		statusBarColor = color
		val decor = decorView
		val flags = decor.systemUiVisibility
		// A light color sets the flag and a dark one clears it, so the flag follows the new color.
		decor.systemUiVisibility = if (color.isLightColor) {
			flags or (@Suppress("DEPRECATION") View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
		} else {
			flags.and((@Suppress("DEPRECATION") View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR).inv())
		}
	}
}
