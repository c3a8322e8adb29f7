/*
 * Gates the gallery picker of StoragePermissionFeature on both external storage permissions. The
 * check function opens the picker when both are held and otherwise requests them. The result
 * function then opens the picker or ends setup.
 */
@file:JvmName("StoragePermissionFeaturePermissionsDispatcher")

package app.features

import android.Manifest
import permissions.dispatcher.PermissionUtils

private val PERMISSION_INTERNALOPENGALLERY = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE)

private const val REQUEST_INTERNALOPENGALLERY = 7

fun StoragePermissionFeature.internalOpenGalleryWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_INTERNALOPENGALLERY)) {
        internalOpenGallery()
    } else {
        requestPermissions(PERMISSION_INTERNALOPENGALLERY, REQUEST_INTERNALOPENGALLERY)
    }
}

fun StoragePermissionFeature.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_INTERNALOPENGALLERY -> {
            // Every result must be a grant, so granting read but denying write still ends setup
            // with false and opens no picker.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                internalOpenGallery()
            } else {
                finishFeatureSetup(false)
            }
        }
    }
}
