package com.sysarel.customcomponents.extension

import java.text.NumberFormat
import java.util.Locale

/**
 * This extension function converts a Double value into a string representation
 * that is formatted to a currency format (e.g Euros USD, etc.).
 * The locale is used to determine the currency symbol and
 * number formatting conventions such as decimal separator and grouping of digits.
 *
 * Locale.GERMANY is set as default.
 *
 * @param locale The locale to be used for formatting (default is Locale.GERMANY)
 *
 * @return The currency formatted string
 */
fun Double.toCurrencyFormat(locale: Locale = Locale.GERMANY): String {
    // A new formatter is made per call; for Locale.GERMANY, 1234.5 formats as "1.234,50 €".
    val numberFormat = NumberFormat.getCurrencyInstance(locale)
    return numberFormat.format(this)
}
