/*
 * Registers a new customer by first fetching the language list, picking the entry whose code
 * matches the device locale's language, and then sending a create-customer request with the email,
 * password, optional promo code and location, plus that language id. The result reaches the
 * callbacks on the main thread through toResource and handleStatus. Each request is added to the
 * composite disposable, and disposeRequests cancels any that are pending.
 */
package app.controller

import com.sysarel.fleetapi.api.FleetAPI
import com.sysarel.fleetapi.common.ErrorHandler
import com.sysarel.fleetapi.common.FleetError
import com.sysarel.fleetapi.extension.disposeWith
import com.sysarel.fleetapi.extension.handleStatus
import com.sysarel.fleetapi.extension.observeOnMain
import com.sysarel.fleetapi.extension.toResource
import com.sysarel.fleetapi.model.Customer
import com.sysarel.fleetapi.model.RegistrationData
import com.sysarel.fleetapi.model.base.BaseResponse
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import javax.inject.Inject

class RegistrationController @Inject constructor(private val fleetAPI: FleetAPI) {

    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    fun submitRegistration(
        email: String,
        password: String,
        promoCode: String? = null,
        locationId: Int? = null,
        handleSuccess: (Customer?) -> Unit = {},
        handleError: (FleetError) -> Unit = {}
    ) {

        fun onSuccess(customer: BaseResponse<Customer>?) {
            handleSuccess(customer?.data)
        }

        fun onError(error: Any?) {
            // A null error is replaced with a plain Any, so ErrorHandler always receives a
            // non-null value.
            handleError(ErrorHandler.handleResponse(error ?: Any()))
        }

        // Creation is chained with flatMap, so an error from the language request ends the chain
        // before any customer is created.
        fleetAPI.language.languages
            .flatMap { languageList ->
                val locale = Locale.getDefault()
                // This matches on the locale's language code, for example "de" for a German
                // locale; if nothing matches, or data is null, languageId is sent as null.
                val language = languageList.data?.firstOrNull { it.code == locale.language }

                fleetAPI.customer.createCustomer(
                    registrationData = RegistrationData(
                        email = email,
                        password = password,
                        promotionCode = promoCode,
                        languageId = language?.languageId,
                        locationId = locationId
                    )
                )
            }
            .observeOnMain()
            .toResource {
                it.handleStatus(::onSuccess, ::onError)
            }
            .disposeWith(compositeDisposable)
    }

    /**
     * clear rather than dispose keeps the container usable, so submitRegistration can still be
     * called after this.
     */
    fun disposeRequests() = compositeDisposable.clear()
}
