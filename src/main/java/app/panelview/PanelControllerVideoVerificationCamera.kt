/*
 * Runs a full-screen camera panel that records one short video for a VideoVerificationModel.
 * onCreate wires the close and take buttons and builds a CameraX on the viewFinder. onClickTake
 * switches between startRecording and stopRecording, with isRecording as the shared flag, while a
 * CountDownTimer updates the seconds label and stops recording when it runs out. A successful
 * recording is read back as Base64 into model.base64Videos, and close() returns to
 * PanelControllerVideoVerification only once isRecording is false, so leaving mid-recording takes
 * a stop first.
 */
package app.panelview

import android.content.Context
import android.os.CountDownTimer
import android.widget.ImageView
import android.widget.TextView
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ActivityAccessor
import app.R
import app.injection.ApplicationModule
import app.model.VideoVerificationModel
import app.util.Util
import app.util.camera.CameraX
import com.sysarel.customcomponents.extension.colorRes
import com.sysarel.customcomponents.extension.setCustomStatusBarColor
import com.sysarel.customcomponents.extension.show
import com.sysarel.customcomponents.extension.showNotificationBanner
import com.sysarel.customcomponents.notificationbanner.FleetBanner
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import timber.log.Timber

class PanelControllerVideoVerificationCamera(
        private val fileName: String,
        private val lensFacing: Int,
        private val model: VideoVerificationModel
) : PanelController() {

    @Inject
    lateinit var activityAccessor: ActivityAccessor
    /**
     * Null until onCreate, and stays null if there is no current activity or no viewFinder;
     * startRecording then subscribes to nothing but still starts the timer.
     */
    private var cameraX: CameraX? = null
    @Inject
    lateinit var context: Context

    private var isRecording: Boolean = false
    private var takeVideoDisposable: Disposable? = null
    private var secondsInVideo: Int = 0
    private val maxRecordingMilliseconds: Long = 4000

    override fun getDisplayMode(): PanelController.DisplayMode = PanelController.DisplayMode.FULL_SCREEN
    override fun getLayoutRes(): Int = R.layout.panel_content_camera
    override fun onCreate() {
        super.onCreate()
        panelTopbar.hide()
        mainView?.findViewById<TextView>(R.id.cameraViewVideoFeedback)?.let {
            it.show()
        }
        mainView?.findViewById<ImageView>(R.id.cameraViewVideoFeedbackBackground)?.let {
            it.show()
        }
        mainView?.findViewById<TextView>(R.id.cameraViewVideoFeedback)?.let {
            it.text = "0:0$secondsInVideo / 0:03"
        }

        mainView?.findViewById<ImageView>(R.id.cameraViewButtonClose)?.setOnClickListener {
            close()
        }
        mainView?.findViewById<ImageView>(R.id.cameraViewButtonTake)?.setOnClickListener {
            onClickTake()
        }
        mainView?.findViewById<PreviewView>(R.id.viewFinder)?.let {
            cameraX = activityAccessor.currentActivity?.let { activity ->
                CameraX(activity, it, CameraX.UseCase.TAKE_VIDEO, lensFacing)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing mid-recording goes through the same stop path as the stop button.
        if (isRecording) stopRecording()
    }

    override fun onBack(): Boolean {
        close()
        return true
    }

    private fun onClickTake() {
        if (isRecording) {
            stopRecording()
        }
        else {
            startRecording()
        }
    }

    private fun startRecording() {
        isRecording = true
        mainView?.findViewById<ImageView>(R.id.cameraViewButtonTake)?.let {
            it.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_camera_button_take_stop))
        }
        // On success the emitted value is loaded as Base64 into model.base64Videos before close().
        // On error the recording is stopped first, so that handler's close() always takes the
        // navigate branch.
        takeVideoDisposable = cameraX?.startVideo(fileName)?.subscribe(
                {
                    model.base64Videos.add(Util.loadFileAsBase64(it))
                    close()
                },
                {
                    stopRecording()
                    Timber.e(it)
                    // The banner needs both a current activity and a root view; without either,
                    // the error is only logged.
                    activityAccessor.currentActivity?.let { activity ->
                        getRootView()?.let { rootView ->
                            activity.showNotificationBanner(
                                    rootView,
                                    context.getString(R.string.default_error_title),
                                    it.message ?: context.getString(R.string.error_message_file_not_saved),
                                    FleetBanner.BannerType.Error
                            )
                        }
                    }
                    close()
                }
        )
        // The timer starts after subscribing, so its first onTick shows 0:00 and each later tick
        // one second more.
        timer.start()
    }

    private fun stopRecording() {
        isRecording = false
        mainView?.findViewById<ImageView>(R.id.cameraViewButtonTake)?.let {
            it.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_camera_button_take))
        }
        cameraX?.stopVideo()
        secondsInVideo = 0
    }

    private fun close() {
        // needs to stop recording properly before leaving
        if (isRecording) {
            // Stopping here does not navigate: isRecording becomes false, and the panel change
            // comes from a later close() call, such as the one in startRecording's handlers.
            timer.cancel()
            stopRecording()
        }
        else {
            PanelFragment.EventShow(PanelControllerVideoVerification(model)).post()
        }
    }

    /**
     * Runs for maxRecordingMilliseconds with a 1000 ms interval. onTick writes the count before
     * incrementing it, so successive ticks read 0:00, 0:01, 0:02 and so on. onFinish stops
     * recording but does not close the panel.
     */
    private val timer: CountDownTimer =
        object : CountDownTimer(maxRecordingMilliseconds, 1000) {
            override fun onTick(milsecRemain: Long) {
                mainView?.findViewById<TextView>(R.id.cameraViewVideoFeedback)?.let {
                    it.text = "0:0$secondsInVideo / 0:03"
                }
                secondsInVideo++
            }

            override fun onFinish() {
                stopRecording()
            }
        }

    /**
     * Lazy caches its first result, so the cast root view (or null if it is not a
     * ConstraintLayout) is fixed from the first access onward, normally in onCreate.
     */
    private val mainView: ConstraintLayout? by lazy {
        getRootView() as? ConstraintLayout
    }

    init {
        useButterKnife = false
        // Injection must run before the lines below, which read activityAccessor.
        ApplicationModule.getComponent().inject(this)

        activityAccessor.currentActivity?.let { activity ->
            activity.window?.let {
                it.setCustomStatusBarColor(activity.colorRes(R.color.black), 128)
            }
        }
    }
}
