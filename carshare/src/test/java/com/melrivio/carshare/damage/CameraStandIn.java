// Stand-in for the device camera, through Robolectric's shadows of the camera intent: it plays the
// camera app that answers MediaStore.ACTION_IMAGE_CAPTURE. It takes the capture intent the screen
// started for a result, writes a generated JPEG to the intent's EXTRA_OUTPUT (the FileProvider URI
// PictureFragment hands out) and returns RESULT_OK; or it returns RESULT_CANCELED without a picture.
// The picture goes to the file the FileProvider URI names (the roots of res/xml/file_paths.xml):
// writing through the content resolver would close a ParcelFileDescriptor, which Robolectric can
// only do on JDK 17 with --add-opens java.base/java.io=ALL-UNNAMED.
package com.melrivio.carshare.damage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

public final class CameraStandIn {

    private CameraStandIn() {
    }

    /** The capture request the activity (or one of its fragments) started last, or null. */
    public static ShadowActivity.IntentForResult nextCaptureRequest(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        if (request == null || !MediaStore.ACTION_IMAGE_CAPTURE.equals(request.intent.getAction())) {
            return null;
        }
        return request;
    }

    /**
     * Answers the pending capture request with a width x height picture.
     *
     * @return false when no capture request was pending
     */
    public static boolean takePicture(Activity activity, int width, int height) throws IOException {
        ShadowActivity.IntentForResult request = nextCaptureRequest(activity);
        if (request == null) {
            return false;
        }
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File file = fileOf(activity, output);
        try (OutputStream out = file != null ? new FileOutputStream(file) : activity.getContentResolver().openOutputStream(output)) {
            picture(width, height).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    /** The user leaves the camera without taking a picture. */
    public static boolean cancel(Activity activity) {
        ShadowActivity.IntentForResult request = nextCaptureRequest(activity);
        if (request == null) {
            return false;
        }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    /** The file a com.blueduck.app.fileprovider URI stands for, or null for another URI. */
    static File fileOf(Context context, Uri uri) {
        if (!"content".equals(uri.getScheme()) || !"com.blueduck.app.fileprovider".equals(uri.getAuthority())
                || uri.getPathSegments().size() < 2) {
            return null;
        }
        String root = uri.getPathSegments().get(0);
        File base;
        switch (root) {
            case "external_files": base = context.getExternalFilesDir(null); break;
            case "external_cache": base = context.getExternalCacheDir(); break;
            case "files": base = context.getFilesDir(); break;
            case "cache": base = context.getCacheDir(); break;
            default: return null;
        }
        File file = new File(base, uri.getPath().substring(root.length() + 2));
        file.getParentFile().mkdirs();
        return file;
    }

    /**
     * FileProvider keeps its roots in a static map, and Robolectric gives every test new folders:
     * call this before a test that makes FileProvider URIs.
     */
    public static void forgetFileProviderRoots() {
        try {
            Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            synchronized (cache.get(null)) {
                ((Map<?, ?>) cache.get(null)).clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A plain scene: grey ground, a blue band and a red mark, so the picture is not uniform. */
    static Bitmap picture(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.LTGRAY);
        Paint paint = new Paint();
        paint.setColor(Color.BLUE);
        canvas.drawRect(0, height / 3f, width, 2 * height / 3f, paint);
        paint.setColor(Color.RED);
        canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 6f, paint);
        return bitmap;
    }
}
