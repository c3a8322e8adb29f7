/*
 * Turns each vehicle hardware command of the reservation API into a Single and hands it to send.
 * send subscribes and posts the outcome to one shared LiveData, so observers see the latest
 * outcome of whichever action finished. The subscriptions collect in one CompositeDisposable,
 * which onCleared empties.
 */
package com.sysarel.businesscomponents.bottomsheet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.sysarel.fleetapi.api.FleetAPI
import com.sysarel.fleetapi.extension.disposeWith
import com.sysarel.fleetapi.extension.toResource
import com.sysarel.fleetapi.model.Reservation
import com.sysarel.fleetapi.model.Resource

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

/**
 * Sends the hardware actions of the sheet to the reserved vehicle; each result (the updated
 * reservation or the error) goes to hardwareActionLiveData. Made without arguments (the sheet asks
 * a plain factory for it), so it builds its own API facade.
 */
class HardwareActionsViewModel : ViewModel() {

    /**
     * Built on first use, so a view model that sends no action never creates a facade.
     */
    private val api by lazy { FleetAPI() }

    private val compositeDisposable = CompositeDisposable()

    private val hardwareActionMutableLiveData = MutableLiveData<Resource<Reservation>>()
    val hardwareActionLiveData: LiveData<Resource<Reservation>> = hardwareActionMutableLiveData

    /** Lets the vehicle honk. */
    fun greet(reservationId: Long) = send(api.reservation.greet(reservationId))

    fun disableCentralLock(userId: Long, reservationId: Long) =
        send(api.reservation.disableCentralLock(userId, reservationId))

    /**
     * The value false is the lock state asked for; the saddle and tailbox calls pass it the same
     * way.
     */
    fun openCableLock(userId: Long, reservationId: Long) =
        send(api.reservation.setCableLock(userId, reservationId, false))

    fun openSaddleCompartment(userId: Long, reservationId: Long) =
        send(api.reservation.setSaddleLock(userId, reservationId, false))

    fun openTailbox(userId: Long, reservationId: Long) =
        send(api.reservation.setTailboxLock(userId, reservationId, false))

    /**
     * postValue may be called from any thread; the subscription is kept so onCleared can dispose
     * it.
     */
    private fun send(request: Single<Reservation>) {
        request.toResource { hardwareActionMutableLiveData.postValue(Resource(it.status, it.data, it.error)) }
            .disposeWith(compositeDisposable)
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }
}
