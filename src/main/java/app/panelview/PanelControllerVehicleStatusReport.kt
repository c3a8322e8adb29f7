/*
 * Shows a full-screen vehicle status report summary and connects its callbacks to camera capture,
 * a loading indicator and the caller's success and failure handlers. In onCreate the panel closes
 * itself when there is no active reservation but cancelling is allowed. Otherwise it registers on
 * the event bus, styles the top bar and binds the summary view. Closing sets a flag and posts a
 * navigate-back event, and from then on back presses pass through. Reservation update events
 * repeat the close check.
 */
package app.panelview

import app.ActivityAccessor
import app.MainActivity
import app.R
import app.common.CameraHandler
import app.global.ReservationDataProvider
import app.injection.ApplicationModule
import app.topbar.TopBarView

import com.sysarel.businesscomponents.camera.CameraMedia
import com.sysarel.businesscomponents.vehiclestatusreport.SummaryInfo
import com.sysarel.businesscomponents.vehiclestatusreport.SummaryItemInfo
import com.sysarel.businesscomponents.vehiclestatusreport.VehicleStatusReportSummary

import kotlinx.android.synthetic.main.panel_content_vehicle_status_report.view.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import javax.inject.Inject

/**
 * onFailure receives true when the user backs out with no active reservation, and false when the
 * summary reports a canceled submission.
 */
class PanelControllerVehicleStatusReport(
        internal val summaryInfo: SummaryInfo,
        private val allowCancelReservation: Boolean,
        private val totalImages: Int,
        private val onSuccess: () -> Unit = {},
        private val onFailure: (isCanceled: Boolean) -> Unit = {}) : PanelController() {

    @Inject protected lateinit var activityAccessor: ActivityAccessor
    @Inject protected lateinit var bus: EventBus
    @Inject protected lateinit var reservationDataProvider: ReservationDataProvider

    private var shouldClosePanel = false // once set, back presses are no longer handled here

    init {
        // Injection runs at construction, so the injected fields are set before onCreate or onBack
        // read them.
        ApplicationModule.getComponent().inject(this)
    }

    override fun getLayoutRes() = R.layout.panel_content_vehicle_status_report

    override fun getDisplayMode() = DisplayMode.FULL_VIEW

    override fun onCreate() {
        super.onCreate()

        // This return comes before bus.register, so in this case no reservation update events are
        // delivered to this instance.
        if (!reservationDataProvider.hasActiveReservation() && allowCancelReservation) {
            closePanel()
            return
        }

        analytics.trackScreen("Vehicle Status Report - Summary")

        bus.register(this)

        val topBarView = panelTopbar
        topBarView.setBarStyle(TopBarView.BarStyle.PLAIN)
        topBarView.setButtonLeft(TopBarView.ButtonType.NONE)
        topBarView.setButtonRight(TopBarView.ButtonType.NONE)
        topBarView.setLogoEnabled(false)
        setupView()
    }

    override fun onDestroy() {
        super.onDestroy()
        bus.unregister(this)
    }

    // Returning true consumes the back press. With an active reservation it is always consumed,
    // and the end-reservation alert appears only when cancelling is allowed. Without one,
    // onFailure(true) runs and false lets default back handling go on.
    override fun onBack(): Boolean {
        if (shouldClosePanel) return false
        if (reservationDataProvider.hasActiveReservation()) {
            if (allowCancelReservation) {
                rootView?.findViewById<VehicleStatusReportSummary>(R.id.vehicleStatusReportSummary)?.showEndReservationAlert()
            }
            return true
        }
        onFailure(true)
        return false
    }

    private fun setupView() {
        rootView?.let { view ->
            view.vehicleStatusReportSummary.init(summaryInfo)
            view.vehicleStatusReportSummary.totalImages = totalImages
            view.vehicleStatusReportSummary.hasCancelButton = allowCancelReservation
            // On error the summary is rebuilt from the same summaryInfo this panel was created
            // with.
            view.vehicleStatusReportSummary.onError = {
                view.vehicleStatusReportSummary.init(summaryInfo)
            }
            view.vehicleStatusReportSummary.onSubmitCanceled = {
                onFailure(false)
                closePanel()
            }
            view.vehicleStatusReportSummary.onSubmitSuccessful = {
                onSuccess()
                closePanel()
            }

            view.vehicleStatusReportSummary.onClickItem = onClickItem@{ summaryItem ->
                if (!CameraHandler.isCameraOpened) {
                    val activity = activityAccessor.getCurrentActivity() ?: return@onClickItem

                    CameraHandler.openCamera(activity, summaryItem.toCameraMedia()) { results ->
                        results.first().media?.let { media ->
                            summaryItem.file = media
                            view.vehicleStatusReportSummary.updateImage(summaryItem)
                        }
                    }
                }
            }

            view.vehicleStatusReportSummary.onLoading = { isLoading ->
                if (isLoading) {
                    view.loadingView.showProgress()
                } else {
                    view.loadingView.hideProgress()
                }
            }
        }
    }

    /**
     * Updates the report's images from the given camera medias.
     */
    fun setPictures(cameraMediaList: List<CameraMedia>) {
        // Each camera media is converted field by field into a summary item before the view
        // updates its images.
        rootView?.vehicleStatusReportSummary?.updateImage(cameraMediaList.map { it.toSummaryItemInfo() })
    }

    /**
     * Returns the report's image items as camera medias.
     */
    fun getCameraMediaList(): List<CameraMedia> {
        // The list is built from summaryInfo's image items, not from the view.
        return summaryInfo.imageItemList.map { it.toCameraMedia() }
    }

    private fun closePanel() {
        // The flag is set before posting so that onBack returns false while the navigation is in
        // progress.
        shouldClosePanel = true
        MainActivity.EventNavigateBack().post()
    }

    // The media field maps to the item's file. The other four fields copy across by name.
    private fun CameraMedia.toSummaryItemInfo(): SummaryItemInfo {
        return SummaryItemInfo(this.id, this.title, this.subtitle, this.hint, this.media)
    }
    
    // The inverse of toSummaryItemInfo: file maps back to media.
    internal fun SummaryItemInfo.toCameraMedia(): CameraMedia {
        return CameraMedia(this.id, this.title, this.subtitle, this.hint, this.file)
    }

    // MAIN delivery lets closePanel and the navigation it triggers run on the UI thread.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReservationDataUpdated(event: ReservationDataProvider.ReservationDataUpdateEvent) {
        if (!reservationDataProvider.hasActiveReservation() && allowCancelReservation) {
            closePanel()
        }
    }

}
