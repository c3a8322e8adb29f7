package app.core;

import android.graphics.Bitmap;

@Deprecated
public class BitmapHolder {
    public Bitmap bitmap;

    public Bitmap getBitmap() {
        Bitmap bitmap = this.bitmap;
        // Non-ARGB_8888 bitmaps are replaced once by an immutable ARGB_8888 copy; later calls
        // return the cached copy.
        if (bitmap != null && bitmap.getConfig() != Bitmap.Config.ARGB_8888) {
            this.bitmap = this.bitmap.copy(Bitmap.Config.ARGB_8888, false);
            return this.bitmap;
        }
        return this.bitmap;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || BitmapHolder.class != obj.getClass()) {
            return false;
        }
        BitmapHolder bitmapHolder = (BitmapHolder) obj;
        // Throws a NullPointerException when this bitmap is null, and also when the bitmaps are
        // equal.
        if (this.bitmap.equals(bitmapHolder.bitmap)) {
            throw null;
        }
        return false;
    }

    @Override
    public int hashCode() {
        Bitmap bitmap = this.bitmap;
        return bitmap != null ? bitmap.hashCode() : 0;
    }
}
