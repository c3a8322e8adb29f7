/*
 * Loads incentive territories and the current user from the fleet API together, keeps the
 * territories keyed by id, and either turns their polygons into map coordinates or finds the
 * territory with triggers that contains a given point. Both public loaders go through
 * getPolygonDtoList, which replaces territoryMap and currentUser each time a response arrives,
 * before any polygon is emitted. Until a load has received a response, currentUser stays null, so
 * getLanguageForTrigger cannot match a language and returns the first template. Results reach
 * observers through two LiveData fields wrapped in Resource, and getAreaType classifies a
 * territory for display.
 */
package com.sysarel.businesscomponents.territories.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil
import com.sysarel.businesscomponents.R
import com.sysarel.businesscomponents.territories.data.TriggerType
import com.sysarel.businesscomponents.territories.data.ValueType
import com.sysarel.businesscomponents.territories.dto.PolygonDto
import com.sysarel.fleetapi.api.FleetAPI
import com.sysarel.fleetapi.extension.disposeWith
import com.sysarel.fleetapi.extension.toResource
import com.sysarel.fleetapi.model.Resource
import com.sysarel.fleetapi.model.Template
import com.sysarel.fleetapi.model.Territory
import com.sysarel.fleetapi.model.TerritoryType
import com.sysarel.fleetapi.model.Trigger
import com.sysarel.fleetapi.model.User
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.zipWith
import javax.inject.Inject

class TerritoriesViewModel @Inject constructor(
    private val fleetAPI: FleetAPI
) : ViewModel() {

    private var currentUser: User? = null
    /**
     * Every subscription started by the loaders is added here so onCleared can dispose them
     * together.
     */
    private val compositeDisposable = CompositeDisposable()

    val polygonCoordinatesLiveData = MutableLiveData<Resource<MutableList<Pair<Int, List<LatLng?>>>>>()
    val respectableTerritoryLiveData = MutableLiveData<Resource<State>>()
    /**
     * Starts empty and is filled by getPolygonDtoList; lookups by territory id in
     * getRespectableTerritory rely on it being set before the polygon stream reaches them.
     */
    var territoryMap: Map<Int?, Territory>? = mapOf()

    private fun getPolygonDtoList(): Observable<List<PolygonDto>> = fleetAPI
        .territory
        .getIncentiveTerritories()
        .zipWith(fleetAPI.user.me())
        .toObservable()
        .flatMapIterable {
            // The map is rebuilt on every load; if two territories share an id, the later one
            // wins, and a null id is kept as a key.
            territoryMap = it.first.associateBy { territory -> territory.territoryId }
            currentUser = it.second
            it.first
        }
        .filter { !it.triggers.isNullOrEmpty() }
        .map {
            // Each territory that has triggers becomes one list with a PolygonDto per polygon; a
            // territory with a null id yields an empty list.
            it.polygons.mapNotNullTo(mutableListOf()) { coordinateDto ->
                it.territoryId?.let { territoryId ->
                    PolygonDto(
                        territoryId = territoryId,
                        coordinateList = coordinateDto.coordinates
                    )
                }
            }
        }

    fun getPolygonCoordinates() {
        getPolygonDtoList()
            .flatMapIterable { it }
            .map {
                // A coordinate missing lat or lon becomes a null entry instead of being dropped,
                // so the list keeps the same length and order as the source coordinates.
                it.territoryId to it.coordinateList.map { coordinate ->
                    coordinate.lat?.let { lat ->
                        coordinate.lon?.let { lon ->
                            LatLng(lat, lon)
                        }
                    }
                }
            }
            .toList()
            .observeOn(AndroidSchedulers.mainThread())
            .toResource {
                // When the wrapped result carries no data, an error Resource is posted instead of
                // a success.
                it.data?.let {
                    polygonCoordinatesLiveData.postValue(Resource.success(it))
                } ?: run {
                    polygonCoordinatesLiveData.postValue(Resource.error(Exception("Something went wrong"), null))
                }
            }
            .disposeWith(compositeDisposable)
    }

    /**
     * Only the first polygon in API order that contains point decides the result; later matches
     * are ignored, and if nothing contains the point, firstOrError ends the stream with an error.
     */
    fun getRespectableTerritory(trigger: TriggerType, point: LatLng) {
        getPolygonDtoList()
            .flatMapIterable { it }
            .filter { polygon ->
                PolyUtil.containsLocation(
                    point,
                    polygon.coordinateList.map { coordinate ->
                        coordinate.lat?.let { lat ->
                            coordinate.lon?.let { lon ->
                                LatLng(lat, lon)
                            }
                        }
                    }, false
                )
            }
            .map {
                // Inside that territory, the first trigger whose trigger field equals trigger.type
                // is returned together with the territory.
                territoryMap?.get(it.territoryId)?.triggers?.firstOrNull { it.trigger == trigger.type }?.let { matchingTrigger ->
                    State.Success(matchingTrigger, territoryMap?.get(it.territoryId))
                }
            }
            .firstOrError()
            .observeOn(AndroidSchedulers.mainThread())
            .toResource {
                it.data?.let {
                    // Assigned directly rather than posted because observeOn has already moved
                    // this callback to the main thread.
                    respectableTerritoryLiveData.value = Resource.success(it)
                } ?: run {
                    respectableTerritoryLiveData.value = Resource.error(Exception("Something went wrong"), null)
                }

            }
            .disposeWith(compositeDisposable)
    }

    // Falls back to the first template when none matches the user's language.
    fun getLanguageForTrigger(
        templateList: List<Template>
    ): Template =
        templateList.firstOrNull { it.languageId?.toString() == currentUser?.languageId } ?: templateList[0]

    // Territories with triggers are typed by their triggers only; otherwise the territory type decides.
    fun getAreaType(territory: Territory): AreaType? {
        val triggers = territory.triggers
        return if (triggers != null) {
            when {
                // Any territory with two or more triggers is a custom area whatever their value
                // types; for example, two FEE triggers still give CustomArea.
                triggers.count() > 1 -> AreaType.CustomArea
                triggers[0].valueType == ValueType.FEE.type -> AreaType.FeeArea
                triggers[0].valueType == ValueType.CREDIT.type -> AreaType.CreditArea

                else -> null
            }
        } else {
            // Only reached when triggers is null; other territory types have no area type.
            when (territory.type) {
                TerritoryType.LOWSPEED -> AreaType.LowSpeedArea
                TerritoryType.NOPARKING -> AreaType.NoParkingArea
                else -> null
            }
        }
    }

    override fun onCleared() {
        super.onCleared()

        compositeDisposable.clear()
    }

    sealed class State {
        data class Success(
            val data: Trigger?,
            val territory: Territory?
        ) : State()

        object Error : State()
    }

    /**
     * buttonText holds a string resource id; CustomArea has none and stays null.
     */
    sealed class AreaType(val buttonText: Int? = null) {
        object CustomArea : AreaType()
        object FeeArea : AreaType(R.string.card_territory_info_button_ok)
        object CreditArea : AreaType(R.string.card_territory_info_button_ok)
        object LowSpeedArea : AreaType(R.string.card_territory_info_button_ok)
        object NoParkingArea : AreaType(R.string.card_territory_info_button_ok)
    }

}
