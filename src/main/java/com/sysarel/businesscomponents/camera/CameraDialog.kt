/*
 * A full-screen dialog that guides the user through taking one photo per entry of the given media
 * list. The view model stores the captured media and the current step. Its live data drives the
 * dialog: after each capture the title, subtitle and hint are refreshed, and the dialog closes
 * once the captured count equals the requested count. The preview and the capture button are set
 * up only after camera permission is confirmed or granted. Permission, preview and capture errors
 * go to onError and then dismiss the dialog, and every dismissal hands the view model's filled
 * list to onDismiss.
 */
package com.sysarel.businesscomponents.camera

import android.Manifest
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextSwitcher
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.sysarel.businesscomponents.R
import com.sysarel.businesscomponents.exception.PermissionException
import com.sysarel.customcomponents.extension.colorRes
import com.sysarel.customcomponents.extension.getDrawableFromResources
import com.sysarel.customcomponents.extension.hide
import com.sysarel.customcomponents.extension.permissionsGranted
import com.sysarel.customcomponents.extension.setCustomStatusBarColor
import com.sysarel.customcomponents.extension.show
import com.sysarel.customcomponents.extension.tint

/**
 * cameraMediaList sets both the steps shown to the user and the count of captures that ends the
 * dialog.
 */
class CameraDialog(
    private val cameraMediaList: List<CameraMedia>,
    private val onDismiss: (List<CameraMedia>) -> Unit = {},
    internal val onError: (Throwable) -> Unit = {}
) : AppCompatDialogFragment() {

    companion object {

        private val PICTURE_REQUIRED_PERMISSIONS = arrayOf(Manifest.permission.CAMERA)
        private const val REQUEST_CODE_PERMISSIONS = 100
        private const val HINT_ANIMATION_DURATION = 300L
        private const val CAMERA_COVER_ANIMATION_DURATION = 30L
    }

    // NewInstanceFactory builds CameraViewModel through its no-argument constructor, scoped to
    // this fragment.
    internal val viewModel: CameraViewModel by viewModels { ViewModelProvider.NewInstanceFactory() }
    // Stays null until showCameraPreview runs, which happens only after permission is confirmed.
    private var cameraX: CameraX? = null
    // Used only to hide the shutter cover after a short delay.
    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set before the dialog is built so that it takes effect: no title, and a
        // light theme without an action bar.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_NoActionBar)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.dialog_camera, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel.apply {
            // The input list must be set before updateView asks the view model for the current
            // media.
            inputCameraMediaList = cameraMediaList
            // Close once every requested media has been captured
            viewModel.cameraMediaListLiveData.observe(this@CameraDialog, Observer {
                // With 3 requested items, captures 1 and 2 move the screen to the next item, and
                // the third capture makes the size 3 and closes the dialog.
                if (it.size == cameraMediaList.size) {
                    dismiss()
                } else {
                    updateView()
                }
            })
        }
        requireDialog().window?.attributes?.windowAnimations = R.style.DialogAnimation
        // The decor view stays hidden until the preview is shown, so nothing is visible while the
        // permission request is pending.
        requireDialog().window?.decorView?.hide()
        requireView().findViewById<ImageView>(R.id.cameraViewButtonClose).apply {
            tint(android.R.color.white)
            setOnClickListener { dismiss() }
        }

        requireView().findViewById<ViewSwitcher>(R.id.hintViewSwitcher).apply {
            inAnimation.duration = HINT_ANIMATION_DURATION
        }
        requireView().findViewById<ViewSwitcher>(R.id.hintViewSwitcher).apply {
            outAnimation.duration = HINT_ANIMATION_DURATION
        }
        if (requireContext().permissionsGranted(PICTURE_REQUIRED_PERMISSIONS)) {
            showCameraPreview()
        } else {
            requestPermissions(
                PICTURE_REQUIRED_PERMISSIONS,
                REQUEST_CODE_PERMISSIONS
            )
        }
        // Draws the first step's texts right away, whether or not permission has been granted yet.
        updateView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs on every dismissal, whether from the close button, an error or completion, so
        // the caller always gets the list from fillCameraMediaList.
        onDismiss.invoke(viewModel.fillCameraMediaList())
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            if (requireContext().permissionsGranted(PICTURE_REQUIRED_PERMISSIONS)) {
                showCameraPreview()
            } else {
                // Denial reports a PermissionException with a localized message, and then the
                // dialog closes.
                onError.invoke(PermissionException(requireContext().resources.getString(R.string.camera_take_picture_permissions_not_granted)))
                dismiss()
            }
        }
    }

    // Reads the current media and progress from the view model and is called on setup and after
    // each capture that does not finish the list.
    private fun updateView() {
        val media = viewModel.getCurrentCameraMedia()
        val progress = viewModel.getCurrentProgress()

        requireView().findViewById<TextSwitcher>(R.id.cameraViewTitle).apply {
            // A null or empty title hides the switcher, but the text is still set.
            if (media.title.isNullOrEmpty()) hide() else show()
        }.setText(media.title)

        requireView().findViewById<TextSwitcher>(R.id.cameraViewSubtitle).apply {
            if (media.subtitle.isNullOrEmpty()) hide() else show()
        }.setText(media.subtitle)

        media.hint?.let { mediaHint ->
            requireView().findViewById<ViewSwitcher>(R.id.hintViewSwitcher).show()
            // Progress is prepended with no separator, and only when there is more than one media
            // to capture.
            val hint = if (cameraMediaList.size > 1) "$progress$mediaHint" else mediaHint

            // The switcher alternates between two cards, and the hint is written into the card
            // about to come in. The outgoing card keeps the previous hint during the animation.
            if (requireView().findViewById<ViewSwitcher>(R.id.hintViewSwitcher).nextView == requireView().findViewById<ConstraintLayout>(
                    R.id.cameraViewCardFirst
                )) {
                requireView().findViewById<TextView>(R.id.cameraViewCardTextFirst).apply {
                    text = hint
                }
            } else {
                requireView().findViewById<TextView>(R.id.cameraViewCardTextSecond).apply {
                    text = hint
                }
            }
            requireView().findViewById<ViewSwitcher>(R.id.hintViewSwitcher).showNext()
        } ?: run {
            // Media without a hint hides the whole hint area.
            requireView().findViewById<ViewSwitcher>(R.id.hintViewSwitcher).hide()
        }
    }

    private fun showCameraPreview() {
        val colorRes = requireActivity().colorRes(android.R.color.black)
        requireDialog().window?.decorView?.run {
            show()
        }
        requireDialog().window?.decorView?.run {
            setBackgroundColor(colorRes)
        }
        requireDialog().window?.setCustomStatusBarColor(colorRes)
        // The trailing lambda is the preview error path, which reports the error and closes the
        // dialog.
        cameraX = CameraX(
            this,
            requireContext(),
            requireView().findViewById<PreviewView>(R.id.previewView)
        ) {
            onError.invoke(it)
            dismiss()
        }
        requireView().findViewById<ImageView>(R.id.cameraViewButtonTake).apply {
            setImageDrawable(requireContext().getDrawableFromResources(R.drawable.icon_camera_button_take))
        }
        requireView().findViewById<ImageView>(R.id.cameraViewButtonTake).setOnClickListener {
            // Comparing with false ignores taps while a picture is being taken, and also while
            // cameraX is null.
            if(cameraX?.isPictureBeingTaken == false) {
                it.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                // Briefly cover the preview as a shutter effect
                requireView().findViewById<LinearLayout>(R.id.cameraCover).run { show() }
                // The cover is hidden after 30 ms, which gives a brief shutter flash.
                handler.postDelayed({
                    requireView().findViewById<LinearLayout>(R.id.cameraCover).run { hide() }
                }, CAMERA_COVER_ANIMATION_DURATION)
                // Each saved file goes to the view model, whose list update triggers the observer
                // that advances the step or closes the dialog.
                cameraX?.takePicture(
                    { file ->
                        viewModel.addMedia(file)
                    },
                    { throwable ->
                        onError.invoke(throwable)
                        dismiss()
                    }
                )
            }
        }
    }
}
