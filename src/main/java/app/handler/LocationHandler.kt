/*
 * Loads the fleet's locations and maps each one to a LocationDTO. It caches them in two lists: all
 * locations, and only those flagged for the location selector. requestLocation returns its
 * subscription for the caller to dispose. Both lists stay empty until onSuccess fires.
 */
package app.handler

import app.dto.LocationDTO
import com.sysarel.fleetapi.api.FleetAPI
import com.sysarel.fleetapi.extension.observeOnMain
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class LocationHandler @Inject constructor(private val api: FleetAPI) {

    fun requestLocation(onSuccess: () -> Unit = {},
                        onError: (Throwable) -> Unit):Disposable {
        return api.location.locations
                .observeOnMain()
                .retryWhen { it.delay(REQUEST_RETRY_DELAY, TimeUnit.SECONDS) }
                .flatMap { locations -> Single.just(locations.map { LocationDTO(it) }) }
                .subscribe(
                        {
                            // Both lists are replaced whole on each success rather than appended
                            // to.
                            locationsList = it
                            locationsPickerList=it.filter { it.showInLocationSelector }
                            onSuccess()
                        },
                        { onError(it) })
    }

    var locationsList: List<LocationDTO> = emptyList()
        private set
    var locationsPickerList: List<LocationDTO> = emptyList()
        private set

    companion object {
        private const val REQUEST_RETRY_DELAY = 3L
    }
}
