/*
 * A bottom dialog view that asks the shared view model for the territory matching a trigger and
 * position, and shows itself only when the returned trigger matches the one requested.
 * showValueDialogIfIsInArea stores the request data and callbacks in fields, then starts the
 * request. The observer registered in each constructor reads those fields when a result arrives.
 * On success it hides the replaced view and fills the dialog as either a credit or a fee modal; on
 * failure it calls the fail callback. Attaching and detaching the view drive the lifecycle that
 * the observation is bound to.
 */
package com.sysarel.businesscomponents.territories.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.sysarel.businesscomponents.R
import com.sysarel.businesscomponents.extension.hideDialogQueue
import com.sysarel.businesscomponents.extension.showDialogQueue
import com.sysarel.businesscomponents.territories.data.ValueType
import com.sysarel.businesscomponents.territories.data.getTypePair
import com.sysarel.businesscomponents.territories.dto.TerritoriesDto
import com.sysarel.businesscomponents.territories.vm.TerritoriesViewModel
import com.sysarel.customcomponents.bottomdialog.BottomDialogContainer
import com.sysarel.customcomponents.extension.colorRes
import com.sysarel.customcomponents.extension.getActivity
import com.sysarel.customcomponents.extension.getDimension
import com.sysarel.customcomponents.extension.hide
import com.sysarel.customcomponents.extension.setMargins
import com.sysarel.customcomponents.extension.show
import com.sysarel.customcomponents.lifecycler.LifecycleOwnerView
import com.sysarel.fleetapi.extension.handleStatus
import com.sysarel.fleetapi.model.Trigger
import kotlinx.android.synthetic.main.territorries_bottom_sheet.view.*

class TerritoriesValueDialog : BottomDialogContainer, LifecycleOwnerView {

    // Scoped to the hosting activity, so other views in the same activity get the same instance
    // and its results. getActivity() must return a ComponentActivity for the cast to succeed, and
    // the constructors touch this delegate as soon as they observe.
    private val viewModel: TerritoriesViewModel by (getActivity() as ComponentActivity).viewModels {
        ViewModelProvider.NewInstanceFactory()
    }
    // The latest request. While it is null the `also` block below is skipped, so nothing is shown.
    private var territoryDTO: TerritoriesDto? = null
    // Hidden while the dialog is up, and shown again on cancel or in hideDialog.
    private var viewToReplace: View? = null

    // These start as no-ops and are replaced on each request, so only the latest request's
    // callbacks run.
    private var successCallback: () -> Unit = {}
    private var failCallback: () -> Unit = {}
    private var cancelCallback: () -> Unit = {}
    // Backs LifecycleOwnerView, and is the owner passed to observe() below.
    override val lifecycleRegistry: LifecycleRegistry by lazy {
        LifecycleRegistry(this)
    }

    constructor(context: Context) : super(context) {
        addView(View.inflate(context, R.layout.territorries_bottom_sheet, null))
        setMargins(
            left = (getDimension(R.dimen.territories_dialog_side_margin)).toInt(),
            right = (getDimension(R.dimen.territories_dialog_side_margin)).toInt()
        )
        buttonClose.setOnClickListener { hideDialogQueue() }
        // The view stays hidden until a matching result calls showValueDialog.
        hide()
        // Observation is bound to this view's own lifecycle, which onAttachedToWindow and
        // onDetachedFromWindow advance.
        viewModel.respectableTerritoryLiveData.observe(this, Observer {
            it.handleStatus({
                val territoryUpdate = (it as TerritoriesViewModel.State.Success).data
                // For example, a request for trigger type A that receives an update for trigger B
                // leaves the dialog hidden and runs no callback.
                if (territoryUpdate != null && territoryUpdate.trigger.equals(territoryDTO?.trigger?.type)) {
                    territoryDTO?.viewToReplace?.hide()
                    territoryDTO?.also {
                        // This cancel lambda restores the replaced view before calling the stored
                        // cancel callback.
                        showValueDialog(it.currency, territoryUpdate, successCallback, {
                            viewToReplace?.show()
                            cancelCallback()
                        })
                    }
                }
            }, {
                failCallback()
            })
        })
    }

