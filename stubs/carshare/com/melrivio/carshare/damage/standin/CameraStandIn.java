// Stand-in for the device camera: the camera app that answers the damage report's
// MediaStore.ACTION_IMAGE_CAPTURE request. It writes a picture to the request's EXTRA_OUTPUT and
// answers RESULT_OK, as a camera app does after a shot. It is no part of the app; tests hand it the
// request the screen started.
package com.melrivio.carshare.damage.standin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.OutputStream;

public final class CameraStandIn {

    private CameraStandIn() {
    }

    /** Takes a width x height picture into the request's output and returns the camera's result code. */
    public static int capture(Context context, Intent request, int width, int height) throws IOException {
        Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Without an EXTRA_OUTPUT this stub answers RESULT_CANCELED, whereas a camera app returns
        // a small bitmap in the result's "data" extra.
        if (!MediaStore.ACTION_IMAGE_CAPTURE.equals(request.getAction()) || output == null) {
            return Activity.RESULT_CANCELED;
        }
        // a plain scene: grey ground, a blue band and a red mark
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.LTGRAY);
        Paint paint = new Paint();
        paint.setColor(Color.BLUE);
        canvas.drawRect(0, height / 3f, width, 2 * height / 3f, paint);
        paint.setColor(Color.RED);
        canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 6f, paint);
        try (OutputStream out = context.getContentResolver().openOutputStream(output)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Activity.RESULT_OK;
    }
}
