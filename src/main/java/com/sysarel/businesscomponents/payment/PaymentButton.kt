/*
 * A custom view that shows a Google Pay button, configures Stripe with an API key fetched by the
 * view model, and turns payment results into a stored payment method plus a boolean outcome
 * stream. The constructors inflate the layout and start hidden; the host must then call init(),
 * which wires LiveData observers and Rx subscriptions owned by this view. A click starts the
 * payment and disables the root layout, and failure paths enable it again. Subscribers to
 * sendPaymentDataSubject receive true on a successful paymentLiveData update and false on
 * failures.
 */
package com.sysarel.businesscomponents.payment

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import com.stripe.android.PaymentConfiguration
import com.sysarel.businesscomponents.R
import com.sysarel.businesscomponents.di.PaymentInjector
import com.sysarel.customcomponents.extension.getActivity
import com.sysarel.customcomponents.extension.hide
import com.sysarel.customcomponents.extension.show
import com.sysarel.customcomponents.lifecycler.CompositeLifecycleDisposable
import com.sysarel.customcomponents.lifecycler.LifecycleOwnerView
import com.sysarel.customcomponents.lifecycler.plusAssign
import com.sysarel.fleetapi.model.PaymentMethods
import com.sysarel.fleetapi.model.Resource
import com.sysarel.payment.googlepay.GooglePayPayment
import com.sysarel.payment.googlepay.GooglePayPaymentMethod
import com.sysarel.payment.stripe.StripePaymentConfig
import com.sysarel.payment.stripe.StripeResponseState
import io.reactivex.subjects.PublishSubject

class PaymentButton : ConstraintLayout, LifecycleOwnerView {

    /**
     * Emits true for a successful payment and false for a failure; as a PublishSubject it only
     * delivers values sent after a subscriber attaches.
     */
    val sendPaymentDataSubject = PublishSubject.create<Boolean>()
    /**
     * Property initializers run before the constructor bodies, so this is set before the layout is
     * inflated; the view's context must resolve to an Activity or the cast throws.
     */
    var paymentType: PaymentType.GooglePay = PaymentType.GooglePay(getActivity() as Activity)
    override val lifecycleRegistry: LifecycleRegistry by lazy { LifecycleRegistry(this) }
    private val disposable = CompositeLifecycleDisposable(this)
    /**
     * The host activity is cast to ComponentActivity when the view is built, so the view model is
     * scoped to that activity and shared with anything else in it that uses the same factory.
     */
    private val viewModel: PaymentViewModel by (getActivity() as ComponentActivity).viewModels { PaymentInjector.component.getViewModelFactory() }

    sealed class PaymentType {
        data class GooglePay(val activity: Activity,
                         val paymentLayout: Int = R.layout.googlepay_button,
                         val paymentMethod: GooglePayPaymentMethod = GooglePayPayment(activity)): PaymentType()
    }

    /**
     * Constructor is "inflating" the payment layout, setting an
     * onClickListener on R.id.rootLayout and hiding the view
     *
     * @param context the CONTEXT of the VIEW
     */
    constructor(context: Context) : super(context) {
        View.inflate(context, paymentType.paymentLayout, this)
        findViewById<ConstraintLayout>(R.id.rootLayout).setOnClickListener {
            paymentType.paymentMethod.executePayment()
            // The button stays disabled while a payment runs, which blocks repeat clicks until a
            // failure path at 107 or 133 enables it.
            findViewById<ConstraintLayout>(R.id.rootLayout).isEnabled = false
        }
        hide()
    }

    /**
     * Constructor is "inflating" the payment layout, setting an
     * onClickListener on R.id.rootLayout and hiding the view
     *
     * @param context the CONTEXT of the VIEW
     * @param attrs   the ATTRIBUTES of the VIEW
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        View.inflate(context, paymentType.paymentLayout, this)
        findViewById<ConstraintLayout>(R.id.rootLayout).setOnClickListener {
            paymentType.paymentMethod.executePayment()
            findViewById<ConstraintLayout>(R.id.rootLayout).isEnabled = false
        }
        hide()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        onCreateCalled()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onDestroyCalled()
    }

    fun init() {
        viewModel.fetchPaymentResponse()
        // Only a response carrying an API key configures Stripe and the payment method; with a
        // null key nothing is initialized.
        viewModel.paymentResponseLiveData.observe(this, Observer { resource ->
            resource.data?.apiKey?.let {
                PaymentConfiguration.init(context, it)
                paymentType.paymentMethod.init(StripePaymentConfig(it))
            }
        })
        // Subscribed once per init() call, however often paymentResponseLiveData emits.
        disposable += paymentType.paymentMethod.getVisibilitySubject().subscribe {
            if (it) {
                show()
            } else {
                hide()
            }
        }
        // Every status other than SUCCESS emits false and lets the user press the button again.
        viewModel.paymentLiveData.observe(this, Observer { paymentLiveData ->
            val status: Resource.Status = paymentLiveData.status
            if (status == Resource.Status.SUCCESS) {
                sendPaymentDataSubject.onNext(true)
            } else {
                sendPaymentDataSubject.onNext(false)
                findViewById<ConstraintLayout>(R.id.rootLayout).isEnabled = true
            }
        })

        disposable += paymentType.paymentMethod.getResultSubject().subscribe {
            when (it) {
                is GooglePayPaymentMethod.State.Success -> {
                    // The response state must be a StripeResponseState, and the source's type data
                    // must hold both card keys as strings, or these casts throw.
                    val source = (it.responseState as StripeResponseState).source
                    viewModel.addPaymentMethod(
                        PaymentMethods(
                            cardName = getCardName(
                                source.sourceTypeData?.get(CARD_BRAND) as String,
                                source.sourceTypeData?.get(CARD_LAST4) as String
                            ),
                            gatewayId = viewModel.paymentResponseLiveData.value?.data?.gatewayId?.toInt(),
                            gatewayTypeId = 1,
                            paymentToken = 2,
                            profile = source.id,
                        )
                    )
                }
                is GooglePayPaymentMethod.State.Error -> {
                    val message = it.message
                    // A cancelled payment or missing data is not reported as a failure
                    if (!message.equals("canceled") && !message.equals("null_data"))
                        sendPaymentDataSubject.onNext(false)
                    // Enabled again even after a cancel, so the user can retry.
                    findViewById<ConstraintLayout>(R.id.rootLayout).isEnabled = true
                }
            }
        }
    }

    /**
     * Joins brand and last four digits with a space, e.g. "visa" and "4242" give "visa 4242".
     */
    private fun getCardName(brand: String, last4: String): String {
        return brand + " " + last4
    }

    companion object {
        /**
         * Keys read from the Stripe source's type data to build the card name.
         */
        private const val CARD_BRAND = "brand"
        private const val CARD_LAST4 = "dynamic_last4"
    }
}
