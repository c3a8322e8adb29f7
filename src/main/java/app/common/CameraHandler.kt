/*
 * Opens a camera dialog for one or several media items and keeps a shared flag saying whether a
 * dialog is showing. The single-item overload wraps its item in a list and delegates. The list
 * overload sets the flag, and the dialog's dismiss callback clears it before passing the result to
 * the caller.
 */
package app.common

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.sysarel.businesscomponents.camera.CameraDialog
import com.sysarel.businesscomponents.camera.CameraMedia
import com.sysarel.businesscomponents.exception.PermissionException
import kotlin.collections.listOf
import app.R

object CameraHandler {

    var isCameraOpened: Boolean = false
        private set

    fun openCamera(
        activity: AppCompatActivity,
        cameraMedia: CameraMedia,
        onDismiss: (List<CameraMedia>) -> Unit = {}
    ) {
        openCamera(activity, listOf(cameraMedia), onDismiss)
    }

    fun openCamera(
        activity: AppCompatActivity,
        cameraMediaList: List<CameraMedia>,
        onDismiss: (List<CameraMedia>) -> Unit = { _ -> }
    ) {
        isCameraOpened = true
        // Errors show as a long toast. A permission exception's own message is used when it is
        // non-empty; otherwise a string resource is shown.
        CameraDialog(
            cameraMediaList = cameraMediaList,
            onDismiss = {
                isCameraOpened = false
                onDismiss(it)
            },
            onError = {
                val message =
                    if (it is PermissionException && !it.message.isNullOrEmpty()) it.message else activity.getString(
                        R.string.camera_take_picture_permissions_not_granted
                    )
                Toast.makeText(
                    activity,
                    message,
                    Toast.LENGTH_LONG
                ).show()
            }
        ).show(activity.supportFragmentManager, null)
    }
}
