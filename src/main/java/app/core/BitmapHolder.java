/*
 * Holds a bitmap, hands it out in ARGB_8888, and compares holders by their bitmaps.
 */
package app.core;

import android.graphics.Bitmap;

@Deprecated
public class BitmapHolder {
    public Bitmap bitmap;

    public Bitmap getBitmap() {
        Bitmap bitmap = this.bitmap;
        // A bitmap in any other config is replaced by an immutable ARGB_8888 copy, so later calls
        // return that copy without converting again; a null bitmap is returned as is.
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
        // Because of the exact-class check, a subclass instance is never equal to a BitmapHolder.
        if (obj == null || BitmapHolder.class != obj.getClass()) {
            return false;
        }
        BitmapHolder bitmapHolder = (BitmapHolder) obj;
        // Holders are equal when both bitmaps are null or the bitmaps are
        // equal.
        if (this.bitmap == null ? bitmapHolder.bitmap == null : this.bitmap.equals(bitmapHolder.bitmap)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        Bitmap bitmap = this.bitmap;
        // A null bitmap maps to 0, which agrees with equals treating two null bitmaps as equal.
        return bitmap != null ? bitmap.hashCode() : 0;
    }
}
