/*
 * Extension helpers for views that toggle visibility, adjust margins, inflate child layouts, tint
 * images, find the hosting FragmentActivity and a parent for snackbars, and show styled alert
 * dialogs and snackbars. The functions keep no shared state and can be called in any order. showIf
 * and hideIf return their receiver so calls can be chained.
 */
@file:JvmName("ViewKt")

package com.sysarel.customcomponents.extension

import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.google.android.material.snackbar.Snackbar
import com.sysarel.customcomponents.R

/**
 * Scales by the system-wide display density, not the view's own context, so 16 dp at density 2.0
 * gives 32.0 px.
 */
fun dpToPixel(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density

/**
 * Each default reads the current margin, so only the sides passed in change; the casts throw if
 * layoutParams is not a MarginLayoutParams.
 */
fun ViewGroup.setMargins(
	left: Int = (layoutParams as ViewGroup.MarginLayoutParams).leftMargin,
	top: Int = (layoutParams as ViewGroup.MarginLayoutParams).topMargin,
	right: Int = (layoutParams as ViewGroup.MarginLayoutParams).rightMargin,
	bottom: Int = (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
) {
	(layoutParams as ViewGroup.MarginLayoutParams).setMargins(
		left,
		top,
		right,
		bottom
	)
}

fun ViewGroup.inflate(@LayoutRes resId: Int): View {
	// Passing the parent with attachToRoot false lets the root's layout params be built for this
	// ViewGroup, but the view is not added, so callers must add it themselves.
	return LayoutInflater.from(context).inflate(resId, this, false)
}

/**
 * The color resource is resolved through the view's context; SRC_IN replaces the image colors with
 * it while keeping the image's alpha.
 */
fun ImageView.tint(@ColorRes colorId: Int, mode: PorterDuff.Mode = PorterDuff.Mode.SRC_IN): Unit =
	setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(context, colorId), mode))

fun View.show() {
	this.visibility = View.VISIBLE
}

/**
 * GONE takes the view out of layout, whereas invisible() keeps its space.
 */
fun View.hide() {
	this.visibility = View.GONE
}

fun View.invisible() {
	this.visibility = View.INVISIBLE
}

/**
 * The condition runs with the view as receiver, and apply returns that same view.
 */
inline fun <T : View> T.showIf(condition: T.() -> Boolean) = apply {
	if (condition.invoke(this)) {
		show()
	} else {
		hide()
	}
}

inline fun <T : View> T.hideIf(condition: T.() -> Boolean) = apply {
	if (condition.invoke(this)) {
		hide()
	} else {
		show()
	}
}

/**
 * Unwraps baseContext step by step because a view's context may be a wrapper around the activity;
 * a plain Exception is thrown once a non-wrapper context is reached without finding a
 * FragmentActivity.
 */
fun View.getActivity(): FragmentActivity {
	var context: Context? = context
	while (context is ContextWrapper) {
		if (context is FragmentActivity) {
			return context
		}
		context = context.baseContext
	}
	throw Exception("Parent Activity not found. Activity should extend FragmentActivity")
}

fun View.getDimension(resource: Int): Float {
	return resources.getDimension(resource)
}

@JvmOverloads
fun View.showAlert(
	title: String,
	message: String,
	positiveButton: Pair<String, (DialogInterface) -> Unit>? = null,
	negativeButton: Pair<String, (DialogInterface) -> Unit>? = null,
	onDismissListener: (DialogInterface) -> Unit = {}
) {
	val builder = AlertDialog.Builder(
		context,
		R.style.FleetDialogLight
	)
		.setTitle(title)
		.setMessage(message)

	// Each button runs the caller's callback first and then dismisses, so onDismissListener fires
	// after the button callback.
	positiveButton?.let {
		builder.setPositiveButton(it.first) { dialog, _ ->
			it.second.invoke(dialog)
			dialog.dismiss()
		}
	}
	negativeButton?.let {
		builder.setNegativeButton(it.first) { dialog, _ ->
			it.second.invoke(dialog)
			dialog.dismiss()
		}
	}

	val dialog = builder.setOnDismissListener { dialog ->
		onDismissListener.invoke(dialog)
	}.show()

	// Buttons are looked up only after show(), once the dialog has built its views.
	dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
		.setTextColor(ContextCompat.getColor(dialog.context, R.color.info_dialog_text_color))
	dialog.getButton(DialogInterface.BUTTON_POSITIVE)
		.setTextColor(ContextCompat.getColor(dialog.context, R.color.primary))
}

@JvmOverloads
fun View.showSnackBar(message: String, actionText: String? = null, action: () -> Unit = {}) {
	// Without an action the snackbar hides itself; with one it stays until it is dismissed or the
	// action is tapped.
	val duration = if (actionText == null) {
		Snackbar.LENGTH_LONG
	} else {
		Snackbar.LENGTH_INDEFINITE
	}

	val snackBar = Snackbar.make(this, message, duration)
	if (actionText != null) {
		snackBar.setAction(actionText) { action() }
	}

	val view = snackBar.view
	view.setBackgroundColor(context.colorRes(R.color.snackbar_background_lightmode))
	snackBar.setTextColor(context.colorRes(R.color.snackbar_foreground_lightmode))
	var actionTextColor = context.colorRes(R.color.primary)
	if (!actionTextColor.isLightColor) {
		// fall back to the foreground color when the primary color is dark
		actionTextColor = context.colorRes(R.color.snackbar_foreground_lightmode)
	}

	snackBar.setActionTextColor(actionTextColor)
		.show()
}

/**
 * Walks up the parents and returns the first CoordinatorLayout, or the content FrameLayout if
 * reached first; otherwise it returns the last other FrameLayout passed on the way up, or null if
 * there was none.
 */
fun View.findSuitableParent(): ViewGroup? {
	var view = this
	var fallback: ViewGroup? = null
	do {
		if (view is CoordinatorLayout) {
			// We've found a CoordinatorLayout, use it
			return view
		} else if (view is FrameLayout) {
			if (view.id == android.R.id.content) {
				// If we've hit the decor content view, then we didn't find a
				// CoordinatorLayout, so use it
				return view
			} else {
				// It's not the content view but we'll use it as our fallback
				fallback = view
			}
		}
		// The top of the hierarchy has a parent that is not a View, which ends the walk.
		if (view.parent is View) {
			view = view.parent as View
		} else {
			return fallback
		}
	} while (true)
}
