/*
 * Sends an app-open event through the fleet API and delivers the response or error on the Android
 * main thread to caller-supplied callbacks. Each subscription is held in one composite, so the
 * owner can cancel pending calls with dispose.
 */
package app.handler

import com.sysarel.fleetapi.api.FleetAPI
import com.sysarel.fleetapi.extension.disposeWith
import com.sysarel.fleetapi.model.base.DefaultV3Response

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import timber.log.Timber

class TrackingHandler @Inject constructor(private val api: FleetAPI) {

    private val compositeDisposable = CompositeDisposable()

    fun dispose() {
        // clear cancels pending calls but leaves the composite usable for later tracking calls.
        compositeDisposable.clear()
    }

    /**
     * Lets Java callers omit either trailing callback.
     */
    @JvmOverloads
    fun trackAppOpen(lat: Double, lon: Double, userId: Long?,
                     onSuccess: (DefaultV3Response) -> Unit = {},
                     onError: (Throwable) -> Unit = {}) {
        api.log.trackAppOpen(lat, lon, userId)
                .observeOn(AndroidSchedulers.mainThread())
                .toObservable()
                .subscribe({
                    onSuccess(it)
                }, {
                    onError(it)
                    // Errors are logged after the caller's callback runs.
                    Timber.e(it)
                }).disposeWith(compositeDisposable)
    }
}
