package com.sysarel.customcomponents.extension

import android.annotation.SuppressLint
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

/**
 * The color is resolved against this context's theme, so a themed or night-mode color can differ
 * between contexts.
 */
fun Context.colorRes(@ColorRes colorResId: Int): Int {
    return ContextCompat.getColor(this, colorResId)
}

/**
 * Retrieves a string resource from the application's resources, or returns a default string
 * if the resource is not found.
 *
 * This function tries to obtain a string from the application's resources using the provided
 * `stringResId`. If the string resource is found, it returns its value. If the resource is not
 * found, it returns the `defaultValue`.
 *
 * @param stringResId The resource ID of the string to retrieve.
 * @param defaultValue The default string to return if the resource is not found.
 * @return The string resource value or the default string if the resource is not found.
 */
fun Context.stringRes(@StringRes stringResId: Int, defaultValue: String): String {
    // Only a missing resource falls back to the default; any other failure still propagates.
    return try {
        getString(stringResId)
    } catch (e: Resources.NotFoundException) {
        defaultValue
    }
}

fun Context.pasteText(): String? {
    return ContextCompat
        .getSystemService(
            this,
            ClipboardManager::class.java
        )?.let { clipboard ->
            // Text of the first clip item, if there is one
            clipboard.primaryClip
                ?.let {
                    // A clip can exist with zero items, so the count is checked before reading the
                    // first item.
                    if (it.itemCount > 0) {
                        // Non-text items such as URIs or intents have null text and give null here
                        // rather than an empty string.
                        it.getItemAt(0).text?.toString()
                    } else null
                }
        }
}

/**
 * Returns the drawable resource associated with the given resource ID.
 *
 * @param drawableRes Resource ID of the drawable.
 * @return The drawable resource associated with the provided ID.
 */
fun Context.getDrawableFromResources(@DrawableRes drawableRes: Int): Drawable? {
    return ContextCompat.getDrawable(this, drawableRes)
}

/**
 *  Gets a font from a font resource
 *
 *  @param fontResId Resource ID of the font to get
 */
fun Context.getFont(@FontRes fontResId: Int): Typeface? =
    ResourcesCompat.getFont(this, fontResId)

/**
 * The extension function for hiding the keyboard. Should be usually used from [Activity]s. Can be also used from fragments for hiding the keyboard at component level (in Compose for example),
 * instead of hiding it at Activity level.
 *
 * @param view The view whose window token is used to hide the keyboard.
 */
internal fun Context.hideKeyboard(view: View) {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Flags 0 means the keyboard is hidden regardless of how it was opened; a view without a
    // window token makes the call do nothing.
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * The extension function for showing the keyboard. Should be usually used from [Activity]s. Can be also used from fragments for showing the keyboard at component level (in Compose for example),
 * instead of showing it at Activity level.
 *
 * @param view The focused view that is to receive the keyboard's input.
 */
internal fun Context.showKeyboard(view: View) {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Looking resources up by name is flagged as discouraged by lint, hence the suppression.
 */
@SuppressLint("DiscouragedApi")
/**
 * Returns the string resource for the given key, or a default value if not found in the R.string resources.
 *
 * @param key The key identifier of the string resource.
 * @param defaultValue The default string to return if the key is not found.
 * @return The string resource value or the default string if the key is not found.
 */
fun Context.getStringIdentifier(
    key: String,
    defaultValue: String
): String {
    // A lookup returns 0 when no string with that name exists in this package, which selects the
    // default below.
    val id = resources.getIdentifier(key, "string", packageName)
    var string = defaultValue
    if (id != 0) {
        string = resources.getString(id)
    }
    return string
}

/**
 * Checks if all of the required permissions are granted.
 *
 * @param permissions The array of permissions to check.
 * @return True if all permissions are granted, false otherwise.
 */
fun Context.permissionsGranted(
    permissions: Array<String>
): Boolean {
    // An empty array returns true, since all() holds vacuously.
    val permissionsGranted = permissions.all { permission ->
        ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
    }
    return permissionsGranted
}
