/*
 * Sends a helmet check for a reservation through FleetAPI and reports the outcome on the main
 * thread through the caller's callbacks. The application component fills api in init, so the
 * handler works straight after construction. onDestroy disposes the subscription held in
 * disposable.
 */
package app.handler

import app.injection.ApplicationModule
import com.sysarel.fleetapi.api.FleetAPI
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import timber.log.Timber

class HelmetCheckHandler {

    @Inject
    lateinit var api: FleetAPI

    private var disposable: Disposable? = null

    init {
        ApplicationModule.getComponent().inject(this)
    }

    fun onDestroy() {
        if (disposable != null) {
            disposable!!.dispose()
        }
    }

    /**
     * Both callbacks default to no-ops, so callers pass only the ones they need. Errors are logged
     * with Timber whatever onError does.
     */
    fun sendHelmetCheck(reservationId: Long, onSuccess: () -> Unit = {}, onError: () -> Unit = {}) {
        disposable = api.notification.sendHelmetCheck(reservationId)
                .observeOn(AndroidSchedulers.mainThread())
                .toObservable()
                .subscribe(
                        {
                            onSuccess()
                        },
                        {
                            onError()
                            Timber.e(it)
                        })
    }


}
