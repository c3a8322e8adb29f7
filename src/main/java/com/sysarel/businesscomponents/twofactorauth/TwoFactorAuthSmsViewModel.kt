/*
 * Runs a one-time-code step for opening a vehicle or starting a quick rental, and reports every
 * outcome through read-only LiveData. requestNewCode starts a resend countdown and asks the API
 * for a code, posting the result to requestCodeLiveData. smsReceiver turns SMS Retriever
 * broadcasts into consent intents on receiverLiveData. openVehicle and quickRental post a State
 * that handleErrorCode picks from the error code. Rx subscriptions are collected in
 * compositeDisposable, which onCleared clears.
 */
package com.sysarel.businesscomponents.twofactorauth

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.sysarel.businesscomponents.extension.asLiveData
import com.sysarel.fleetapi.api.FleetAPI
import com.sysarel.fleetapi.common.ErrorHandler
import com.sysarel.fleetapi.common.FleetError
import com.sysarel.fleetapi.extension.disposeWith
import com.sysarel.fleetapi.extension.handleStatus
import com.sysarel.fleetapi.extension.observeOnMain
import com.sysarel.fleetapi.extension.toResource
import com.sysarel.fleetapi.model.Reservation
import com.sysarel.fleetapi.model.ReservationRequestBody
import com.sysarel.fleetapi.model.Resource
import com.sysarel.fleetapi.model.base.BaseResponse
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class TwoFactorAuthSmsViewModel @Inject constructor(
    val api: FleetAPI
) : ViewModel() {

    companion object {
        private const val ONE_SECOND = 1000L
        private const val COUNT_DOWN_TIMER: Long = ONE_SECOND * 15L
        private const val OTP_ERROR_WRONG_CODE = 10502
        /**
         * Either of these codes sends the screen back to State.TwoFactorAuth, not to a generic
         * error.
         */
        private val OTP_ERROR_CODE = listOf(10500, 10501)
    }

    private val compositeDisposable = CompositeDisposable()

    private val timerMutableLiveData = MutableLiveData<Resource<Long>>()
    private val requestCodeMutableLiveData = MutableLiveData<Resource<BaseResponse<Unit>>>()
    private val stateMutableLiveData = MutableLiveData<State>()
    private val delayMutableLiveData = MutableLiveData<Boolean>()
    private val receiverMutableLiveData = MutableLiveData<Intent>()

    val timerLiveData = asLiveData(mutableLiveData = timerMutableLiveData)

    val requestCodeLiveData = asLiveData(mutableLiveData = requestCodeMutableLiveData)

    val stateLiveData = asLiveData(mutableLiveData = stateMutableLiveData)

    val delayLiveData = asLiveData(mutableLiveData = delayMutableLiveData)

    val receiverLiveData = asLiveData(mutableLiveData = receiverMutableLiveData)

    /**
     * Read on every startTimer call, so a new value only affects timers started afterwards.
     */
    var countDownTimer: Long = COUNT_DOWN_TIMER

    // Publishes the SMS consent intent once a message has been retrieved successfully.
    val smsReceiver: BroadcastReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (SmsRetriever.SMS_RETRIEVED_ACTION == intent?.action) {
                    val extras = intent?.extras
                    val status = extras?.get(SmsRetriever.EXTRA_STATUS) as? Status

                    // Any status other than SUCCESS, or a missing status, posts nothing.
                    when (status?.statusCode) {
                        CommonStatusCodes.SUCCESS -> {
                            // runCatching absorbs exceptions thrown while reading the parcelable.
                            // A null result still counts as success and is posted as null.
                            runCatching {
                                extras?.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                            }.onSuccess { intent ->
                                receiverMutableLiveData.postValue(intent)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Emitted by openVehicle and quickRental, and by handleErrorCode on failure.
     */
    sealed class State {
        object TwoFactorAuth : State()
        /**
         * For openVehicle, otp is true only when the request carried a non-blank pin; quickRental
         * always passes false.
         */
        data class Success(val response: Reservation?, val otp: Boolean) : State()
        data class Error(val response: FleetError) : State()
        data class InvalidCode(val response: FleetError) : State()
    }

    /**
     * With the default 15000 ms, ticks post Resource.loading with the remaining milliseconds
     * (about 15000, 14000 and so on) and the end posts Resource.success(null). Each call builds a
     * new timer, so repeated calls leave several timers posting to the same LiveData.
     */
    fun startTimer() {
        countDown(
            timeMilliseconds = countDownTimer,
            onFinished = {
                timerMutableLiveData.postValue(Resource.success(null))
            },
            onTicked = { tick ->
                timerMutableLiveData.postValue(Resource.loading(tick))
            }
        ).start()
    }

    fun requestNewCode(reservationId: Long) {
        // The countdown starts before the request and does not depend on whether the request
        // succeeds.
        startTimer()

        api.reservation.requestOtp(
            reservationId = reservationId
        ).observeOnMain()
            .toResource {
                requestCodeMutableLiveData.postValue(it)
            }.disposeWith(compositeDisposable)
    }

    fun openVehicle(userId: Long, reservationId: Long, request: ReservationRequestBody) {
        // Success posts State.Success. Failure is converted by ErrorHandler and routed through
        // handleErrorCode.
        api.reservation.open(
            userId = userId,
            reservationId = reservationId,
            requestBody = request
        ).observeOnMain()
            .toResource { handleStatus(it,
                { response -> stateMutableLiveData.postValue(State.Success(response, request.pin.isNullOrBlank().not())) },
                { errorResponse ->
                    ErrorHandler.handleResponse(errorResponse ?: Object()).let {
                        handleErrorCode(it)
                    }
                }
            ) }.disposeWith(compositeDisposable)
    }

    fun quickRental(request: ReservationRequestBody) {
        // Uses the same success and error routing as openVehicle, but without the user and
        // reservation ids.
        api.reservation.quickRental(
            requestBody = request
        ).observeOnMain()
            .toResource { handleStatus(it,
                { response -> stateMutableLiveData.postValue(State.Success(response, false)) },
                { errorResponse ->
                    ErrorHandler.handleResponse(errorResponse ?: Object()).let {
                        handleErrorCode(it)
                    }
                }
            ) }.disposeWith(compositeDisposable)
    }

    /**
     * Only the finish matters here: delayLiveData receives true about one second after the call.
     */
    fun delay() {
        countDown(
            timeMilliseconds = ONE_SECOND,
            onFinished = {
                delayMutableLiveData.postValue(true)
            },
            onTicked = { }
        ).start()
    }

    /**
     * The checks run in order: the two OTP-required codes, then the wrong-code value, then
     * everything else as State.Error.
     */
    private fun handleErrorCode(returnError: FleetError) = when {
        OTP_ERROR_CODE.contains(returnError.code) -> {
            stateMutableLiveData.postValue(State.TwoFactorAuth)
        }
        returnError.code == OTP_ERROR_WRONG_CODE -> {
            stateMutableLiveData.postValue(State.InvalidCode(returnError))
        }
        else -> {
            stateMutableLiveData.postValue(State.Error(returnError))
        }
    }

    /**
     * Ticks every ONE_SECOND. The first onTick fires right after start(), so the first tick
     * reports close to the full duration.
     */
    private fun countDown(timeMilliseconds: Long, onFinished: () -> Unit = {}, onTicked: (Long) -> Unit = {}) =
        object : CountDownTimer(timeMilliseconds, ONE_SECOND) {
            override fun onTick(millisUntilFinished: Long) {
                onTicked(millisUntilFinished)
            }

            override fun onFinish() {
                onFinished()
            }
        }

    override fun onCleared() {
        super.onCleared()

        // Disposing the subscriptions stops API callbacks from posting to LiveData once the
        // ViewModel is gone.
        compositeDisposable.clear()
    }
}
