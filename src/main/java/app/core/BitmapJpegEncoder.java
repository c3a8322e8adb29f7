/*
 * Transcodes a loaded Bitmap into a byte-array resource by compressing it as JPEG at quality 100
 * into an in-memory stream, then recycling the source resource.
 */
package app.core;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapJpegEncoder implements ImageTranscoder<Bitmap, byte[]> {
    public final int quality;
    public final Bitmap.CompressFormat format;

    public BitmapJpegEncoder() {
        this.format = Bitmap.CompressFormat.JPEG;
        this.quality = 100;
    }

    @Override
    public LoadedResource<byte[]> transcode(LoadedResource<Bitmap> resource, LoadOptions options) {
        Bitmap bitmap = resource.get();
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        bitmap.compress(this.format, this.quality, os);
        // The source is recycled only after compress has finished reading it; the returned bytes
        // come from the stream, not from the bitmap.
        resource.recycle();
        return new BytesResource(os.toByteArray());
    }
}
