/*
 * A custom ConstraintLayout that lists the images captured for a vehicle status report next to a
 * text field, and lets the user submit the report or end the reservation. The view acts as its own
 * lifecycle owner, with attach and detach driving the lifecycle, so it can observe LiveData from a
 * view model scoped to the hosting activity. Call init(info) before the user submits or taps
 * items: it stores the SummaryInfo, copies its images into the view model and builds the list.
 * Results of the report, report-image and end-reservation requests come back through observers
 * that reset loading, show retry alerts and fire the callback properties.
 */
package com.sysarel.businesscomponents.vehiclestatusreport

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import com.sysarel.businesscomponents.R
import com.sysarel.businesscomponents.di.vehiclestatusreport.VehicleStatusReportInjector
import com.sysarel.businesscomponents.extension.loadFileAsImage
import com.sysarel.customcomponents.edittext.FleetEditText
import com.sysarel.customcomponents.extension.getDrawableFromResources
import com.sysarel.customcomponents.extension.getStringIdentifier
import com.sysarel.customcomponents.extension.getDimension
import com.sysarel.customcomponents.extension.getActivity
import com.sysarel.customcomponents.extension.hide
import com.sysarel.customcomponents.extension.show
import com.sysarel.customcomponents.extension.showAlert
import com.sysarel.customcomponents.extension.setItemPadding
import com.sysarel.customcomponents.extension.setUp
import com.sysarel.customcomponents.lifecycler.LifecycleOwnerView
import com.sysarel.fleetapi.common.ErrorHandler
import com.sysarel.fleetapi.extension.handleStatus
import kotlinx.android.synthetic.main.camera_image_summary_item.view.*
import kotlinx.android.synthetic.main.vehicle_status_report_summary.view.*

class VehicleStatusReportSummary : ConstraintLayout, LifecycleOwnerView {
    // Set only by init; while it is null, sendReport and endReservation call onError and never
    // reach the view model.
    private var summaryInfo: SummaryInfo? = null

    override val lifecycleRegistry: LifecycleRegistry by lazy { LifecycleRegistry(this) }

    // Picks the LifecycleOwnerView implementation explicitly so the observers registered in init
    // are bound to this view's registry.
    override fun getLifecycle() = super<LifecycleOwnerView>.getLifecycle()

    override fun onCreateCalled() {
        super<LifecycleOwnerView>.onCreateCalled()
    }

