/*
 * Gates the camera launch of CameraPermissionFeature on the CAMERA runtime permission. The check
 * function opens the camera when the permission is already held and otherwise requests it. The
 * result function completes that request.
 */
@file:JvmName("CameraPermissionFeaturePermissionsDispatcher")

package app.features

import android.Manifest
import permissions.dispatcher.PermissionUtils

private val PERMISSION_INTERNALOPENCAMERAINTENT = arrayOf(Manifest.permission.CAMERA)

private const val REQUEST_INTERNALOPENCAMERAINTENT = 2

fun CameraPermissionFeature.internalOpenCameraIntentWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_INTERNALOPENCAMERAINTENT)) {
        internalOpenCameraIntent()
    } else {
        requestPermissions(PERMISSION_INTERNALOPENCAMERAINTENT, REQUEST_INTERNALOPENCAMERAINTENT)
    }
}

fun CameraPermissionFeature.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    // Only the code used by the request above is handled. Results carrying any other request code
    // leave the feature untouched.
    when (requestCode) {
        REQUEST_INTERNALOPENCAMERAINTENT -> {
            // On a denial the camera stays closed and the setup finishes, so a later request can ask again.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                internalOpenCameraIntent()
            } else {
                finishFeatureSetup(false)
            }
        }
    }
}