    // Used for XML inflation. Its setup must stay identical to the other constructor.
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        addView(View.inflate(context, R.layout.territorries_bottom_sheet, null))
        setMargins(
            left = (getDimension(R.dimen.territories_dialog_side_margin)).toInt(),
            right = (getDimension(R.dimen.territories_dialog_side_margin)).toInt()
        )
        buttonClose.setOnClickListener { hideDialogQueue() }
        hide()
        viewModel.respectableTerritoryLiveData.observe(this, Observer {
            it.handleStatus({
                val territoryUpdate = (it as TerritoriesViewModel.State.Success).data
                if (territoryUpdate != null && territoryUpdate.trigger.equals(territoryDTO?.trigger?.type)) {
                    territoryDTO?.viewToReplace?.hide()
                    territoryDTO?.also {
                        showValueDialog(it.currency, territoryUpdate, successCallback, {
                            viewToReplace?.show()
                            cancelCallback()

                        })
                    }
                }
            }, {
                failCallback()
            })
        })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onDestroyCalled()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        onCreateCalled()
    }

    /**
     * Requests the territory for the given trigger and position; the modal is shown
     * once a matching trigger is returned
     *
     * @param territoryDto Trigger, position, currency and view to replace for the request
     * @param successCallback Callback for when the dialog is confirmed
     * @param failCallback Callback for when the request fails
     * @param cancelCallback Callback for when the dialog is canceled
     */
    fun showValueDialogIfIsInArea(
        territoryDto: TerritoriesDto,
        successCallback: () -> Unit,
        failCallback: () -> Unit,
        cancelCallback: () -> Unit
    ) {
        // Every field set here is read later by the observer when the result arrives.
        territoryDTO = territoryDto
        viewModel.getRespectableTerritory(territoryDto.trigger, territoryDto.position)
        viewToReplace = territoryDto.viewToReplace
        this.successCallback = successCallback
        this.failCallback = failCallback
        this.cancelCallback = cancelCallback
    }

    /**
     * Displays this as a modal for the given trigger
     *
     * @param currencySymbol String with the currency symbol
     * @param trigger Trigger whose value and templates fill the modal
     * @param confirmCallback Callback for when the dialog is confirmed
     * @param cancelCallback Callback for when the dialog is canceled
     */
    private fun showValueDialog(
        currencySymbol: String = "",
        trigger: Trigger, confirmCallback: () -> Unit,
        cancelCallback: () -> Unit = {}
    ) {
        // Both branches hide the icons and show the value text.
        dialogIcon.hide()
        dialogIconCircle.hide()
        feeValueText.show()
        buttonConfirm.setOnClickListener { confirmCallback() }
        // In the credit branch the close button is hidden, so confirm is the only way out.
        if (trigger.valueType == ValueType.CREDIT.type) {
            buttonClose.hide()
            val value = trigger.value
            // If value is null, the text keeps whatever it held before. Otherwise, for value 5,
            // "[VALUE]" in the placeholder becomes "5".
            if (value != null) {
                feeValueText.text =
                    resources.getString(R.string.card_territory_credit_placeholder).replace(
                        VALUE_PLACEHOLDER, "$value")
            }

            val title = resources.getString(R.string.card_territory_credit_title)
            // The description comes from the view model's pick among the trigger's templates. If
            // there are no templates, the description is null.
            val description =
                trigger.templates?.let { viewModel.getLanguageForTrigger(it).content }
                    ?.replace(VALUE_PLACEHOLDER, "${trigger.value}")
            val confirmButton = resources.getString(R.string.card_territory_info_button_ok)
            // The credit branch sets an explicit OK label. The fee branch relies on getTypePair
            // for its labels.
            setDialogText(title, description, confirmButton)
            feeValueText.setBackgroundResource(R.drawable.drawable_credit_background)
            feeValueText.setTextColor(context.colorRes(R.color.card_territory_credit_color))
        } else {
            buttonClose.show()
            // This replaces the close listener set in the constructor, so close here also restores
            // the view and reports the cancel.
            buttonClose.setOnClickListener {
                hideDialog()
                cancelCallback()
            }
            // The symbol is appended directly, e.g. value 10 with "€" gives "10€". The same string
            // fills both the badge and the description.
            val value = "${trigger.value}$currencySymbol"

            feeValueText.text =
                resources.getString(R.string.card_territory_fee_placeholder).replace(
                    VALUE_PLACEHOLDER, value)
            feeValueText.setBackgroundResource(R.drawable.drawable_value_background)
            feeValueText.setTextColor(context.colorRes(R.color.card_territory_fee_color))
            val title = resources.getString(R.string.card_territory_fee_title)
            val description =
                trigger.templates?.let { viewModel.getLanguageForTrigger(it).content }
                    ?.replace(VALUE_PLACEHOLDER, value)
            setDialogText(title, description)

            // The entry is indexed as [0] for the confirm label and [1] for the close label, both
            // string resource ids. With no entry, confirm keeps the empty text set by
            // setDialogText, and close keeps its earlier text.
            getTypePair()[trigger.trigger]?.also {
                val buttonTitle = resources.getString(it[0])
                val buttonCloseTitle = resources.getString(it[1])
                setButtonTitles(buttonTitle, buttonCloseTitle)
            }
        }
        // Showing goes through the shared dialog queue rather than changing visibility directly.
        showDialogQueue()
    }

    private fun setDialogText(
        dialogTitleText: String, dialogDescriptionText: String?,
        buttonConfirmText: String = ""
    ) {
        dialogTitle.text = dialogTitleText
        dialogDescription.text = dialogDescriptionText
        buttonConfirm.text = buttonConfirmText
    }

    private fun setButtonTitles(buttonConfirmTitle: String, buttonCloseTitle: String) {
        buttonConfirm.text = buttonConfirmTitle
        buttonClose.text = buttonCloseTitle
    }

    // Hides the dialog, empties this view, and removes it from its parent. Detaching runs
    // onDetachedFromWindow, which ends the lifecycle. After this call the view has no children and
    // cannot display again.
    fun hideDialog() {
        viewToReplace?.show()
        hideDialogQueue()
        removeAllViews()
        if (parent != null) {
            (parent as ViewGroup).removeView(this)
        }
    }

    companion object {
        /**
         * The token replaced with the value in the placeholder strings and in template content.
         */
        const val VALUE_PLACEHOLDER = "[VALUE]"
    }
}
