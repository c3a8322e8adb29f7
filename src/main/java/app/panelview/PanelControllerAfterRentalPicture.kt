/*
 * Shows a full-screen camera panel that takes one picture at the end of a rental, Base64-encodes
 * it and sends it for the reservation given to the constructor. When a boolean resource allows,
 * the user can instead skip through a confirmation dialog. onCreate wires the take and close
 * buttons and creates the CameraX helper. The take button runs takePicture, then
 * sendAfterRentalPictures, then close after a delay. The close button runs showInfoDialog, whose
 * primary action also calls close. The shared skipAllowed flag decides whether the close button is
 * visible and what onBack returns.
 */
package app.panelview

import android.content.Context
import android.os.Handler
import android.util.Base64
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout

import app.MainActivity
import app.R
import app.communication.requests.CarReservationHandlingRequest
import app.global.TextProvider
import app.injection.ApplicationModule
import app.model.Questionnaire
import app.tracking.TraceableScreen
import app.util.camera.CameraX
import app.view.InfoPrompt

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sysarel.customcomponents.extension.activity
import com.sysarel.customcomponents.extension.colorRes
import com.sysarel.customcomponents.extension.hide
import com.sysarel.customcomponents.extension.setCustomStatusBarColor
import com.sysarel.customcomponents.extension.show

import io.reactivex.disposables.Disposable

import javax.inject.Inject

import timber.log.Timber

class PanelControllerAfterRentalPicture(private val reservationId: Long) : PanelController() {

    @Inject
    lateinit var textProvider: TextProvider

    @Inject
    lateinit var context: Context

