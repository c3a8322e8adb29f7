/*
 * Turns the fleet API's LiveData requests, for one vehicle or for the vehicles in a map area, into
 * RxJava observables that emit once and complete. Each observable puts a forever-observer on the
 * LiveData on the main thread, ignores loading states, and removes itself on the first success or
 * error; it is also removed when the subscriber disposes. The area request chains a second
 * LiveData request for vehicle types, which are written to the shared type store before the
 * vehicles are emitted.
 */
package app.controller.vehicle

import androidx.lifecycle.Observer
import app.vehicle.dto.VehicleDTO
import app.vehicle.dto.VehicleTypeDTO
import com.google.android.gms.maps.model.LatLngBounds
import com.sysarel.fleetapi.api.FleetAPI
import com.sysarel.fleetapi.model.BoundsCoordinate
import com.sysarel.fleetapi.model.Coordinate
import com.sysarel.fleetapi.model.Resource
import com.sysarel.fleetapi.model.Vehicle
import com.sysarel.fleetapi.model.VehicleType
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Fetches single vehicles from the fleet API for the screens, as one-shot observables. It is built
 * with the shared vehicle-type store next to the API (see VehicleController_Factory): the map's
 * vehicles come with their types stored there, where the markers read them.
 */
class VehicleController(
    private val fleetAPI: FleetAPI,
    private val vehicleTypesPersistenceController: PersistenceController<VehicleTypeDTO>
) {

    /**
     * includeFleetAddons: also fetch the vehicle's add-ons; forceRefresh: ask the server even when
     * the vehicle is stored.
     */
    data class VehicleRequestParams(
        val includeFleetAddons: Boolean = false,
        val forceRefresh: Boolean = false
    )

    /**
     * Emits the vehicle once and completes, or fails with the request's error. A vehicle the
     * server does not know comes as a VehicleDTO whose isNull is true. The repository's LiveData is
     * observed on the main thread, so the result arrives there.
     */
    @JvmOverloads
    fun getVehicleById(id: Number, params: VehicleRequestParams = VehicleRequestParams()): Observable<VehicleDTO> {
        /**
         * Observable.create runs this block on every subscription, so each subscriber triggers its
         * own repository request.
         */
        return Observable.create<VehicleDTO> { emitter ->
            val liveData = fleetAPI.vehicle.getVehicleById(id.toLong(), params.includeFleetAddons, params.forceRefresh)
            // Loading and null resources fall to the else branch and are ignored; only a success
            // or error status ends the stream.
            val observer = object : Observer<Resource<Vehicle>> {
                override fun onChanged(resource: Resource<Vehicle>?) {
                    when (resource?.status) {
                        Resource.Status.SUCCESS -> {
                            // The observer is removed before emitting, so a later LiveData update
                            // cannot emit again after onComplete.
                            liveData.removeObserver(this)
                            emitter.onNext(VehicleDTO(resource.data))
                            emitter.onComplete()
                        }
                        Resource.Status.ERROR -> {
                            liveData.removeObserver(this)
                            val error = resource.error
                            // The resource's error is passed on as it is when it is a Throwable;
                            // otherwise it is wrapped with its text in the message, so an error
                            // object E for id 7 gives "Vehicle 7 not fetched: E".
                            emitter.onError(error as? Throwable ?: IllegalStateException("Vehicle $id not fetched: $error"))
                        }
                        else -> Unit
                    }
                }
            }
            // Set before observing, so disposing the subscription at any point detaches the
            // observer.
            emitter.setCancellable { liveData.removeObserver(observer) }
            // observeForever needs no lifecycle owner but must be called on the main thread, which
            // the subscribeOn below ensures.
            liveData.observeForever(observer)
        }.subscribeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Emits the vehicles within the bounds once, as the server answered them, and completes; with
     * a selected vehicle (the one reserved) only that vehicle is kept. The vehicle types are fetched
     * and stored before the vehicles are emitted (kept as stored when they cannot be fetched).
     */
    fun getVehicles(bounds: LatLngBounds, selectedVehicleId: Long?): Observable<List<VehicleDTO>> {
        return Observable.create<List<VehicleDTO>> { emitter ->
            val liveData = fleetAPI.vehicle.getVehicles(
                BoundsCoordinate(
                    Coordinate(bounds.southwest.latitude, bounds.southwest.longitude),
                    Coordinate(bounds.northeast.latitude, bounds.northeast.longitude)
                ),
                selectedVehicleId
            )
            val observer = object : Observer<Resource<List<Vehicle>>> {
                override fun onChanged(resource: Resource<List<Vehicle>>?) {
                    when (resource?.status) {
                        Resource.Status.SUCCESS -> {
                            liveData.removeObserver(this)
                            // Types are requested only after the vehicle list has arrived; until
                            // the type answer comes, the vehicles wait in this success resource.
                            val types = fleetAPI.vehicleType.getVehicleTypes()
                            types.observeForever(object : Observer<Resource<List<VehicleType>>> {
                                override fun onChanged(typesResource: Resource<List<VehicleType>>?) {
                                    // Any status other than loading ends the wait. On success the
                                    // types are saved; on an error or a null resource only the
                                    // stored types remain. The vehicles are emitted in every case.
                                    if (typesResource?.status == Resource.Status.LOADING) return
                                    types.removeObserver(this)
                                    typesResource?.data?.let { list -> vehicleTypesPersistenceController.saveAllEntities(list.map { VehicleTypeDTO(it) }) }
                                    // A null vehicle list becomes an empty list, so subscribers
                                    // always receive a list.
                                    emitter.onNext(resource.data.orEmpty().map { VehicleDTO(it) })
                                    emitter.onComplete()
                                }
                            })
                        }
                        Resource.Status.ERROR -> {
                            liveData.removeObserver(this)
                            val error = resource.error
                            emitter.onError(error as? Throwable ?: IllegalStateException("Vehicles not fetched: $error"))
                        }
                        else -> Unit
                    }
                }
            }
            // Covers only the vehicle-list observer; the type observer removes itself once its
            // answer arrives.
            emitter.setCancellable { liveData.removeObserver(observer) }
            liveData.observeForever(observer)
        }.subscribeOn(AndroidSchedulers.mainThread())
    }
}
