/*
 * Starts the camera asynchronously. The constructor requests the process camera provider, and when
 * its future completes it binds a preview and the imageCapture use case to the owner's lifecycle,
 * so the camera opens and closes with it. takePicture writes each capture to a new cache file and
 * reports through the caller's callbacks on the main executor.
 */
package com.sysarel.businesscomponents.camera

import android.content.Context
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner

import java.io.File

/**
 * The back camera bound to the owner's lifecycle: a preview in [previewView] and still pictures
 * saved to files in the app's cache. Errors while starting the camera go to [onError].
 */
class CameraX(
    private val lifecycleOwner: LifecycleOwner,
    private val context: Context,
    private val previewView: PreviewView,
    private val onError: (Throwable) -> Unit = {}
) {

    private val imageCapture = ImageCapture.Builder().build()

    /**
     * True from takePicture until its file is saved or it fails, so a second tap is not taken.
     */
    var isPictureBeingTaken = false
        private set

    init {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        // Runs on the main executor, where bindToLifecycle must be called.
        cameraProviderFuture.addListener({
            try {
                val cameraProvider = cameraProviderFuture.get()
                val preview = Preview.Builder().build()
                preview.setSurfaceProvider(previewView.surfaceProvider)
                // Unbinds every use case bound to the process provider, not only this owner's,
                // before binding these two.
                cameraProvider.unbindAll()
                cameraProvider.bindToLifecycle(lifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, imageCapture)
            } catch (e: Exception) {
                // Catches both a failed provider future and a failed bind; the default onError
                // ignores them.
                onError(e)
            }
        }, ContextCompat.getMainExecutor(context))
    }

    // Sets the flag without checking it, so keeping to one capture at a time is up to the caller.
    fun takePicture(onSuccess: (File) -> Unit, onFailure: (Throwable) -> Unit) {
        isPictureBeingTaken = true
        val file = File(context.cacheDir, "picture_${System.currentTimeMillis()}.jpg")
        imageCapture.takePicture(
            ImageCapture.OutputFileOptions.Builder(file).build(),
            ContextCompat.getMainExecutor(context),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    // Cleared before the callback, so onSuccess may start the next capture.
                    isPictureBeingTaken = false
                    onSuccess(file)
                }

                override fun onError(exception: ImageCaptureException) {
                    isPictureBeingTaken = false
                    onFailure(exception)
                }
            }
        )
    }
}
