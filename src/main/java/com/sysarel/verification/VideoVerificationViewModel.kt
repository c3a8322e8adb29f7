/*
 * Runs the backend video verification upload and exposes the outcome as Resource values through
 * read-only LiveData. Each createVerification call adds one subscription to a CompositeDisposable,
 * and onCleared disposes it.
 */
package com.sysarel.verification

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.sysarel.businesscomponents.extension.asLiveData
import com.sysarel.fleetapi.api.FleetAPI
import com.sysarel.fleetapi.extension.observeOnMain
import com.sysarel.fleetapi.model.Resource
import com.sysarel.fleetapi.model.VerificationData
import com.sysarel.fleetapi.model.VerificationResponse

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

class VideoVerificationViewModel  @Inject constructor(private val fleetAPI: FleetAPI) : ViewModel() {
    /**
     * Written only inside this class; observers get the read-only verificationLiveData view.
     */
    private val verificationMutableLiveData = MutableLiveData<Resource<VerificationResponse>>()
    val verificationLiveData: LiveData<Resource<VerificationResponse>> =
        verificationMutableLiveData.asLiveData()

    /**
     * Collects upload subscriptions. Once onCleared disposes it, RxJava disposes any later add
     * immediately.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Uploads the scan reference and publishes success or error through verificationLiveData. A
     * failing upload is published as an error as well.
     */
    fun createVerification(scanIdReference: String) {
        // Adding the subscription lets onCleared cancel an upload still in flight, so nothing is
        // posted after the ViewModel is gone.
        compositeDisposable.add(
            fleetAPI.videoVerification
                .uploadVerificationData(VerificationData(scanIdReference))
                .observeOnMain()
                .subscribe({ verificationResponse ->
                    if (verificationResponse.success)
                        // When success is true, the whole response is wrapped. When success is
                        // false, it is published as an error with the response's error text and
                        // null data.
                        verificationMutableLiveData.postValue(
                            Resource.success(verificationResponse)
                        )
                    else
                        verificationMutableLiveData.postValue(
                            Resource.error(verificationResponse?.error, null)
                        )
                }, { throwable ->
                    verificationMutableLiveData.postValue(
                        Resource.error(throwable.message, null)
                    )
                })
        )
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }
}
