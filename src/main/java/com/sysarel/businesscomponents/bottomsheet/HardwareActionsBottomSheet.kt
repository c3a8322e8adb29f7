/*
 * Shows one row for each hardware action that the config enables on the reservation, and sends the
 * tapped action to the view model. A tap stores the row in currentLoadingView, sets itemClickable
 * to false, starts the row's loading state and calls the matching view-model method. The live data
 * observed since dialog creation then ends that cycle. On success, taps reopen once the row's
 * success stream emits. On error, loading stops and an alert lets the user retry the same row or
 * give up.
 */
package com.sysarel.businesscomponents.bottomsheet

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sysarel.businesscomponents.R
import com.sysarel.customcomponents.extension.getDrawableFromResources
import com.sysarel.customcomponents.extension.getStringIdentifier
import com.sysarel.customcomponents.extension.setUp
import com.sysarel.customcomponents.extension.showAlert
import com.sysarel.customcomponents.loadingview.LoadingListItem
import com.sysarel.fleetapi.common.ErrorHandler
import com.sysarel.fleetapi.extension.handleStatus
import kotlinx.android.synthetic.main.hardware_action_list.view.hardwareActionList

/**
 * Every constructor parameter has a default, so a no-argument constructor exists for fragment
 * recreation. That path leaves the config null, which onCreate handles.
 */
