/*
 * Lets the user open a vehicle either by scanning a QR code with the camera or by typing its
 * number, then fetches that vehicle and hands it to the card view. In onCreate the camera preview,
 * torch, help dialog, manual-entry button and keyboard listener are wired up, and the controller
 * starts in scan mode. Scanned text goes through processBarcode and typed text through the manual
 * button; both reach gotoCar, whose result reaches handleVehicleFetch or an error alert. The flags
 * isProcessingQRCode and isOpeningVehicle stop repeated barcode callbacks from starting
 * overlapping lookups or opening a vehicle twice.
 */
package app.panelview

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout

import app.MainActivity
import app.R
import app.cardview.CardFragment
import app.controller.vehicle.VehicleController
import app.injection.ApplicationModule
import app.topbar.TopBarView
import app.tracking.TraceableScreen
import app.util.Util
import app.util.camera.CameraX
import app.vehicle.VehicleBase
import app.vehicle.dto.VehicleDTO

import com.sysarel.businesscomponents.extension.qrCodeValidation
import com.sysarel.customcomponents.button.FleetButton
import com.sysarel.customcomponents.dialog.PictureDialog
import com.sysarel.customcomponents.extension.activity
import com.sysarel.customcomponents.extension.getDrawableFromResources
import com.sysarel.customcomponents.extension.hide
import com.sysarel.customcomponents.extension.show
import com.sysarel.customcomponents.extension.showAlert
import com.sysarel.customcomponents.util.CameraCutOut

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import timber.log.Timber

/**
 * Full-screen panel controller that switches between camera scanning and manual number entry, and
 * resolves the chosen id to a vehicle.
 */
class PanelControllerQrReader : PanelController() {

    @Inject
    lateinit var vehicleController: VehicleController

    /**
     * Used for resource strings and drawables, so lookups do not depend on the view still being
     * attached.
     */
    @Inject
    lateinit var context: Context

    /**
     * Created in onCreate only when the preview view exists; while it is null, torch changes only
     * update the icons.
     */
    private var cameraX: CameraX? = null

    /**
     * Null when the root view is not a ConstraintLayout, which turns every view lookup and alert
     * in this class into a no-op.
     */
    private val mainView by lazy {
        rootView as? ConstraintLayout
    }
    private val activity by lazy {
        mainView?.activity
    }

    /**
     * Starts as NONE so that the first setInputMode(SCAN) in onCreate is not skipped by the
     * equality check and actually applies the scan layout.
     */
    private var inputMode = InputMode.NONE
    /**
     * Set when a barcode is accepted and cleared only when an error alert is dismissed or a
     * vehicle is opened, so camera callbacks in between are ignored.
     */
    private var isProcessingQRCode: Boolean = false
    private var isTorchEnabled = false
    /**
     * Guards against posting the close and show-vehicle events twice if more than one available
     * vehicle result arrives.
     */
    private var isOpeningVehicle: Boolean = false
    /**
     * Holds the keyboard subscription and every vehicle request, so onDestroy can stop them
     * together.
     */
    private var disposables = CompositeDisposable()


    /**
     * Injection runs here so vehicleController and context are set before onCreate uses them.
     */
    init {
        useButterKnife = false
        ApplicationModule.getComponent().inject(this)
    }

    override fun getDisplayMode() = DisplayMode.FULL_VIEW

    override fun getLayoutRes() = R.layout.panel_content_qr_reader