    /**
     * Injection runs first so that context and textProvider are set before any other code reads
     * them. The keep-screen-on flag only reaches a window if the root view and its activity
     * already exist at construction; otherwise the safe-call chain does nothing.
     */
    init {
        useButterKnife = false

        ApplicationModule.getComponent().inject(this)
        getRootView()?.activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * The value is resolved once on first access and then cached. If the root is not a
     * ConstraintLayout it is null, and every mainView lookup below becomes a no-op.
     */
    private val mainView: ConstraintLayout? by lazy {
        getRootView() as? ConstraintLayout
    }

    private var cameraX: CameraX? = null
    private var takePictureDisposable: Disposable? = null
    /**
     * Starts false. onCreate sets it from config, close() forces it to true, and onBack reads it.
     */
    private var skipAllowed: Boolean = false

    /**
     * Builds {"questions":[{key, correctAnswer, defaultAnswer, questionText}]} and parses it with
     * Questionnaire.fromJSON. It reads properties declared further down, which have their values
     * because it is only called from a click after construction has finished.
     */
    private fun getAfterRentalPictureQuestionnaire(): Questionnaire {
        val rentalPictureQuestionnaireJson = JsonObject()
        val questionsArray = JsonArray()
        val questionJson = JsonObject().apply {
            addProperty(questionPropertyKey.first, questionPropertyKey.second)
            addProperty(questionPropertyAnswerFalse.first, questionPropertyAnswerFalse.second)
            addProperty(questionPropertyAnswerTrue.first, questionPropertyAnswerTrue.second)
            addProperty(QUESTION_PROPERTY_TEXT, context.resources.getString(R.string.after_rental_picture_skip_alert_question))
        }
        questionsArray.add(questionJson)
        rentalPictureQuestionnaireJson.add(QUESTION_PROPERTY, questionsArray)
        return Questionnaire.fromJSON(rentalPictureQuestionnaireJson)
    }

    /**
     * Each pair holds a JSON property name and its value. The question therefore gets "key":
     * "isVehicleParkedCorrectly", "defaultAnswer": false and "correctAnswer": true.
     */
    private val questionPropertyKey = "key" to "isVehicleParkedCorrectly"
    private val questionPropertyAnswerTrue = "defaultAnswer" to false
    private val questionPropertyAnswerFalse = "correctAnswer" to true

    override fun getLayoutRes(): Int {
        return R.layout.panel_content_camera
    }

    override fun getDisplayMode(): DisplayMode {
        return DisplayMode.FULL_SCREEN
    }

    override fun onCreate() {
        analytics.trackScreen("Reservation - After Rental Picture")

        trackingManager.trackUiScreen(TraceableScreen.ScreenIdentifier.AFTER_RENTAL_PICTURE)
        getRootView()?.activity?.let { activity ->
            activity.window?.setCustomStatusBarColor(activity.colorRes(R.color.black))
        }
        getPanelTopbar().hide()
        mainView?.findViewById<TextView?>(R.id.cameraViewTitle)?.show()
        mainView?.findViewById<ImageView?>(R.id.cameraViewCard)?.show()
        mainView?.findViewById<TextView?>(R.id.cameraViewCardText)?.show()
        mainView?.findViewById<ImageView?>(R.id.cameraViewCardImageCheck)?.show()

        // When this is false, the close button is hidden below and onBack returns true until
        // close() runs.
        skipAllowed = context.resources.getBoolean(R.bool.config_after_rental_picture_allow_skip)

        val cameraDistance = getRootView()?.cameraDistance ?: 0f
        mainView?.findViewById<ImageView?>(R.id.cameraViewButtonClose)?.apply {
            if (skipAllowed) {
                show()
            } else {
                hide()
            }
        }
        mainView?.findViewById<ImageView?>(R.id.cameraViewButtonClose)?.setOnClickListener { showInfoDialog() }
        mainView?.findViewById<ImageView?>(R.id.cameraViewButtonTake)?.setOnClickListener { takePicture() }


        // CameraX is created only when both the viewfinder and an activity exist; otherwise
        // cameraX stays null.
        mainView?.findViewById<PreviewView?>(R.id.viewFinder)?.let {
            cameraX = getRootView()?.activity?.let { activity ->
                CameraX(activity, it, CameraX.UseCase.TAKE_IMAGE)
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must choose. Cancel only dismisses it and leaves
     * the camera open, while continue records the skip and calls close().
     */
    private fun showInfoDialog() {
        getRootView()?.activity?.let { activity ->
            InfoPrompt.Builder(
                    activity,
                    R.string.after_rental_picture_skip_alert_title,
                    R.string.after_rental_picture_skip_alert_message
            )
                .setDialogQuestions(getAfterRentalPictureQuestionnaire())
                .setCancelable(false)
                .setSecondaryAction(R.string.after_rental_picture_skip_alert_button_cancel) { dialog ->
                    dialog.dismiss()
                }
                .setPrimaryAction(R.string.after_rental_picture_skip_alert_button_continue) { dialog ->
                    trackingManager.trackUiAfterRentalPictureSkipped()
                    close()
                    dialog.dismiss()
                }
                .create()
                .show()
        }
    }

    private fun takePicture() {
        // Removing both click listeners first prevents a second capture or the skip dialog from
        // starting while this capture is running; they are restored on empty data or error.
        disableButtons()
        setLoadingIndicatorEnabled(true)
        val takeImage = cameraX?.takeImage(AFTER_PICTURE_FILE_NAME)
        // On success with non-empty bytes, the buttons stay disabled because the panel closes
        // after the upload delay. Empty bytes or an error turn the indicator off and restore both
        // listeners.
        takePictureDisposable = takeImage?.subscribe(
            { imageBytes ->
                if (imageBytes.isNotEmpty()) {
                    sendAfterRentalPictures(imageBytes)
                } else {
                    // No image data; stop the loading indicator.
                    setLoadingIndicatorEnabled(false)
                    enableButtons()
                }
                // The subscription is released once the single result has been handled.
                takePictureDisposable?.dispose()
            },
            { error ->
                Timber.e(error)
                setLoadingIndicatorEnabled(false)
                enableButtons()
            }
        )
    }

    private fun disableButtons() {
        mainView?.findViewById<ImageView?>(R.id.cameraViewButtonTake)?.setOnClickListener(null)
        mainView?.findViewById<ImageView?>(R.id.cameraViewButtonClose)?.setOnClickListener(null)
    }

    /**
     * Registers the same two listeners that onCreate sets, which undoes disableButtons.
     */
    private fun enableButtons() {
        mainView?.findViewById<ImageView?>(R.id.cameraViewButtonClose)?.setOnClickListener { showInfoDialog() }
        mainView?.findViewById<ImageView?>(R.id.cameraViewButtonTake)?.setOnClickListener { takePicture() }
    }

    private fun close() {
        // Set before posting so that any later onBack call returns false instead of holding the
        // panel.
        skipAllowed = true
        MainActivity.EventNavigateBack().post()
    }

    private fun sendAfterRentalPictures(byteArrayImage: ByteArray) {

        trackingManager.trackUiAfterRentalPictureTaken()
        // Holds a single element. NO_WRAP keeps the output on one line; for example, 3 image bytes
        // become 4 Base64 characters with no line break.
        val imageList: Array<String> = arrayOf(Base64.encodeToString(byteArrayImage, Base64.NO_WRAP))
        // No response is awaited here, and the close below is scheduled regardless of the
        // request's outcome.
        CarReservationHandlingRequest().sendAfterRentalPictures(reservationId, imageList)

        // Posts close() after AFTER_PICTURE_TAKEN_DELAY_MS (1000 ms) on a Handler bound to the
        // calling thread's Looper.
        Handler().postDelayed({ close() }, AFTER_PICTURE_TAKEN_DELAY_MS.toLong())
    }

    private fun setLoadingIndicatorEnabled(enabled: Boolean) {
        // Skips the call and logs when the UI is not bound, so a late camera callback does not
        // reach the views.
        if (!isUiBound()) {
            Timber.e("Unable to set loading indicator to enabled: %b; ui not ready!", enabled)
            return
        }

        getRootView()?.findViewById<ProgressBar>(R.id.cameraViewProgressBar)?.apply {
            if (enabled) show() else hide()
        }
    }

    /**
     * While skipAllowed is false it re-applies the black status bar and returns true. Once the
     * config or close() has set the flag, it returns false.
     */
    override fun onBack(): Boolean {
        return if (!skipAllowed) {
            getRootView()?.activity?.let { activity ->
                activity.window?.setCustomStatusBarColor(activity.colorRes(R.color.black))
            }
            true
        } else {
            false
        }
    }

    companion object {
        private const val QUESTION_PROPERTY = "questions"
        private const val QUESTION_PROPERTY_TEXT = "questionText"
        private const val AFTER_PICTURE_FILE_NAME = "after_rental_picture"
        /**
         * Milliseconds between sending the picture and closing the panel.
         */
        private const val AFTER_PICTURE_TAKEN_DELAY_MS = 1000
    }
}
