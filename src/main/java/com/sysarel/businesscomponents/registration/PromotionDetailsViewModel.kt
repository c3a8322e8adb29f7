/*
 * Sends a promotion code to the fleet API for validation and publishes the outcome through
 * promotionDetailsLiveData as a Resource. Each call to validatePromotionCode starts a new request
 * whose subscription is held in compositeDisposable, which onCleared disposes.
 */
package com.sysarel.businesscomponents.registration

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sysarel.fleetapi.api.FleetAPI
import com.sysarel.fleetapi.common.ErrorHandler
import com.sysarel.fleetapi.extension.disposeWith
import com.sysarel.fleetapi.extension.handleStatus
import com.sysarel.fleetapi.extension.observeOnMain
import com.sysarel.fleetapi.extension.toResource
import com.sysarel.fleetapi.model.PromotionCode
import com.sysarel.fleetapi.model.Resource
import com.sysarel.fleetapi.repository.PromotionCodeRequest
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class PromotionDetailsViewModel @Inject constructor(
        private val fleetApi: FleetAPI
) : ViewModel() {
    val promotionDetailsLiveData = MutableLiveData<Resource<PromotionCode>>()

    private val compositeDisposable = CompositeDisposable()

    fun validatePromotionCode(promotionCode: String) {
        fleetApi.promotionCode.validate(PromotionCodeRequest(promotionCode))
                .observeOnMain()
                .toResource {
                    it.handleStatus({
                        // A response with no data posts nothing, so observers keep whatever value
                        // they last received.
                        it?.data?.let { promotionDetailsLiveData.postValue(Resource.success(it)) }
                    }, {
                        // A null error value is replaced by a plain Any before ErrorHandler builds
                        // the error, and no data is attached to the error resource.
                        val error = ErrorHandler.handleResponse(it ?: Any())
                        promotionDetailsLiveData.postValue(Resource.error(error, null))
                    })
                }.disposeWith(compositeDisposable)
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }
}
