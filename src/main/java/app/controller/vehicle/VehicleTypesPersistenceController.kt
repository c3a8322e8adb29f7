/*
 * Keeps vehicle types in SharedPreferences as a JSON list under the "vehicleTypes" key. A lookup
 * by id falls back to the type whose isDefault flag equals 1. Saving one type reads and rewrites
 * the whole list, while saving a list overwrites it as given.
 */
package app.controller.vehicle

import android.content.SharedPreferences
import app.vehicle.dto.VehicleTypeDTO
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.inject.Inject

class VehicleTypesPersistenceController @Inject constructor(private val sharedPreferences: SharedPreferences) : PersistenceController<VehicleTypeDTO> {

    companion object {
        private const val VEHICLE_TYPES = "vehicleTypes"
        /**
         * This is compared with the isDefault field, not with an id, so only types whose flag is
         * exactly 1 count as default.
         */
        private const val DEFAULT_VEHICLE_ID = 1
    }

    override fun getEntity(id: Long): VehicleTypeDTO? {
        val vehicleTypesString = sharedPreferences?.getString(VEHICLE_TYPES, "")
        val typeToken = object : TypeToken<List<VehicleTypeDTO>>() {}.type
        // With nothing stored the list holds one empty VehicleTypeDTO, which matches neither
        // search unless that constructor fills its fields.
        val vehicleTypes = Gson().fromJson<List<VehicleTypeDTO>>(
            vehicleTypesString,
            typeToken
        ) ?: listOf(VehicleTypeDTO())

        // The first match wins, so if duplicate ids exist only the earliest one in the list is
        // returned.
        var vehicle = vehicleTypes.firstOrNull { vehicleTypeDTO ->
            vehicleTypeDTO.vehicleType?.vehicleTypeId == id
        }
        if (vehicle != null) {
            return vehicle
        }
        // Fall back to the type flagged as default
        vehicle = vehicleTypes.firstOrNull { vehicleTypeDTO ->
            vehicleTypeDTO.vehicleType?.isDefault == DEFAULT_VEHICLE_ID
        }
        // This is null when neither the id nor the default flag matches.
        return vehicle
    }

    override fun saveEntity(entity: VehicleTypeDTO) {
        val vehicleTypesString = sharedPreferences?.getString(VEHICLE_TYPES, "")
        val typeToken = object : TypeToken<MutableList<VehicleTypeDTO>>() {}.type
        // On first save the list starts empty.
        val vehicleTypes = Gson().fromJson<MutableList<VehicleTypeDTO>>(
            vehicleTypesString,
            typeToken
        ) ?: mutableListOf()
        // Replaces any stored entry with the same vehicleTypeId, then appends the entity.
        val entityTypeId = entity.vehicleType?.vehicleTypeId
        if (entityTypeId != null) {
            vehicleTypes.removeAll { it.vehicleType?.vehicleTypeId == entityTypeId }
        }
        // A replaced type moves to the end of the list, so saving id 2 into the list [1, 2, 3]
        // gives [1, 3, 2].
        vehicleTypes.add(entity)
        sharedPreferences?.edit()
            ?.putString(VEHICLE_TYPES, Gson().toJson(vehicleTypes))
            ?.apply()
    }

    /**
     * Entries are neither deduplicated nor filtered, so getEntity later returns the first entry
     * for a repeated id.
     */
    override fun saveAllEntities(entities: List<VehicleTypeDTO>) {
        sharedPreferences?.edit()
            ?.putString(VEHICLE_TYPES, Gson().toJson(entities))
            ?.apply()
    }
}
