/*
 * Tells Room how to store dates and the model's nested objects and lists in single columns. Dates
 * become epoch milliseconds, and everything else is written and read as JSON text through Gson.
 * Each from/to pair must stay the inverse of the other, so that a row read back matches what was
 * written.
 */
package com.sysarel.fleetapi.persistence

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sysarel.fleetapi.model.Damage
import com.sysarel.fleetapi.model.DamageGroup
import com.sysarel.fleetapi.model.FleetAddon
import com.sysarel.fleetapi.model.ReservationState
import com.sysarel.fleetapi.model.ServiceType
import java.util.Date

class Converters {
    /**
     * Takes a non-nullable Long, so it serves only non-null date columns; for example, 0 maps to
     * the start of the epoch.
     */
    @TypeConverter
    fun toDate(value: Long): Date = Date(value)

    @TypeConverter
    fun toLong(value: Date): Long = value.time

    /**
     * A null list is not stored as SQL NULL: Gson writes the text null, which toDamageList reads
     * back as null.
     */
    @TypeConverter
    fun fromDamageList(value: List<Damage>?): String  = Gson().toJson(value, object : TypeToken<List<Damage>>() { }.type)

    @TypeConverter
    fun toDamageList(value: String?): List<Damage>? = if (value != null) {
        Gson().fromJson<List<Damage>>(value, object : TypeToken<List<Damage>>() { }.type)
    } else { null }

    @TypeConverter
    fun fromDamageGroupList(value: List<DamageGroup>?): String  = Gson().toJson(value, object : TypeToken<List<DamageGroup>>() { }.type)

    @TypeConverter
    fun toDamageGroupList(value: String?): List<DamageGroup>? = if (value != null) {
      Gson().fromJson<List<DamageGroup>>(value, object : TypeToken<List<DamageGroup>>() { }.type)
    } else { null }

    /**
     * A new Gson instance is built on every conversion, and a null ServiceType follows the same
     * null-as-text rule as the lists.
     */
    @TypeConverter
    fun fromServiceType(value: ServiceType?): String = Gson().toJson(value, object : TypeToken<ServiceType>() { }.type)

    @TypeConverter
    fun toServiceType(value: String?): ServiceType? {
        return if (value != null) {
            Gson().fromJson<ServiceType>(value, object : TypeToken<ServiceType>() { }.type)
        } else {
            null
        }
    }

    @TypeConverter
    fun fromReservationState(value: ReservationState?): String = Gson().toJson(value, object : TypeToken<ReservationState>() { }.type)

    @TypeConverter
    fun toReservationState(value: String?): ReservationState? {
        return if (value != null) {
            Gson().fromJson<ReservationState>(value, object : TypeToken<ReservationState>() { }.type)
        } else {
            null
        }
    }

    @TypeConverter
    fun fromFleetAddonList(value: List<FleetAddon>?): String = Gson().toJson(value, object : TypeToken<List<FleetAddon>>() { }.type)

    @TypeConverter
    fun toFleetAddonList(value: String?): List<FleetAddon>? {
        return if (value != null) {
            Gson().fromJson<List<FleetAddon>>(value, object : TypeToken<List<FleetAddon>>() { }.type)
        } else {
            null
        }
    }
}
