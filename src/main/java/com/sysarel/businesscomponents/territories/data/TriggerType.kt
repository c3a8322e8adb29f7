/*
 * Lists the rental actions a territory trigger can name, and maps each action's server string to
 * the string resources for the fee dialog's confirm and close buttons.
 */
package com.sysarel.businesscomponents.territories.data

import com.sysarel.businesscomponents.R

/**
 * The rental actions a territory's incentive can be tied to; [type] is the trigger name the server
 * uses in a territory's triggers.
 */
enum class TriggerType(val type: String) {
    /**
     * getTypePair keys its map by these strings, so a trigger name that differs from them, or
     * null, finds no buttons; each getTypePair call builds a new map.
     */
    START_RENTAL("start_rental"),
    PARK_VEHICLE("park_vehicle"),
    RETURN_VEHICLE("return_vehicle")
}

/**
 * For each trigger name, the titles of the fee dialog's confirm and close buttons.
 */
fun getTypePair(): Map<String?, List<Int>> = mapOf(
    TriggerType.START_RENTAL.type to listOf(
        R.string.card_territory_fee_button_start_rental, R.string.card_territory_fee_button_close
    ),
    TriggerType.PARK_VEHICLE.type to listOf(
        R.string.card_territory_fee_button_park_vehicle, R.string.card_territory_fee_button_close
    ),
    TriggerType.RETURN_VEHICLE.type to listOf(
        R.string.card_territory_fee_button_return_vehicle, R.string.card_territory_fee_button_close
    )
)
