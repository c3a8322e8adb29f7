/*
 * Keeps vehicles in SharedPreferences as one JSON object under the "vehicles" key, mapping each
 * car id to its VehicleDTO. Each read parses the whole stored map. Saving one vehicle reads,
 * updates and rewrites the whole map, while saving a list replaces it outright.
 */
package app.controller.vehicle

import android.content.SharedPreferences
import app.vehicle.dto.VehicleDTO
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.inject.Inject

@Deprecated(message = "Use DAO in fleet-api module instead. DAO is included in Repository.")
class VehiclePersistenceController @Inject constructor(private val sharedPreferences: SharedPreferences): PersistenceController<VehicleDTO> {

    companion object {
        private const val VEHICLES = "vehicles"
    }

    override fun getEntity(id: Long): VehicleDTO? {
        val mapString = sharedPreferences?.getString(VEHICLES, "")
        val typeToken = object : TypeToken<Map<Long, VehicleDTO>>() {}.type
        // When nothing is stored the parsed map is null, so the lookup returns null rather than
        // throwing.
        val vehicleMap = Gson().fromJson<Map<Long, VehicleDTO>?>(mapString, typeToken)
        return vehicleMap?.get(id)
    }

    override fun saveEntity(entity: VehicleDTO) {
        // Gson writes the Long keys as JSON strings, and the Long type token turns them back into
        // Longs when read.
        val vehicleId = entity.vehicle?.carId
        val mapString = sharedPreferences?.getString(VEHICLES, "")
        val typeToken = object : TypeToken<MutableMap<Long, VehicleDTO>>() {}.type
        val vehicleMap = Gson().fromJson<MutableMap<Long, VehicleDTO>?>(mapString, typeToken) ?: mutableMapOf()
        // A vehicle without a carId is skipped, but the map is still written back unchanged.
        vehicleId?.let {
            vehicleMap[it] = entity
        }
        // The apply call queues the write without blocking, and a later read through the same
        // preferences already sees the new value.
        sharedPreferences?.edit()
                ?.putString(VEHICLES, Gson().toJson(vehicleMap))
                ?.apply()
    }

    override fun saveAllEntities(entities: List<VehicleDTO>) {
        // Replaces every stored vehicle; entries with no carId are not stored.
        sharedPreferences?.edit()
                ?.putString(VEHICLES, Gson().toJson(entities.filter { it.vehicle?.carId != null }.associateBy { it.vehicle?.carId }))
                ?.apply()
    }
}
