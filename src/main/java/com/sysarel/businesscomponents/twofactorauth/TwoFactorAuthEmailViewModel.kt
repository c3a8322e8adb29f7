/*
 * Runs an email two-factor login screen. login() calls the fleet API and posts each result into
 * userLiveData, which is mapped into a State for the view. The public flags lastDigitTyped and
 * isNewCodeSent steer which State the mapping picks. startTimer() posts true after one second.
 * Both subscriptions share one CompositeDisposable, cleared in onCleared().
 */
package com.sysarel.businesscomponents.twofactorauth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sysarel.businesscomponents.extension.map
import com.sysarel.fleetapi.api.FleetAPI
import com.sysarel.fleetapi.extension.disposeWith
import com.sysarel.fleetapi.extension.toResource
import com.sysarel.fleetapi.model.Resource
import com.sysarel.fleetapi.model.UserAuth
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class TwoFactorAuthEmailViewModel @Inject constructor(
    val api: FleetAPI
) : ViewModel() {

    private val compositeDisposable = CompositeDisposable()

    var lastDigitTyped: Boolean = false

    var isNewCodeSent: Boolean = false

    internal val userLiveData = MutableLiveData<Resource<UserAuth>>()

    var stateMutableLiveData: LiveData<State> = userLiveData.map { resources ->
        val response = resources.data
        val error = resources.error
        when {
            response != null -> {
                val code = response.user.code
                when {
                    // A user code equal to MFA_RESPONSE_CODE means a code is still required; this
                    // check runs before lastDigitTyped, so it wins even after the last digit is
                    // typed.
                    code != null && code == MFA_RESPONSE_CODE -> {
                        when {
                            isNewCodeSent -> {
                                // Resetting the flag means only the first such response after a
                                // resend gives NewCode; later ones give TwoFactorAuth.
                                isNewCodeSent = false
                                State.NewCode
                            }
                            else -> State.TwoFactorAuth
                        }
                    }
                    lastDigitTyped -> State.Validated(response)

                    else -> State.SuccessRegular(response)
                }
            }
            // With no data, lastDigitTyped chooses Error over ErrorNormal, and the error passed on
            // may be null.
            lastDigitTyped -> State.Error(error)
            else -> State.ErrorNormal(error)
        }
    }

    companion object {

        private const val MFA_RESPONSE_CODE = 900001
    }

    /**
     * The empty default token is passed to loginV3andV4 unchanged.
     */
    fun login(mfaToken: String = "") {
        val observable = api
            .userAuth
            .loginV3andV4(mfaToken)
            .observeOn(AndroidSchedulers.mainThread())

        observable
            .toResource {
                userLiveData.postValue(it)
            }
            .disposeWith(compositeDisposable)
    }


    val successResponseLiveData = MutableLiveData<Boolean>()

    fun startTimer() {
        Observable.timer(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                successResponseLiveData.postValue(true)
            }
            .disposeWith(compositeDisposable)
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing stops any pending login or timer subscription from posting after the ViewModel
        // is gone.
        compositeDisposable.clear()
    }

    sealed class State {
        data class Validated(val response: UserAuth) : State()
        data class SuccessRegular(val response: UserAuth) : State()
        object NewCode : State()
        data class Error(val error: Any?) : State()
        data class ErrorNormal(val error: Any?) : State()
        object TwoFactorAuth : State()
    }
}
