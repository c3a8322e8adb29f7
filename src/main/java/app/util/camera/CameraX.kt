/*
 * Shows a live camera preview in a PreviewView and binds it, together with exactly one extra
 * CameraX use case chosen by UseCase (still photo, video recording or barcode analysis), to the
 * activity's lifecycle. Construction only starts an asynchronous provider lookup; the three use
 * cases are built and bound later on the main thread, once the preview view is attached to a
 * window. takeImage and startVideo need that binding to have happened, since their lateinit fields
 * throw if read before it. Their results arrive through PublishSubject instances that emit only to
 * subscribers already attached. Barcode frames go through ML Kit on a single worker thread and end
 * up in onBarcode.
 */
package app.util.camera

import android.annotation.SuppressLint
import android.app.Activity
import android.net.Uri
import android.util.Size
import android.view.View
import android.widget.Toast
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.VideoCapture
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleOwner
import app.R
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import io.reactivex.subjects.PublishSubject
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.Executors
import timber.log.Timber

/**
 * The activity is cast to LifecycleOwner when binding. If the cast fails, the exception is caught
 * and logged and no camera is bound.
 */
class CameraX(
    private val activity: Activity,
    private val previewView: PreviewView,
    useCase: UseCase,
    private val lensFacing: Int = CameraSelector.LENS_FACING_BACK,
) {

    /**
     * Only the chosen use case is bound next to the preview. The other two are still built but
     * receive no camera output.
     */
    enum class UseCase {
        TAKE_IMAGE,
        TAKE_VIDEO,
        SCAN,
    }

    /**
     * Enables or disables the torch.
     */
    var isTorchEnabled = false
        set(value) {
            // The torch is only switched when a camera is bound and reports a flash unit. The
            // stored value changes anyway, and it is not applied again when a camera binds later.
            camera?.apply {
                if (cameraInfo.hasFlashUnit()) {
                    cameraControl.enableTorch(value)
                }
            }
            field = value
        }

    /**
     * A single thread runs the barcode analyzer, so frames are handed to processImageProxy one at
     * a time.
     */
    private val cameraExecutor = Executors.newSingleThreadExecutor()

    /**
     * These are assigned only inside the provider listener, after the preview view is attached.
     * Reading them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var imageCapture: ImageCapture
    private lateinit var videoCapture: VideoCapture
    private lateinit var scanCapture: ImageAnalysis

    private lateinit var cameraProvider: ProcessCameraProvider
    private lateinit var preview: Preview

    /**
     * Stays null until bindToLifecycle succeeds, and remains null if binding throws.
     */
    private var camera: Camera? = null

    /**
     * Set once startRecording has been called and cleared by either save callback. stopVideo
     * relies on it.
     */
    private var isRecoding: Boolean = false

    /**
     * Called once for every barcode found in a frame, so the same code seen in consecutive frames
     * is reported repeatedly. The value may be null. The default does nothing.
     */
    var onBarcode: ((String?) -> Unit) = { rawValue ->
    }

    init {
        // Returns before any use case exists; the setup finishes asynchronously in the provider
        // listener.
        startCamera(useCase, lensFacing)
    }

    @SuppressLint("UnsafeExperimentalUsageError")
    private fun startCamera(useCase: UseCase, @CameraSelector.LensFacing lensFacing: Int) {
        // The listener runs on the activity's main executor, so all building and binding below
        // happens on the main thread.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(activity)
        cameraProviderFuture.addListener(
            {
                // Used to bind the lifecycle of cameras to the lifecycle owner
                cameraProvider = cameraProviderFuture.get()

                // Select the camera by lens facing
                val cameraSelector =
                    CameraSelector.Builder().requireLensFacing(lensFacing).build()

                // HD video size
                val size = Size(720, 1280)

                // Built right away, but it gets its surface provider only after binding.
                preview = Preview.Builder()
                    .build()

                // The builders read previewView.display.rotation, and a view has no display while
                // it is detached. Setup is therefore deferred until attachment. Both branches do
                // the same work.
                if (!ViewCompat.isAttachedToWindow(previewView))
                    previewView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(view: View) {
                            // Removing the listener first makes it one-shot, so a later re-attach
                            // does not rebuild or rebind.
                            previewView.removeOnAttachStateChangeListener(this)
                            // All three use cases share the 720x1280 maximum resolution and the
                            // display's current rotation.
                            imageCapture = ImageCapture.Builder()
                                .setMaxResolution(size)
                                .setTargetRotation(previewView.display.rotation)
                                .build()

                            videoCapture = VideoCapture.Builder()
                                .setMaxResolution(size)
                                .setTargetRotation(previewView.display.rotation)
                                .setVideoFrameRate(30)
                                .build()

                            scanCapture = ImageAnalysis.Builder()
                                .setMaxResolution(size)
                                .setTargetRotation(previewView.display.rotation)
                                .build()

                            // The analyzer is installed even when SCAN is not selected. It only
                            // receives frames when scanCapture is the bound use case.
                            scanCapture.setAnalyzer(
                                cameraExecutor,
                                ImageAnalysis.Analyzer {
                                    processImageProxy(it)
                                }
                            )

                            // Make sure to un-bind any bound lifecycle.
                            try {
                                // This clears every use case this provider has bound, including
                                // ones bound by other code, before the new set is bound.
                                cameraProvider.unbindAll()

                                // Bind the camera selectors, preview and capture.
                                camera = cameraProvider.bindToLifecycle(
                                    activity as LifecycleOwner,
                                    cameraSelector,
                                    preview,
                                    when (useCase) {
                                        UseCase.TAKE_IMAGE -> imageCapture
                                        UseCase.TAKE_VIDEO -> videoCapture
                                        UseCase.SCAN -> scanCapture
                                    },
                                )
                            } catch (exc: Exception) {
                                // On failure the camera stays null, yet the preview still gets its
                                // surface provider below.
                                Timber.e(exc)
                            }

                            // FILL_CENTER fills the whole view and crops whatever overflows.
                            previewView.scaleType = PreviewView.ScaleType.FILL_CENTER

                            // Attach the viewfinder's surface provider to preview use case
                            preview.setSurfaceProvider(previewView.surfaceProvider)
                        }

                        // Detaching is ignored; nothing is unbound here.
                        override fun onViewDetachedFromWindow(view: View) {

                        }
                    })
                else {
                    // The view is already attached, so the same setup runs immediately.
                    imageCapture = ImageCapture.Builder()
                        .setMaxResolution(size)
                        .setTargetRotation(previewView.display.rotation)
                        .build()

                    videoCapture = VideoCapture.Builder()
                        .setMaxResolution(size)
                        .setTargetRotation(previewView.display.rotation)
                        .setVideoFrameRate(30)
                        .build()

                    scanCapture = ImageAnalysis.Builder()
                        .setMaxResolution(size)
                        .setTargetRotation(previewView.display.rotation)
                        .build()

                    scanCapture.setAnalyzer(
                        cameraExecutor,
                        ImageAnalysis.Analyzer {
                            processImageProxy(it)
                        }
                    )

                    // Make sure to un-bind any bound lifecycle.
                    try {
                        cameraProvider.unbindAll()

                        // Bind the camera selectors, preview and capture.
                        camera = cameraProvider.bindToLifecycle(
                            activity as LifecycleOwner,
                            cameraSelector,
                            preview,
                            when (useCase) {
                                UseCase.TAKE_IMAGE -> imageCapture
                                UseCase.TAKE_VIDEO -> videoCapture
                                UseCase.SCAN -> scanCapture
                            },
                        )
                    } catch (exc: Exception) {
                        Timber.e(exc)
                    }

                    previewView.scaleType = PreviewView.ScaleType.FILL_CENTER

                    // Attach the viewfinder's surface provider to preview use case
                    preview.setSurfaceProvider(previewView.surfaceProvider)
                }
            },
            ContextCompat.getMainExecutor(activity),
        )
    }

    /**
     * The output file name is fileName, a space, the current time in FILENAME_FORMAT, then .mp4.
     * The subject emits the file once it is saved. On error it signals onError and unbinds all use
     * cases, after which this instance has no bound camera.
     */
    fun startVideo(fileName: String): PublishSubject<File> {
        val subject = PublishSubject.create<File>()

        val videoFile = File(
            outputDirectory,
            fileName + " " + SimpleDateFormat(
                FILENAME_FORMAT, Locale.getDefault()
            ).format(System.currentTimeMillis()) + MP4
        )

        val outputOptions =
            VideoCapture.OutputFileOptions.Builder(videoFile).build()

        videoCapture.startRecording(
            outputOptions, ContextCompat.getMainExecutor(activity),
            object : VideoCapture.OnVideoSavedCallback {
                override fun onVideoSaved(outputFileResults: VideoCapture.OutputFileResults) {
                    isRecoding = false
                    subject.onNext(videoFile)
                }

                override fun onError(videoCaptureError: Int, message: String, cause: Throwable?) {
                    isRecoding = false
                    cameraProvider.unbindAll()
                    Timber.e(cause)
                    // A null cause is replaced by an IllegalStateException carrying the localized
                    // not-saved message.
                    subject.onError(cause ?: IllegalStateException(activity.getString(R.string.error_message_file_not_saved)))
                }
            },
        )

        // Marks the recording as active, so stopVideo will actually call stopRecording.
        isRecoding = true

        return subject
    }

    fun stopVideo() {
        // Does nothing when no recording is active.
        if (isRecoding)
            videoCapture.stopRecording()
    }

    /**
     * The photo is first written to a timestamped .jpg file and then read back as bytes. On error
     * the method shows a toast, unbinds all use cases and emits an empty array rather than an
     * error, so subscribers have to treat zero length as a failure.
     */
    fun takeImage(fileName: String): PublishSubject<ByteArray> {
        val subject = PublishSubject.create<ByteArray>()

        val photoFile = File(
            outputDirectory,
            fileName + " " + SimpleDateFormat(
                FILENAME_FORMAT, Locale.getDefault()
            ).format(System.currentTimeMillis()) + JPG
        )

        val outputOptions =
            ImageCapture.OutputFileOptions.Builder(photoFile).build()

        // Setup image capture listener which is triggered after photo has
        // been taken
        imageCapture.takePicture(
            outputOptions, ContextCompat.getMainExecutor(activity), object : ImageCapture.OnImageSavedCallback {
                override fun onError(exc: ImageCaptureException) {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.error_message_file_not_saved),
                        Toast.LENGTH_LONG,
                    ).show()
                    cameraProvider.unbindAll()
                    Timber.e(exc)
                    subject.onNext(byteArrayOf())
                }

                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    Uri.fromFile(photoFile)?.let {
                        // Reads the whole file into memory; use closes the stream. If the resolver
                        // returns no stream, nothing is emitted.
                        activity.contentResolver.openInputStream(it)?.use { stream ->
                            subject.onNext(stream.readBytes())
                        }
                    }
                }
            }
        )

        return subject;
    }

    /**
     * Each frame is wrapped with its rotation so that ML Kit sees it upright. The frame is closed
     * only after the scan task finishes. Until then ImageAnalysis, which by default keeps only the
     * latest frame, drops newer frames instead of queueing them.
     */
    private fun processImageProxy(imageProxy: ImageProxy) {
        imageProxy.image?.let { mediaImage ->
            val image = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
            // Pass image to an ML Kit Vision API
            BarcodeScanning.getClient().process(image)
                .addOnSuccessListener { barcodes ->
                    for (barcode in barcodes) {
                        val rawValue = barcode.rawValue

                        Timber.d(rawValue)

                        // A frame containing several barcodes leads to several calls in a row.
                        onBarcode(rawValue)
                    }
                }
                .addOnFailureListener {
                    Timber.e(it.message)
                }
                .addOnCompleteListener { _ ->
                    mediaImage.close()
                    // Closing the proxy releases the frame back to ImageAnalysis, which lets it
                    // deliver the next one.
                    imageProxy.close()
                }
        }
    }


    /**
     * Used to get the output directory to save the files.
     */
    private val outputDirectory: File
        get() {
            // Uses a subfolder named after the app_name string in the first external media
            // directory and creates it if it is missing. This is evaluated on every access.
            val mediaDir = activity.externalMediaDirs.firstOrNull()?.let {
                File(it, activity.resources.getString(R.string.app_name)).apply { mkdirs() }
            }

            // Falls back to internal filesDir when no external media directory exists or creating
            // the folder failed.
            return if (mediaDir != null && mediaDir.exists())
                mediaDir
            else
                activity.filesDir
        }

    companion object {
        /**
         * Millisecond precision means captures taken with the same fileName get different names
         * unless they start within the same millisecond.
         */
        private const val FILENAME_FORMAT = "yyyy-MM-dd-HH-mm-ss-SSS"
        private const val JPG = ".jpg"
        private const val MP4 = ".mp4"
    }
}