    // Runs from the two-argument constructor body, after the field initializers and the init
    // block, so the cancel button is already inflated and the attribute overrides the -1 default
    // of totalImages, with 0 when the attribute is absent.
    private fun setAttributes(attrs: AttributeSet) {
        val typedAttributed = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.VehicleStatusReportSummary,
                0,
                0
        )
        totalImages = typedAttributed.getInt(R.styleable.VehicleStatusReportSummary_totalImages, 0)
        val showCancelButton = typedAttributed.getBoolean(R.styleable.VehicleStatusReportSummary_hasCancelButton, true)
        if (!showCancelButton) {
            vehicleStatusReportButtonCancel.hide()
        } else {
            vehicleStatusReportButtonCancel.show()
        }
    }

    // Enables submit only when every expected image is present and text was entered, e.g.
    // totalImages 4 with count 4 and non-empty text enables it, while count 3 disables it.
    internal fun updateStatusButtonSubmit(currentImageCount: Int) {
        vehicleStatusReportButtonSubmit.isEnabled =
                currentImageCount == totalImages && vehicleStatusReportEditText.text.isNotEmpty()
    }

    override fun onDestroyCalled() {
        super.onDestroyCalled()
    }

    // Attaching calls onCreateCalled and detaching calls onDestroyCalled, so this view's lifecycle
    // follows window attachment.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        onCreateCalled()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onDestroyCalled()
    }

    // Read in a field initializer, since the context is already set by the superclass constructor;
    // used as list item spacing in setupRecyclerView.
    private val itemSpace: Float = getDimension(R.dimen.recycler_view_item_space)
    // Cleared when a report or end-reservation request starts and restored by the result handlers
    // in init, so taps on items are ignored while a request is running.
    internal var isItemClickable = true
    // The observed image count must equal this for submit to enable; the one-argument constructor
    // leaves it at -1.
    var totalImages: Int = -1
    // Fired when the reportImagesLiveData observer sees success.
    var onSubmitSuccessful: () -> Unit = {}
    var onClickItem: (SummaryItemInfo) -> Unit = {_ ->}
    // Fired when ending the reservation succeeds.
    var onSubmitCanceled: () -> Unit = {}
    // Fired when sendReport or endReservation runs before init has supplied a SummaryInfo.
    var onError: () -> Unit = {}
    // Reports progress of ending the reservation only; report progress is shown on the submit
    // button instead.
    var onLoading: (Boolean) -> Unit = { _ -> }
    // The setter hides or shows the cancel button at once, overriding the XML attribute.
    var hasCancelButton = true
        set(value) {
            field = value
            if (!value) {
                vehicleStatusReportButtonCancel.hide()
            } else {
                vehicleStatusReportButtonCancel.show()
            }
        }

    // Shared with the hosting activity, which must be a ComponentActivity or the cast throws on
    // first access; lazy, so the layout preview never touches it.
    private val viewModel: VehicleStatusReportViewModel by lazy {
        (getActivity() as ComponentActivity).viewModels<VehicleStatusReportViewModel> {
            VehicleStatusReportInjector.component.getViewModelFactory()
        }.value
    }

    // Instances built from code skip setAttributes, so totalImages stays -1 and the cancel button
    // stays visible.
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setAttributes(attrs)
    }

    init {
        // The synthetic view references below work only after this inflation into this layout.
        View.inflate(context, R.layout.vehicle_status_report_summary, this)
        vehicleStatusReportList.setHasFixedSize(true)

        // Tapping the background takes focus away from the text field.
        vehicleStatusReportRoot.setOnClickListener { vehicleStatusReportEditText.clearFocus() }
        vehicleStatusReportButtonCancel.setOnClickListener { showEndReservationAlert() }
        vehicleStatusReportButtonSubmit.setOnClickListener { sendReport() }

        // Prefilled from a string resource, so the text starts non-empty and does not block submit
        // on its own.
        vehicleStatusReportEditText.text = context.getString(R.string.vehicle_status_report_summary_edit_text_placeholder)
        // Each edit flags empty text as an error and checks the submit button again with the last
        // image count; the check is skipped while the count has no value yet.
        vehicleStatusReportEditText.onTextChangedListener = {
            vehicleStatusReportEditText.state = if (it.isEmpty()) FleetEditText.State.ERROR else FleetEditText.State.NORMAL
            viewModel.actualImageCount.value?.let { actualImageCount -> updateStatusButtonSubmit(actualImageCount) }
        }

        // The layout preview has no activity and no view model to observe
        if (!isInEditMode) {
            // Success of this request has no handler here; loading and the item lock are cleared
            // by the reportImagesLiveData observer below.
            viewModel.reportLiveData.observe(this, Observer {
                it.handleStatus(
                        error = { error ->
                            setupButtonsLoading(false)
                            handleError(error)
                            isItemClickable = true
                        },
                        fetching = { setupButtonsLoading() }
                )
            })
            viewModel.reportImagesLiveData.observe(this, Observer {
                it.handleStatus(
                        success = {
                            setupButtonsLoading(false)
                            this.onSubmitSuccessful()
                            isItemClickable = true
                        },
                        error = { error ->
                            setupButtonsLoading(false)
                            handleError(error)
                            isItemClickable = true
                        }
                )
            })
            // Progress here goes through onLoading instead of the buttons.
            viewModel.endReservationLiveData.observe(this, Observer {
                it.handleStatus(
                        success = {
                            onLoading(false)
                            this.onSubmitCanceled()
                            isItemClickable = true
                        },
                        error = { error ->
                            onLoading(false)
                            if (error != null) {
                                val fleetError = ErrorHandler.handleResponse(error, context.getString(R.string.vehicle_status_report_summary_alert_end_ride_fail_title))
                                // Looks up a string resource named by the prefix plus the error
                                // code, e.g. code 404 gives "error_message_network_404", and falls
                                // back to the error message; a null code leaves the prefix alone.
                                val message = context.getStringIdentifier("$ERROR_MESSAGE_PREFIX${fleetError.code ?: ""}", fleetError.message)
                                showAlert(
                                        title = context.getString(R.string.vehicle_status_report_summary_alert_end_ride_fail_title),
                                        message = message,
                                        positiveButton = context.getString(R.string.vehicle_status_report_summary_alert_end_ride_fail_retry) to { dialog ->
                                            endReservation()
                                            // Retrying starts endReservation again and closes the
                                            // dialog; this alert has no negative button.
                                            dialog.dismiss()
                                        }
                                )
                            }
                            isItemClickable = true
                        },
                        fetching = { onLoading(true) }
                )
            })
            // Each change to the image count checks the submit button again.
            viewModel.actualImageCount.observe(this, Observer {
                updateStatusButtonSubmit(it)
            })
        }
    }

    // Binds each item's title and thumbnail from the view model's list.
    private fun setupRecyclerView() {
        vehicleStatusReportList.setItemPadding(itemSpace)

        vehicleStatusReportList.setUp(
                list = viewModel.imageItemList,
                getLayoutId = { R.layout.camera_image_summary_item },
                bind = { data, _ ->
                    this.imageListItemTitle.text = data.title
                    this.imageListItemThumbnail.loadFileAsImage(file = data.file)

                    val icon = when (data.file?.exists()) {
                        // The edit icon appears when the image file exists on disk; a null or
                        // missing file shows the camera icon.
                        true -> R.drawable.icon_action_edit
                        else -> R.drawable.icon_detail_camera
                    }
                    this.imageListItemActionButton.setImageDrawable(this.context.getDrawableFromResources(icon))
                },
                onClickItem = { _, position ->
                    vehicleStatusReportEditText.clearFocus()
                    if (isItemClickable) {
                        // Focus is cleared on every tap, but the view model's item at that
                        // position is forwarded only while items are clickable.
                        onClickItem(viewModel.imageItemList[position])
                    }
                }
        )
    }

    // The list is copied, so later changes go through updateImage and not through the caller's
    // list; the list appears only after this call.
    fun init(info: SummaryInfo) {
        this.summaryInfo = info
        viewModel.imageItemList = info.imageItemList.toMutableList()
        this.setupRecyclerView()
    }

    // Updates the item in the view model, then rebinds the whole list; before init the adapter is
    // null and no refresh happens.
    fun updateImage(summaryItemInfo: SummaryItemInfo) {
        viewModel.updateImage(summaryItemInfo)
        vehicleStatusReportList.adapter?.notifyDataSetChanged()
    }

    // Applies every update first, then refreshes the list once.
    fun updateImage(summaryItemInfo: List<SummaryItemInfo>) {
        summaryItemInfo.forEach { viewModel.updateImage(it) }
        vehicleStatusReportList.adapter?.notifyDataSetChanged()
    }

    // With the default true, submit shows loading and cancel is disabled; false reverses both.
    internal fun setupButtonsLoading(loading: Boolean = true) {
        vehicleStatusReportButtonSubmit.isLoading = loading
        vehicleStatusReportButtonCancel.isEnabled = !loading
    }

    // Sends the current text of the field and locks item taps until a result arrives.
    internal fun sendReport() {
        if (summaryInfo == null) {
            onError()
        } else {
            isItemClickable = false
            viewModel.sendReport(
                    userId = summaryInfo!!.userId,
                    vehicleId = summaryInfo!!.vehicleId,
                    reservationId = summaryInfo!!.reservationId,
                    report = vehicleStatusReportEditText.text
            )
        }
    }

    // Locks item taps and asks the view model to end the reservation with the user's position from
    // the SummaryInfo.
    internal fun endReservation() {
        if (summaryInfo == null) {
            onError()
        } else {
            isItemClickable = false
            viewModel.endReservation(
                    userId = summaryInfo!!.userId,
                    reservationId = summaryInfo!!.reservationId,
                    userPosition = summaryInfo!!.userPosition
            )
        }
    }

    // Continue ends the reservation; the negative button only closes the alert.
    fun showEndReservationAlert() {
        showAlert(
                title = context.getString(R.string.vehicle_status_report_summary_alert_cancel_ride_title),
                message = context.getString(R.string.vehicle_status_report_summary_alert_cancel_ride_message),
                positiveButton = context.getString(R.string.vehicle_status_report_summary_alert_cancel_ride_continue) to {
                    endReservation()
                },
                negativeButton = context.getString(R.string.vehicle_status_report_summary_alert_cancel_ride_cancel) to {}
        )
    }

    // A null error shows no alert, since callers have already reset loading; retry resends the
    // whole report through sendReport.
    internal fun handleError(error: Any?) {
        if (error != null) {
            val fleetError = ErrorHandler.handleResponse(error, context.getString(R.string.vehicle_status_report_summary_alert_upload_fail_title))
            val message = context.getStringIdentifier("$ERROR_MESSAGE_PREFIX${fleetError.code ?: ""}", fleetError.message)
            showAlert(
                    title = context.getString(R.string.vehicle_status_report_summary_alert_upload_fail_title),
                    message = message,
                    positiveButton = context.getString(R.string.vehicle_status_report_summary_alert_upload_fail_retry) to {
                        sendReport()
                    },
                    negativeButton = context.getString(R.string.vehicle_status_report_summary_alert_upload_fail_cancel) to {}
            )
        }
    }

    companion object {
        /**
         * Prefix of the string resource names used for error messages that depend on the error
         * code.
         */
        private const val ERROR_MESSAGE_PREFIX = "error_message_network_"
    }

}