class HardwareActionsBottomSheet(
    private val hardwareActionsConfig: HardwareActionsConfig? = null,
    private val userId: Long = 0,
    private val reservationId: Long = 0
) :
    BottomSheetDialogFragment() {

    /**
     * NewInstanceFactory builds the view model through a no-argument constructor, scoped to this
     * fragment.
     */
    private val viewModel by viewModels<HardwareActionsViewModel> { ViewModelProvider.NewInstanceFactory() }
    private val errorMessagePrefix = "error_message_network_"
    /**
     * False from a tap until its result is handled. After an error it stays false until an alert
     * callback sets it back to true.
     */
    private var itemClickable: Boolean = true
    /**
     * The row whose request is in flight. It is kept after an error so the alert's continue action
     * can click it again.
     */
    private var currentLoadingView: LoadingListItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet that the system recreates has no reservation to act on; the card's button opens it again.
        if (hardwareActionsConfig == null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The observer is registered here, before the view exists, with the fragment itself as
        // lifecycle owner, so it is in place before any row can be tapped.
        setupViewModel()
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        requireActivity().layoutInflater.inflate(R.layout.hardware_action_list, null)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.hardwareActionList?.setHasFixedSize(true)
        // No list is built when the config is null, since onCreate has already dismissed the
        // sheet.
        hardwareActionsConfig?.let { setupList(it, userId, reservationId) }

        super.onViewCreated(view, savedInstanceState)
    }

    private fun setupViewModel() {
        viewModel.hardwareActionLiveData.observe(this, Observer {
            it.handleStatus({
                // The row is cleared and taps reopen only after onSuccess emits, so rows stay
                // blocked while the success state plays.
                currentLoadingView?.onSuccess()?.subscribe {
                    currentLoadingView = null
                    itemClickable = true
                }
            }, {
                // Loading stops, but itemClickable stays false and the row stays stored until the
                // alert resolves.
                currentLoadingView?.disableLoading()
                handleError(it)
            })
        })
    }

    /**
     * onClick receives the tapped row view, so the handler can mark that exact row as loading and
     * remember it.
     */
    data class HardwareAction(
        val drawable: Drawable?,
        val title: String,
        val accessibilityID: String?,
        val onClick: (LoadingListItem) -> Unit = {},
    )

    /**
     * requireView throws if this runs before the view exists. Calling it again replaces the list
     * with one built from the given config.
     */
    fun setupList(hardwareActionsConfig: HardwareActionsConfig, userId: Long, reservationId: Long) {
        val selectionOptions = getHardwareActions(hardwareActionsConfig, userId, reservationId)
        requireView().hardwareActionList?.setUp(
            selectionOptions,
            { R.layout.hardware_action_list_item },
            { item, position ->
                (this as LoadingListItem).setImageDrawable(item.drawable)
                setTitle(item.title)
                setContentDescription(item.accessibilityID)
                // The divider is hidden only under the final row. With three enabled actions, only
                // position 2 loses it.
                if (position == selectionOptions.size - 1) {
                    hideDivider()
                }
            },
            { view, _ ->
                if (itemClickable) {
                    onClick((view as LoadingListItem))
                }
            }
        )
    }

    /**
     * Rows come in a fixed order: honk, central lock, cable lock, saddle compartment, tailbox. The
     * list is empty when every flag is false. Each handler runs the same four steps, and honk is
     * the only one that passes just reservationId.
     */
    private fun getHardwareActions(
        hardwareActionsConfig: HardwareActionsConfig,
        userId: Long,
        reservationId: Long
    ): List<HardwareAction> {
        val hardwareActions = mutableListOf<HardwareAction>()

        if (hardwareActionsConfig.honkEnabled) {
            hardwareActions.add(
                HardwareAction(
                    activity?.let {
                        it.getDrawableFromResources(
                            R.drawable.icon_detail_volume
                        )
                    },
                    getString(R.string.hardware_action_honk_caption),
                    activity?.getString(R.string.hardwareActionsSheetButtonHonk),
                    onClick = {
                        currentLoadingView = it
                        itemClickable = false
                        it.enableLoading()
                        viewModel.greet(reservationId)
                    },
                )
            )
        }

        // This handler passes both userId and reservationId, as do the later ones.
        if (hardwareActionsConfig.centralLockEnabled) {
            hardwareActions.add(
                HardwareAction(
                    activity?.let {
                        it.getDrawableFromResources(
                            R.drawable.icon_detail_central_lock
                        )
                    },
                    getString(R.string.hardware_action_central_lock_caption),
                    activity?.getString(R.string.hardwareActionsSheetButtonCentralLock),
                    onClick = {
                        currentLoadingView = it
                        itemClickable = false
                        it.enableLoading()
                        viewModel.disableCentralLock(userId, reservationId)
                    },
                )
            )
        }

        if (hardwareActionsConfig.cableLockEnabled) {
            hardwareActions.add(
                HardwareAction(
                    activity?.let {
                        it.getDrawableFromResources(
                            R.drawable.icon_detail_lock_open
                        )
                    },
                    getString(R.string.hardware_action_cable_lock_caption),
                    activity?.getString(R.string.hardwareActionsSheetButtonCableLock),
                    onClick = {
                        currentLoadingView = it
                        itemClickable = false
                        it.enableLoading()
                        viewModel.openCableLock(userId, reservationId)
                    },
                )
            )
        }

        if (hardwareActionsConfig.saddleCompartmentEnabled) {
            hardwareActions.add(
                HardwareAction(
                    activity?.let {
                        it.getDrawableFromResources(
                            R.drawable.icon_detail_saddle
                        )
                    },
                    getString(R.string.hardware_action_saddle_compartment_caption),
                    activity?.getString(R.string.hardwareActionsSheetButtonSaddleCompartment),
                    onClick = {
                        currentLoadingView = it
                        itemClickable = false
                        it.enableLoading()
                        viewModel.openSaddleCompartment(userId, reservationId)
                    },
                )
            )
        }

        if (hardwareActionsConfig.tailboxEnabled) {
            hardwareActions.add(
                HardwareAction(
                    activity?.let {
                        it.getDrawableFromResources(
                            R.drawable.icon_detail_tailbox
                        )
                    },
                    getString(R.string.hardware_action_tailbox_caption),
                    activity?.getString(R.string.hardwareActionsSheetButtonTailbox),
                    onClick = {
                        currentLoadingView = it
                        itemClickable = false
                        it.enableLoading()
                        viewModel.openTailbox(userId, reservationId)
                    },
                )
            )
        }

        return hardwareActions
    }

    private fun handleError(error: Any?) {
        error?.let {
            // The unknown-error string is passed in as the fallback message for responses that
            // carry no usable message.
            val errorInfo = ErrorHandler.handleResponse(
                it,
                getString(R.string.error_message_network_unknown)
            )
            // Looks up a localized message for the error code, falling back to the response message
            val errorCode = errorMessagePrefix + (errorInfo.code ?: "")
            val errorMessage = requireContext().getStringIdentifier(
                errorCode,
                errorInfo.message
            )
            // The alert is shown only while the fragment has a view. Without one, itemClickable
            // stays false.
            view?.showAlert(
                getString(R.string.hardware_action_alert_title),
                errorMessage,
                getString(R.string.hardware_action_alert_continue) to { _: DialogInterface ->
                    itemClickable = true
                    // Taps were reopened on the line above, so clicking the stored row lets the
                    // list's click handler run the same action again as a retry.
                    currentLoadingView?.performClick()
                },
                getString(R.string.hardware_action_alert_cancel) to { _: DialogInterface ->
                    currentLoadingView = null
                },
                {
                    // This final callback reopens taps on the cancel path, which does not set
                    // itemClickable itself.
                    itemClickable = true
                }
            )
        }
    }
}
