/*
 * Adapts a RentAddon into an OptionItem for an option list, filling the right-hand texts from
 * price and price type in init and keeping the source addon in item.
 */
package com.sysarel.businesscomponents.rent

import android.content.Context
import com.sysarel.businesscomponents.R
import com.sysarel.customcomponents.extension.toCurrencyFormat
import com.sysarel.customcomponents.optionview.OptionItem
import com.sysarel.fleetapi.model.RentAddon

data class RentAddOnDTO(private val rentAddOn: RentAddon,
                        private val context: Context) : OptionItem {
    override var titleLeft: String = rentAddOn.title
    override var subtitleLeft: String = rentAddOn.description.orEmpty()
    override var titleRight: String = ""
    override var subtitleRight: String = ""

    override var checked: Boolean = false
    override var item: Any? = null

    companion object {
        private const val PER_TRIP = 1
        private const val PER_DAY = 2
    }

    init {
        // A missing or unparsable price counts as 0.0, so "abc" shows the included text while
        // "12.5" is shown in currency format.
        val price = rentAddOn.price?.toDoubleOrNull() ?: 0.0
        val priceType = rentAddOn.priceType?.toInt()
        titleRight = if (price == 0.0) context.getString(R.string.rent_addon_included)
        else price.toCurrencyFormat()
        // Only codes 1 and 2 have their own text; any other value, including null, gets the
        // undefined text.
        subtitleRight = when (priceType) {
            PER_TRIP -> context.getString(R.string.rent_addon_price_type_pertrip)
            PER_DAY -> context.getString(R.string.rent_addon_price_type_perday)
            else -> context.getString(R.string.rent_addon_price_type_undefined)
        }
        item = rentAddOn
    }
}
