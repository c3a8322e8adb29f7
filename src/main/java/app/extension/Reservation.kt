/*
 * Turns a fleet-api Reservation into the legacy model by writing it to JSON with Gson and parsing
 * that JSON with the legacy fromJSON.
 */
package app.extension

import app.model.Reservation as LegacyReservation
import com.google.gson.Gson
import com.sysarel.fleetapi.model.Reservation
import org.json.JSONObject

fun Reservation.toLegacyReservation(): LegacyReservation {
    val json = Gson().toJson(this)
    return LegacyReservation.fromJSON(JSONObject(json))
}
