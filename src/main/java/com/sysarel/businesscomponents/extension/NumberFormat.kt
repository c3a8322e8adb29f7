/*
 * Formats a currency value, then keeps only digits, '.', ',' and '-', so "$1,234.50" becomes
 * "1,234.50".
 */
package com.sysarel.businesscomponents.extension

import java.text.NumberFormat

fun NumberFormat.getCurrencyWithoutSymbol(value: Double): String {
    val currency = format(value)
    return currency.replace("[^0-9.,-]".toRegex(), "")
}
