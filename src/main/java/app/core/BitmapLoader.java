/*
 * Decodes an image in two passes: a bounds-only decode reads its size, then a subsampled decode
 * loads pixels, and a final exact scale runs only when the result still exceeds the box.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;

/** Decodes picture files scaled down to fit a size, keeping the aspect ratio. */
public final class BitmapLoader {

    private BitmapLoader() {
    }

    /**
     * The picture scaled to fit within maxWidth x maxHeight (never scaled up).
     *
     * @throws IOException when the file cannot be decoded
     */
    public static Bitmap loadScaled(File file, int maxWidth, int maxHeight) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
        // allocated.
        BitmapFactory.decodeFile(file.getPath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("cannot decode " + file);
        }
        // Power-of-two subsampling first (cheap), then an exact scale to the bound.
        int sample = 1;
        // Doubles the sample only while the next halving stays at or above both limits, so the
        // decode is never smaller than the box. Example: 4000x3000 into 1000x1000 gives sample 2,
        // since 4000/4 = 1000 but 3000/4 = 750 < 1000, so the decode is about 2000x1500.
        while (bounds.outWidth / (sample * 2) >= maxWidth && bounds.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap decoded = BitmapFactory.decodeFile(file.getPath(), options);
        if (decoded == null) {
            throw new IOException("cannot decode " + file);
        }
        // Continuing the example: min(1000/2000, 1000/1500) = 0.5, giving 1000x750.
        float scale = Math.min(1f, Math.min(maxWidth / (float) decoded.getWidth(), maxHeight / (float) decoded.getHeight()));
        if (scale >= 1f) {
            return decoded;
        }
        // The floor of 1 keeps a very thin image at least one pixel wide or high.
        int width = Math.max(1, Math.round(decoded.getWidth() * scale));
        int height = Math.max(1, Math.round(decoded.getHeight() * scale));
        return Bitmap.createScaledBitmap(decoded, width, height, true);
    }
}
