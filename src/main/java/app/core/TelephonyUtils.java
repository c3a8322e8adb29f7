/*
 * Permission helpers. Checks go through ContextCompat and requests go through an activity or a
 * fragment. The system's answer comes back through onRequestPermissionsResult, which sorts it into
 * granted and denied lists for a receiver that implements PermissionCallbacks.
 */
package app.core;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/** Runtime permission checks and requests; results are handed to a PermissionCallbacks. */
public final class TelephonyUtils {

    /** Told which of the requested permissions were granted and which denied. */
    public interface PermissionCallbacks {
        void onPermissionsGranted(int requestCode, List<String> granted);

        void onPermissionsDenied(int requestCode, List<String> denied);
    }

    private TelephonyUtils() {
    }

    public static boolean hasPermission(Context context, String permission) {
        // Anything other than PERMISSION_GRANTED counts as not held.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasCallPermission(Context context) {
        return hasPermission(context, Manifest.permission.CALL_PHONE);
    }

    /** Whether a number can be called directly rather than only dialled. */
    public static boolean canCall(Context context) {
        return hasCallPermission(context);
    }

    public static void requestPermissions(Activity activity, int requestCode, String... permissions) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void requestPermissions(Fragment fragment, int requestCode, String... permissions) {
        // When the request is made from a fragment, the answer comes back to that fragment's own
        // onRequestPermissionsResult.
        fragment.requestPermissions(permissions, requestCode);
    }

    public static void requestPermission(Fragment fragment, int requestCode, String... permissions) {
        requestPermissions(fragment, requestCode, permissions);
    }

    /** Splits a permission result into granted and denied and tells the receiver, if it listens. */
    public static void onRequestPermissionsResult(Object receiver, int requestCode, String[] permissions, int[] grantResults) {
        final List<String> granted = new ArrayList<>();
        final List<String> denied = new ArrayList<>();
        // Example: [CALL_PHONE, CAMERA] with [GRANTED, DENIED] gives granted [CALL_PHONE] and
        // denied [CAMERA].
        for (int i = 0; i < permissions.length; i++) {
            // When grantResults is shorter than permissions, a permission without a result counts
            // as denied.
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // The lists are built before this check, but a receiver that does not implement the
        // interface is told nothing.
        if (!(receiver instanceof PermissionCallbacks)) {
            return;
        }
        final PermissionCallbacks callbacks = (PermissionCallbacks) receiver;
        // Each list is reported only when it is non-empty, and granted comes before denied; an
        // empty request, as after a cancelled dialog, calls neither method.
        if (!granted.isEmpty()) {
            callbacks.onPermissionsGranted(requestCode, granted);
        }
        if (!denied.isEmpty()) {
            callbacks.onPermissionsDenied(requestCode, denied);
        }
    }

    /**
     * Does exactly what onRequestPermissionsResult does.
     */
    public static void forwardPermissionResult(Object receiver, int requestCode, String[] permissions, int[] grantResults) {
        onRequestPermissionsResult(receiver, requestCode, permissions, grantResults);
    }
}
