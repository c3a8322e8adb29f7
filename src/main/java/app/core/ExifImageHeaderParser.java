/*
 * Glide header parser that only reports EXIF orientation, read from a stream through
 * ExifInterface; it detects no image type, so both type queries return UNKNOWN.
 */
package app.core;

import android.media.ExifInterface;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ExifImageHeaderParser implements ImageHeaderParser
{
    @Override
    public int b(final InputStream inputStream, final MemoryCache memoryCache) throws IOException {
        // A missing Orientation tag yields the default 1, and a stored 0 is turned into -1 below.
        final int attributeInt = new ExifInterface(inputStream).getAttributeInt("Orientation", 1);
        if (attributeInt != 0) {
            return attributeInt;
        }
        return -1;
    }
    
    @Override
    public ImageType a(final ByteBuffer byteBuffer) throws IOException {
        return ImageType.UNKNOWN;
    }
    
    @Override
    public ImageType c(final InputStream inputStream) throws IOException {
        return ImageType.UNKNOWN;
    }
}
