/*
 * Stateless helper object whose functions reach Java callers as static methods through @JvmStatic.
 * The keyboard calls go through the input method service. The picture functions read and write
 * through the content resolver and local files. The support number functions build on each other,
 * with the URI one wrapping the text one. No function keeps state between calls.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Point
import android.location.Location
import android.net.Uri
import android.provider.MediaStore
import android.util.Base64
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.exifinterface.media.ExifInterface
import app.dto.LocationDTO
import app.model.UserAccount
import com.bumptech.glide.Glide
import com.google.android.gms.maps.model.LatLng
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Small helpers of the fleet app: keyboard, units, interpolation, files and pictures, support
 * contact.
 */
object Util {

    @JvmStatic
    fun hideKeyboard(context: Context?, view: View?) {
        // Null arguments make the call a no-op; the as? cast also yields null, and nothing
        // happens, if the service is missing or of another type.
        if (context == null || view == null) return
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // The window token names the window whose keyboard is hidden; flag 0 asks for no special
        // behaviour.
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun showKeyboard(context: Context?, view: View?) {
        if (context == null || view == null) return
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Scales by the display density, e.g. 16 dp on a screen with density 2.0 gives 32 px.
     */
    @JvmStatic
    fun convertDpToPixel(dp: Float, context: Context): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    /**
     * Linear interpolation: t 0 gives a, t 1 gives b.
     */
    @JvmStatic
    fun lerp(a: Float, b: Float, t: Float): Float = a + (b - a) * t

    /**
     * Interpolates each ARGB channel of two colours.
     */
    @JvmStatic
    fun lerpColors(from: Int, to: Int, t: Float): Int = Color.argb(
        lerp(Color.alpha(from).toFloat(), Color.alpha(to).toFloat(), t).toInt(),
        lerp(Color.red(from).toFloat(), Color.red(to).toFloat(), t).toInt(),
        lerp(Color.green(from).toFloat(), Color.green(to).toFloat(), t).toInt(),
        lerp(Color.blue(from).toFloat(), Color.blue(to).toFloat(), t).toInt()
    )

    /**
     * Distance in metres; throws IllegalArgumentException when a position is null.
     */
    @JvmStatic
    fun latLngDistance(a: LatLng?, b: LatLng?): Float {
        // require smart-casts a and b to non-null for the call below; its message becomes the
        // exception text.
        require(a != null && b != null) { "Both positions are needed" }
        // distanceBetween writes into the array passed; with length 1 only the distance at index 0
        // is filled, while bearings need a longer array.
        val result = FloatArray(1)
        Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, result)
        return result[0]
    }

    /**
     * Width and height in pixels come from the resources' display metrics; the activity is used
     * only to reach its resources.
     */
    @JvmStatic
    fun getScreenSize(activity: Activity): Point {
        val metrics = activity.resources.displayMetrics
        return Point(metrics.widthPixels, metrics.heightPixels)
    }

    /**
     * The BASIC credentials for the fleet API: "email:password", Base64 without line breaks.
     */
    @JvmStatic
    fun encryptCredentials(email: String, password: String, context: Context?): String =
        Base64.encodeToString("$email:$password".toByteArray(Charsets.UTF_8), Base64.NO_WRAP)

    /**
     * The support number of the user's location, else the app's hotline.
     */
    @JvmStatic
    fun getSupportPhoneNumber(defaultNumber: String, user: UserAccount?, location: LocationDTO?): String =
        location?.supportPhoneNumber?.takeIf { user != null && it.isNotEmpty() } ?: defaultNumber

    /**
     * Prefixes the chosen number with tel:, e.g. a number 0800 gives tel:0800. The choice follows
     * getSupportPhoneNumber, so a null user falls back to defaultNumber even when the location has
     * a number.
     */
    @JvmStatic
    fun getSupportPhoneNumberUri(defaultNumber: String, user: UserAccount?, location: LocationDTO?): Uri =
        Uri.parse("tel:" + getSupportPhoneNumber(defaultNumber, user, location))

    /**
     * Reads the whole file into memory and encodes it as one line because of NO_WRAP; IO errors
     * from readBytes propagate to the caller.
     */
    @JvmStatic
    fun loadFileAsBase64(file: File): String =
        Base64.encodeToString(file.readBytes(), Base64.NO_WRAP)

    @JvmStatic
    fun loadFileIntoImageView(context: Context, file: File, target: ImageView) {
        // Glide loads asynchronously, bound to the context's lifecycle, and sets the decoded
        // picture on target.
        Glide.with(context).load(file).into(target)
    }

    @JvmStatic
    @Throws(IOException::class)
    fun writeBitmapIntoFile(bitmap: Bitmap, file: File) {
        // Creates or overwrites file with JPEG quality 90; use closes the stream even if compress
        // throws.
        FileOutputStream(file).use { out -> bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out) }
    }

    /**
     * The file path behind a content or file URI, or null when it has none.
     */
    @JvmStatic
    fun getPathFromUri(uri: Uri, context: Context): String? {
        // A file URI carries its path itself, so no query is made for it.
        if ("file" == uri.scheme) return uri.path
        // Asks only for the DATA column. A null cursor, no row or a missing column all end in the
        // null below, and use closes the cursor even on the early return.
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                if (index >= 0) return cursor.getString(index)
            }
        }
        return null
    }

    /**
     * Copies what the URI points at into the file at path.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun saveFile(uri: Uri, path: String, context: Context) {
        // A null stream from openInputStream becomes an IOException; FileOutputStream creates or
        // truncates the target, and use closes both streams.
        context.contentResolver.openInputStream(uri)?.use { input ->
            FileOutputStream(path).use { output -> input.copyTo(output) }
        } ?: throw IOException("Cannot open $uri")
    }

    /**
     * Turns the picture upright as its EXIF orientation says and writes it back in place.
     */
    @JvmStatic
    fun rotatePicture(uri: Uri, context: Context) {
        try {
            // The stream is opened twice because ExifInterface consumes the first one; a null
            // stream ends the function with no change.
            val orientation = context.contentResolver.openInputStream(uri)?.use { input ->
                ExifInterface(input).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            } ?: return
            // Only the three pure rotations are handled, e.g. ORIENTATION_ROTATE_90 gives 90
            // degrees; normal, flipped or transposed orientations leave the picture untouched.
            val degrees = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90f
                ExifInterface.ORIENTATION_ROTATE_180 -> 180f
                ExifInterface.ORIENTATION_ROTATE_270 -> 270f
                else -> return
            }
            val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } ?: return
            val matrix = Matrix().apply { postRotate(degrees) }
            // filter true smooths the rotated pixels; for 90 or 270 degrees the result swaps width
            // and height.
            val rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            // Mode w writes over the picture at the same URI; a null stream skips the write
            // without notice.
            context.contentResolver.openOutputStream(uri, "w")?.use { out ->
                rotated.compress(Bitmap.CompressFormat.JPEG, 90, out)
            }
        } catch (e: IOException) {
            // Only IOException is caught and logged; other exceptions reach the caller.
            timber.log.Timber.e(e)
        }
    }
}