    override fun onCreate() {

        super.onCreate()
        analytics.trackScreen("QR Scanner")
        trackingManager.trackUiScreen(TraceableScreen.ScreenIdentifier.QR_READER)

        setupToolbar()
        // Tapping the preview removes focus from the input, and the focus listener below then
        // returns to scan mode.
        mainView?.findViewById<PreviewView>(R.id.qrReaderPreview)?.let { preview ->
            cameraX = CameraX(preview.activity, preview, CameraX.UseCase.SCAN)
            preview.setOnClickListener {
                mainView?.findViewById<View>(R.id.qrReaderInputVehicle)?.clearFocus()

            }
        }
        // Must be set before scanning starts; each decoded barcode goes through processBarcode and
        // its single-flight flag.
        cameraX?.onBarcode = { processBarcode(it) }
        setInputMode(InputMode.SCAN)
        mainView?.findViewById<PanelWidgetInput>(R.id.qrReaderInputVehicle)?.apply {
            setOnFocusChangeListener { _, hasFocus ->
                setInputMode(if (hasFocus) InputMode.MANUAL else InputMode.SCAN)
            }
            setMode(PanelWidgetInput.InputMode.NUMBER_QR)
            setIcon(R.drawable.icon_action_search_primary)
            setPlaceholder(0)
        }

        // setup torch and listen to touch events
        enableTorch(isTorchEnabled)
        mainView?.findViewById<ImageView>(R.id.qrReaderButtonTorch)?.setOnClickListener {
            enableTorch(!isTorchEnabled)
        }

        // setup "How to use" view & listen to touch event
        mainView?.findViewById<TextView>(R.id.qrReaderButtonInfo)?.setOnClickListener {
            // The activity is needed for its fragment manager; without it the user only sees the
            // generic error alert.
            val currentActivity = activity
            if (currentActivity != null) {
                PictureDialog().apply {
                    image = this@PanelControllerQrReader.context.getDrawableFromResources(R.drawable.image_qr_info)
                    buttonText = this@PanelControllerQrReader.context.getString(R.string.qr_reader_help_button_dismiss)
                }.show(currentActivity.supportFragmentManager, null)
            } else {
                showMessage(R.string.error_message_unexpected)
            }
        }

        //setup input button and listen to touch event
        mainView?.findViewById<FleetButton>(R.id.qrReaderButtonManual)?.setOnClickListener {
            // The same button opens manual mode the first time and submits the typed number the
            // second time.
            if (inputMode == InputMode.MANUAL) {
                try {
                    // Int.MAX_VALUE has 10 digits, so only input of at most 9 characters is parsed
                    // and cannot overflow: "123456789" becomes 123456789, while "2147483647" gives
                    // null and the too-long alert.
                    val input = (mainView?.findViewById<View>(R.id.qrReaderInputVehicle) as PanelWidgetInput)
                            .input
                            .takeIf { it.length < Int.MAX_VALUE.toString().length }
                            ?.toInt()
                    input?.let {
                        gotoCar(it)
                    } ?: mainView?.showAlert(
                            context.getString(R.string.default_error_title),
                            context.getString(R.string.qr_reader_alert_input_too_long),
                            Pair(context.getString(R.string.default_alert_button_continue)) {}
                    )
                } catch (e: NumberFormatException) {
                    Timber.e(e)
                }
            } else {
                setInputMode(InputMode.MANUAL)
            }
        }

        //listen to keyboard visibility changes
        disposables.add(
                MainActivity.KEYBOARD_VISIBILITY.subscribe { type: MainActivity.KeyboardEventType ->
                    setInputMode(
                            if (type == MainActivity.KeyboardEventType.APPEARED)
                                InputMode.MANUAL
                            else
                                InputMode.SCAN
                    )
                }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes the pending subscriptions but leaves the container usable.
        disposables.clear()
    }

    override fun onBack(): Boolean {
        // if in manual input mode, switch back to scan mode, otherwise let parent handle back button click
        return if (inputMode == InputMode.MANUAL) {
            setInputMode(InputMode.SCAN)
            true
        } else {
            super.onBack()
        }
    }

    private fun setupToolbar() {
        panelTopbar.apply {
            setLogoEnabled(true)
            setTopbarButtonsClickable(true)
            setBarStyle(TopBarView.BarStyle.SECONDARY)
            setButtonLeft(TopBarView.ButtonType.BACK)
            setButtonRight(TopBarView.ButtonType.NONE)
        }
    }

    /**
     * Keeps the stored flag, the camera torch and both torch icons in step; the filled background
     * with the on-icon means lit, the rim with the off-icon means unlit.
     */
    private fun enableTorch(enable: Boolean) {
        isTorchEnabled = enable
        cameraX?.isTorchEnabled = enable
        if (enable) {
            mainView
                    ?.findViewById<ImageView>(R.id.qrReaderButtonTorchBackground)
                    ?.setBackgroundResource(R.drawable.background_button_circle_full)
            mainView
                    ?.findViewById<ImageView>(R.id.qrReaderButtonTorch)
                    ?.setImageResource(R.drawable.icon_action_camera_torch_on_secondary)
        } else {
            mainView
                    ?.findViewById<ImageView>(R.id.qrReaderButtonTorchBackground)
                    ?.setBackgroundResource(R.drawable.background_button_circle_rim)
            mainView
                    ?.findViewById<ImageView>(R.id.qrReaderButtonTorch)
                    ?.setImageResource(R.drawable.icon_action_camera_torch_off_secondary)
        }
    }

    /**
     * Returns early when the mode is unchanged, so repeated keyboard or focus events do not
     * re-request focus or toggle the keyboard again.
     */
    private fun setInputMode(mode: InputMode) {
        if (mode == inputMode) return

        inputMode = mode
        when (mode) {
            InputMode.MANUAL -> {
                mainView?.let {
                    // Manual mode hides the scan cut-out and help link, shows the manual hint,
                    // focuses the input and relabels the button as enter.
                    it.findViewById<CameraCutOut>(R.id.qrReaderCutOut)?.hide()
                    it.findViewById<TextView>(R.id.qrReaderButtonInfo)?.hide()
                    it.findViewById<TextView>(R.id.qrReaderInfoManual)?.show()
                    it.findViewById<View>(R.id.qrReaderInputVehicle)?.requestFocus()
                    it.findViewById<FleetButton>(R.id.qrReaderButtonManual)?.text = it.context.getString(R.string.qr_reader_manual_input_button_enter)
                    Util.showKeyboard(activity, it)
                }
            }
            else -> {
                // Any other mode restores the scan overlay and help link, hides the manual hint
                // and keyboard, and resets the button label.
                mainView?.let {
                    it.findViewById<CameraCutOut>(R.id.qrReaderCutOut)?.show()
                    it.findViewById<TextView>(R.id.qrReaderButtonInfo)?.show()
                    it.findViewById<TextView>(R.id.qrReaderInfoManual)?.hide()
                    it.findViewById<FleetButton>(R.id.qrReaderButtonManual)?.text = it.context.getString(R.string.qr_reader_button_manual_input)
                    Util.hideKeyboard(activity, it)
                }
            }
        }
    }

    /**
     * Validate QR-Code data by checking its scheme and open the vehicle with the contained id.
     * In all other cases surface an error via [showMessage] (R.string.error_message_wrong_qr_code)
     *
     * @param barcode scanned QR-Code content
     */
    private fun processBarcode(barcode: String?) {
        // The flag is set before validation, so even a rejected code blocks further scans until
        // showMessage's continue button clears it.
        if (isProcessingQRCode) return
        isProcessingQRCode = true

        if (barcode.isNullOrEmpty()) {
            showMessage(R.string.error_message_wrong_qr_code)
            return
        }

        val blueducksSchemeWithColon = "${context.getString(R.string.url_home_page_scheme)}:"
        // A code that starts with the app scheme and a colon keeps only the text after it, so
        // "<scheme>:42" gives "42".
        val carId = if (barcode.startsWith(blueducksSchemeWithColon)) {
            barcode.substring(blueducksSchemeWithColon.length)
        } else {
            // qrCodeValidation gives the scheme with the id ("scheme:1234"), so the scheme is
            // dropped; a null result becomes an empty id, which is then reported as a wrong QR code.
            barcode.qrCodeValidation(
                    urlSchemeActual = blueducksSchemeWithColon,
                    urlSchemeExpected = context.getString(R.string.blueduck_url_scheme),
                    clientQRCodeUrl = context.getString(R.string.blueduck_qr_code_url))
                    ?.removePrefix(blueducksSchemeWithColon) ?: ""
        }

        if (carId.isNotEmpty()) {
            // A non-numeric or too large id makes toInt throw, which is reported as a wrong QR
            // code rather than crashing.
            try {
                gotoCar(carId.toInt())
            } catch (e: Exception) {
                showMessage(R.string.error_message_wrong_qr_code)
            }
        } else {
            showMessage(R.string.error_message_wrong_qr_code)
        }
    }

    /**
     * fetch vehicle model from server & [handleVehicleFetch] fetched vehicle model or in case of an exception
     * [handleVehicleFetchError]
     */
    private fun gotoCar(carId: Int) {
        setLoadingIndicatorEnabled(true)
        // Added to disposables so a pending request is stopped when the panel is destroyed.
        disposables.add(
                vehicleController.getVehicleById(carId).subscribe(
                        { carModel -> handleVehicleFetch(carModel) }
                ) { e ->
                    Timber.e(e)
                    handleVehicleFetchError()
                }
        )
    }

    private fun setLoadingIndicatorEnabled(isLoading: Boolean) {
        mainView?.findViewById<ProgressBar>(R.id.qrReaderLoading)
                ?.let {
                    if (isLoading) it.show() else it.hide()
                }
    }

    /**
     * Shows the not-found alert; isProcessingQRCode stays set until the user dismisses it.
     */
    private fun handleVehicleFetchError() {
        showMessage(R.string.error_message_car_not_found)
        setLoadingIndicatorEnabled(false)
    }

    /**
     * if fetched vehicle is available, close the QrReader view with [PanelFragment.EventClose]
     * and show the vehicle with [CardFragment.EventShowVehicle];
     * otherwise show an error depending on the vehicle's reservation state
     * @param vehicleBase vehicle retrieved from server, needed to open a car
     */
    private fun handleVehicleFetch(vehicleBase: VehicleBase) {
        // Branches are checked in order: a null vehicle is treated like a failed fetch, an
        // available one is opened, and the others get an alert that depends on the reservation
        // state.
        when {
            vehicleBase.isNull -> handleVehicleFetchError()
            vehicleBase.isAvailable -> {
                if (!isOpeningVehicle) {
                    isOpeningVehicle = true
                    // Closes this panel first, then asks the card view to show the vehicle.
                    PanelFragment.EventClose().post()
                    CardFragment.EventShowVehicle(vehicleBase).post()
                    // Scanning is re-enabled here because no alert will be dismissed on this path.
                    isProcessingQRCode = false
                }
            }
            vehicleBase.reservationState == VehicleDTO.ReservationState.RESERVATION_STATE_NOT_RESERVABLE -> showMessage(R.string.error_message_vehicle_not_reservable)
            else -> showMessage(R.string.error_message_car_not_available)
        }
        // Runs after every branch, including the null branch whose error handler has already
        // hidden the indicator.
        setLoadingIndicatorEnabled(false)
    }

    /**
     * Every error goes through this alert, and its continue button is the only place that
     * re-enables scanning after a failure.
     */
    private fun showMessage(message: Int) {
        mainView?.showAlert(
                context.getString(R.string.default_error_title),
                context.getString(message),
                Pair(context.getString(R.string.default_alert_button_continue)) { isProcessingQRCode = false }
        )
    }

    /**
     * NONE is only the initial value before onCreate applies SCAN; the controller then switches
     * between SCAN and MANUAL.
     */
    enum class InputMode {
        NONE,
        SCAN,
        MANUAL
    }
}
