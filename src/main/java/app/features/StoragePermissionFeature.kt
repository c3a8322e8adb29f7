package app.features

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity

/**
 * Opens the gallery picker, asking for the storage permissions first while the feature is not yet
 * enabled.
 */
class StoragePermissionFeature : BaseFeature() {

    companion object {
        const val REQUEST_CODE_PICK_PHOTO = 30002
    }

    private lateinit var activity: Activity

    init {
        isAvailable = true
        isEnabled = false
    }

    /**
     * Tries to open the gallery intent to pick a photo. If not all necessary permissions are granted they will
     * be requested.
     * The result is delivered to the activity's onActivityResult with the request code REQUEST_CODE_PICK_PHOTO.
     */
    fun openGallery(activity: Activity) {
        // Kept for the picker intent, which may start only after the permission callback returns.
        this.activity = activity
        if (isEnabled) {
            internalOpenGallery()
        } else {
            // Casting to FragmentActivity fails for any other Activity type.
            enableFeature(activity as FragmentActivity)
        }
    }

    override fun onEnableFeature() {
        internalOpenGalleryWithPermissionCheck()
    }

    internal fun internalOpenGallery() {
        // Marks setup as finished before the picker launches, so later calls while enabled skip
        // the permission request.
        finishFeatureSetup(true)
        val intent = Intent()
        //restricts the selection to images
        intent.type = "image/*"
        //allows to select data and return it
        intent.action = Intent.ACTION_GET_CONTENT
        //starts new activity to select file and return data
        activity.startActivityForResult(intent, REQUEST_CODE_PICK_PHOTO)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result to the dispatcher, which opens the gallery only when every
        // permission was granted.
        onRequestPermissionsResult(requestCode, grantResults)
    }
}
