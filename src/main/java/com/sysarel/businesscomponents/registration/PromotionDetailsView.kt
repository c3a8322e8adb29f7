/*
 * A custom layout that checks a promotion code through an activity-scoped view model and shows the
 * fee, bonus credit and discount of the plan that comes back. processPromotionCode stores the code
 * and two callbacks, then asks the view model to validate it. The view model's live data result
 * reaches the observer in setupLiveData, which either shows the panel and calls onValidCode, or
 * hides it and calls onInvalidCode. The view is its own lifecycle owner, so attach and detach
 * control when results are delivered.
 */
package com.sysarel.businesscomponents.registration

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import com.sysarel.businesscomponents.R
import com.sysarel.businesscomponents.di.registration.PromotionDetailsInjector
import com.sysarel.businesscomponents.extension.fromHtml
import com.sysarel.customcomponents.extension.getActivity
import com.sysarel.customcomponents.extension.hide
import com.sysarel.customcomponents.extension.show
import com.sysarel.customcomponents.lifecycler.LifecycleOwnerView
import com.sysarel.fleetapi.common.FleetError
import com.sysarel.fleetapi.extension.handleStatus
import com.sysarel.fleetapi.model.PromotionCode

class PromotionDetailsView: ConstraintLayout, LifecycleOwnerView {
    /**
     * Scoped to the hosting activity, so the context must resolve to a ComponentActivity or the
     * cast fails on first access; the injector's factory builds the instance.
     */
    private val viewModel by (getActivity() as ComponentActivity).viewModels<PromotionDetailsViewModel> { PromotionDetailsInjector.component.getViewModelFactory() }

    override val lifecycleRegistry: LifecycleRegistry by lazy { LifecycleRegistry(this) }

    private var promotionCode: String = ""
    /**
     * Both callbacks are replaced on every processPromotionCode call, so only the latest caller is
     * notified.
     */
    private var onValidCode: (PromotionCode) -> (Unit) = {}
    private var onInvalidCode: (FleetError) -> (Unit) = {}

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    init {
        inflate(context, R.layout.promotion_detail_view, this)
        // The panel starts hidden until a successful result arrives.
        closeView()
        findViewById<ImageView>(R.id.buttonClose).setOnClickListener {
            closeView()
        }
        // Updates reach this observer according to the lifecycleRegistry state, which the attach
        // and detach overrides move.
        setupLiveData()
    }

    fun closeView() {
        findViewById<ConstraintLayout>(R.id.promotionMainView).hide()
        findViewById<Group>(R.id.optionalGroup).hide()
    }

    private fun setupLiveData() {
        viewModel.promotionDetailsLiveData.observe(this) { res ->
            res.handleStatus({ items ->
                findViewById<ConstraintLayout>(R.id.promotionMainView).show()
                // With a null payload the panel is still shown, but no callback runs and no field
                // is refilled.
                items?.let { onValidCode(it) }
                findViewById<TextView>(R.id.promotionCodeView).text = promotionCode
                if (items != null) {
                    // Only the first plan is shown; a null or empty plan list leaves all three
                    // texts null and hides every group.
                    val plan = items.plans?.firstOrNull()

                    findViewById<TextView>(R.id.nonRecurringFeeView).text = plan?.nonrecurringFee?.fromHtml()
                    val nonrecurringFee = plan?.nonrecurringFee
                    // The check uses the raw string, not the HTML-decoded text, and covers both
                    // decimal separators: "0,00 €" hides the row while "10.00" shows it.
                    if (nonrecurringFee != null
                            && !nonrecurringFee.startsWith(BACKEND_VALUE_NO_NON_RECURRING_FEE_DOT)
                            && !nonrecurringFee.startsWith(BACKEND_VALUE_NO_NON_RECURRING_FEE_COMMA)) {
                        findViewById<Group>(R.id.nonRecurringFeeGroup).show()
                    } else {
                        findViewById<Group>(R.id.nonRecurringFeeGroup).hide()
                    }

                    findViewById<TextView>(R.id.bonusCreditsView).text = plan?.bonusCredit
                    // The test is exact after trimming: " 0 " hides the row but "0.0" shows it.
                    if (plan?.bonusCredit != null && plan.bonusCredit?.trim() != BACKEND_VALUE_NO_BONUS_CREDITS) {
                        findViewById<Group>(R.id.bonusCreditsGroup).show()
                    } else {
                        findViewById<Group>(R.id.bonusCreditsGroup).hide()
                    }

                    findViewById<TextView>(R.id.customerDiscountView).text = plan?.discountPercentage
                    // Only a value that trims to "-" counts as no discount.
                    if (plan?.discountPercentage != null && plan.discountPercentage?.trim() != BACKEND_VALUE_NO_CUSTOMER_DISCOUNT) {
                        findViewById<Group>(R.id.customerDiscountGroup).show()
                    } else {
                        findViewById<Group>(R.id.customerDiscountGroup).hide()
                    }
                }

            }, { err ->
                findViewById<ConstraintLayout>(R.id.promotionMainView).hide()
                // Assumes every error here is a FleetError; any other type throws at this cast.
                onInvalidCode(err as FleetError)
            })
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        onCreateCalled()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Falling back to CREATED stops delivery without removing the observer, so reattaching
        // resumes it.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    fun processPromotionCode(
            promotionCode: String,
            onValidCode: (PromotionCode) -> (Unit) = {},
            onInvalidCode: (FleetError) -> (Unit) = {}) {
        this.promotionCode = promotionCode
        this.onValidCode = onValidCode
        this.onInvalidCode = onInvalidCode
        // The result arrives asynchronously through the observer set up in init, not as a return
        // value.
        viewModel.validatePromotionCode(promotionCode)
    }

    /**
     * String markers the backend sends to mean "none" for each plan field.
     */
    private companion object {
        @Deprecated("Workaround until API uses number data types", ReplaceWith("discountPercentage.startWith?"))
        const val BACKEND_VALUE_NO_CUSTOMER_DISCOUNT = "-"
        @Deprecated("Workaround until API uses number data types", ReplaceWith("bonusCredit.startWith?"))
        const val BACKEND_VALUE_NO_BONUS_CREDITS = "0"
        @Deprecated("Workaround until API uses number data types", ReplaceWith("nonrecurringFee.startWith?"))
        const val BACKEND_VALUE_NO_NON_RECURRING_FEE_DOT = "0.00"
        @Deprecated("Workaround until API uses number data types", ReplaceWith("nonrecurringFee.startWith?"))
        const val BACKEND_VALUE_NO_NON_RECURRING_FEE_COMMA = "0,00"

    }
}
