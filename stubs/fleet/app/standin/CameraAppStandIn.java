// Stand-in for the device's camera app: the app that answers a MediaStore.ACTION_IMAGE_CAPTURE
// request (the damage report's "take a photo"). Asked without EXTRA_OUTPUT, a camera app answers
// RESULT_OK with a small picture in the result's "data" extra; this one takes a plain scene. It is
// no part of the app; tests hand it the request the screen started.
package app.standin;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.provider.MediaStore;

public final class CameraAppStandIn {

    private CameraAppStandIn() {
    }

    /** The camera app's answer to the request: the result data, or null when it cancels. */
    public static Intent capture(Intent request, int width, int height) {
        if (!MediaStore.ACTION_IMAGE_CAPTURE.equals(request.getAction())) {
            return null;
        }
        // Every capture request gets a picture here; a real camera app can be cancelled by its
        // user, which this one never does.
        return new Intent().putExtra("data", picture(width, height));
    }

    /** A plain scene: grey ground, a blue band and a red mark. */
    public static Bitmap picture(int width, int height) {
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.LTGRAY);
        Paint paint = new Paint();
        paint.setColor(Color.BLUE);
        canvas.drawRect(0, height / 3f, width, 2 * height / 3f, paint);
        paint.setColor(Color.RED);
        canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 6f, paint);
        return picture;
    }
}
