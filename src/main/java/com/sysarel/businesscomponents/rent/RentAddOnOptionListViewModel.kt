/*
 * Loads rent addon types from the fleet API, trims each type's addons with a caller-supplied
 * predicate, and publishes loading, success or error states through rentAddonTypesLiveData.
 * Subscriptions go into compositeDisposable, which onCleared clears.
 */
package com.sysarel.businesscomponents.rent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sysarel.fleetapi.api.FleetAPI
import com.sysarel.fleetapi.extension.disposeWith
import com.sysarel.fleetapi.extension.toFleetError
import com.sysarel.fleetapi.extension.toResource
import com.sysarel.fleetapi.model.RentAddon
import com.sysarel.fleetapi.model.RentAddonType
import com.sysarel.fleetapi.model.Resource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class RentAddOnOptionListViewModel @Inject constructor(private val api: FleetAPI) : ViewModel() {
    val rentAddonTypesLiveData = MutableLiveData<Resource<List<RentAddonType>>>()
    private val compositeDisposable = CompositeDisposable()

    /**
     * The default condition keeps every addon.
     */
    fun getAddonTypes(condition: (RentAddon) -> Boolean = { true }) {
        // Show loading state by posting Resource.loading along with current value
        rentAddonTypesLiveData.postValue(Resource.loading(rentAddonTypesLiveData.value?.data))

        api.rent.getAddonTypes()
                .observeOn(AndroidSchedulers.mainThread())
                .toResource { res ->
                    res.data?.let { response ->
                        response.data?.let { rentAddonTypes ->
                            rentAddonTypes.forEach { type -> (type.addons as MutableList<RentAddon>).retainAll { condition(it) } }

                            rentAddonTypesLiveData.postValue(Resource.success(rentAddonTypes))
                        }
                    } ?: rentAddonTypesLiveData.postValue(Resource.error(Exception(res.data?.toFleetError("Something went wrong")?.message), null))
                }.disposeWith(compositeDisposable)
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }
}
