package app.features

import android.app.Activity
import android.content.Intent
import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity

/**
 * Opens the camera, asking for the camera permission first while the feature is not yet enabled.
 */
class CameraPermissionFeature : BaseFeature() {

    companion object {
        const val REQUEST_CODE_TAKE_PHOTO = 30001
    }

    private lateinit var activity: Activity

    init {
        isAvailable = true
        isEnabled = false
    }

    /**
     * Tries to open the camera intent to take a photo. If not all necessary permissions are granted they will
     * be requested.
     * The result is delivered to the activity's onActivityResult with the request code REQUEST_CODE_TAKE_PHOTO.
     */
    fun openCameraIntent(activity: Activity) {
        // Stored before either branch, because the permission path reaches
        // internalOpenCameraIntent later and needs this activity.
        this.activity = activity
        if (isEnabled) {
            internalOpenCameraIntent()
        } else {
            // Throws a ClassCastException if the activity is not a FragmentActivity.
            enableFeature(activity as FragmentActivity)
        }
    }

    override fun onEnableFeature() {
        internalOpenCameraIntentWithPermissionCheck()
    }

    internal fun internalOpenCameraIntent() {
        // Runs before the intent starts so the feature counts as set up once permission is
        // granted.
        finishFeatureSetup(true)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        activity.startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the raw result to the dispatcher, which reopens the camera only when every grant
        // succeeded.
        onRequestPermissionsResult(requestCode, grantResults)
    }
}
