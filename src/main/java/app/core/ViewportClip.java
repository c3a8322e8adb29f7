/*
 * Wraps an image proxy so that it reports a fixed cropped size and its own ImageInfo. The width
 * and height come from the given Size, or from the wrapped proxy when the Size is null.
 * getRenderer returns the ImageInfo passed in, not the wrapped proxy's.
 */
package app.core;

import android.graphics.Rect;
import android.util.Size;

public final class ViewportClip extends ForwardingImageProxy {
    public final int mCroppedHeight;
    public final int mCroppedWidth;
    public final ImageInfo mImageInfo;

    public ViewportClip(ImageProxy imageProxy, Size size, ImageInfo imageInfo) {
        super(imageProxy);
        // Read once at construction, so later size changes of the wrapped proxy are not
        // reflected by the getters.
        this.mCroppedWidth = size != null ? size.getWidth() : super.getWidth();
        this.mCroppedHeight = size != null ? size.getHeight() : super.getHeight();
        mImageInfo = imageInfo;
    }

    @Override
    public synchronized int getHeight() {
        return this.mCroppedHeight;
    }

    @Override
    public synchronized int getWidth() {
        return this.mCroppedWidth;
    }

    @Override
    public synchronized void clipToBounds(Rect rect) {
        if (rect != null) {
            final Rect imageRect = new Rect(rect);
            if (!imageRect.intersect(0, 0, this.getWidth(), this.getHeight())) {
                imageRect.setEmpty();
            }
        }
    }

    /**
     * Returns the ImageInfo exactly as passed to the constructor, which may be null.
     */
    @Override
    public ImageInfo getRenderer() {
        return mImageInfo;
    }
}
