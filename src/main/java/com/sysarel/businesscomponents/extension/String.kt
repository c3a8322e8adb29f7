/*
 * Rewrites strings for quick-login links, QR codes, HTML rendering and digit extraction.
 */
package com.sysarel.businesscomponents.extension

import android.os.Build
import android.text.Html
import android.text.Spanned

import java.io.IOException
import java.net.URL

fun String.quickLoginPlaceHolder(instance: String, accessToken: String? = null): String {
    var url = this

    // Only the scheme and host of the built URL are kept, so "/api/v4/" is dropped; a null token
    // becomes the text "null".
    if (url.indexOf("[QUICK_LOGIN]") > -1) {
        val apiUrl =
            URL(String.format("https://%s.frontend.vendor.example/api/v4/", instance))
        val baseUrl = apiUrl.protocol + "://" + apiUrl.host
        val replaceUrl = baseUrl + "/customer/quick-access/" + "?accessToken=" + accessToken
        url = url.replace("[QUICK_LOGIN]", replaceUrl, true)
    }

    return url
}

fun String.qrCodeValidation(
    urlSchemeActual: String,
    urlSchemeExpected: String,
    clientQRCodeUrl: String
): String? {
    var vehicleId: String? = null

    // Every occurrence of the QR prefix is removed case-insensitively, and the remainder is
    // appended to the actual scheme; an empty remainder yields null.
    if (urlSchemeActual.startsWith(urlSchemeExpected) && this.startsWith(clientQRCodeUrl)) {
        vehicleId = this.replace(clientQRCodeUrl, "", true)

        vehicleId = if (vehicleId.isNotEmpty()) "$urlSchemeActual$vehicleId" else null
    }

    return vehicleId
}

fun String.fromHtml(): Spanned {
    // API 24 and later take the explicit legacy mode.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
    else @Suppress("DEPRECATION") Html.fromHtml(this)
}

@Throws(IOException::class)
fun String.numberfy() = filter { it.isDigit() }

/**
 * Needs a word boundary before the run and no digit after it, so "ref 12345" gives "12345" for 5
 * but null for 4.
 */
fun String.numberfyInARow(length: Int): String? =
    Regex("\\b[0-9]{$length}(?![0-9])").find(this)?.value
