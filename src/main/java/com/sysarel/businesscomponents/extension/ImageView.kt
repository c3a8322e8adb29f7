/*
 * Loads images into the view with Glide, showing a drawable resource when loading fails and, for
 * URLs, when the URL is null.
 */
package com.sysarel.businesscomponents.extension

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.sysarel.customcomponents.R

import java.io.File

/**
 * Lets Java callers omit either trailing drawable argument.
 */
@JvmOverloads
fun ImageView.loadImage(
    url: String?,
    errorImgResId: Int = R.drawable.ic_fallback_img,
    fallbackImgResId: Int = R.drawable.ic_fallback_img
) {
    Glide.with(this.context)
        .load(url)
        .error(errorImgResId)
        .fallback(fallbackImgResId)
        .into(this)
}

fun ImageView.loadFileAsImage(file: File?, fallback: Int = R.drawable.icon_placeholder_thumbnail) {
    Glide.with(this.context)
        .load(file)
        .error(fallback)
        .into(this)
}
