/*
 * Lets a Bitmap transformation run on Drawable resources. The drawable is converted to a bitmap
 * through the shared bitmap cache and passed to the wrapped transformation. The output is then
 * wrapped back into a lazily created drawable resource. When conversion gives no bitmap, the
 * original resource is returned, or an IllegalArgumentException is thrown if isRequired is set.
 * Digest, equality and hashing all come from the wrapped transformation alone.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.security.MessageDigest;

public class DrawableBitmapTransformation
  implements ResourceTransformation<Drawable>
{
  public final boolean isRequired;
  public final ResourceTransformation<Bitmap> wrapped;
  
  public DrawableBitmapTransformation(ResourceTransformation<Bitmap> transformation, boolean required) {
    wrapped = transformation;
    isRequired = required;
  }
  
  @Override
  public void updateDigest(MessageDigest digest) {
    wrapped.updateDigest(digest);
  }
  
  @Override
  public ResourceHandle<Drawable> transform(Context context, ResourceHandle<Drawable> resource, int width, int height)
  {
    BitmapCache bitmapCache = ImageLoader.get(context).bitmapCache;
    Drawable drawable = resource.get();
    ResourceHandle<Bitmap> converted = DrawableConverter.toBitmap(bitmapCache, drawable, width, height);
    if (converted == null) {
      if (isRequired) {
        throw new IllegalArgumentException("Unable to convert " + drawable + " to a Bitmap");
      }
      return resource;
    }
    ResourceHandle<Bitmap> transformed = wrapped.transform(context, converted, width, height);
    // If the wrapped transformation handed back the converted bitmap itself, that intermediate
    // bitmap is recycled and the untouched drawable resource is returned instead of a new wrapper.
    if (transformed.equals(converted)) {
      transformed.recycle();
      return resource;
    }
    return (ResourceHandle<Drawable>) (ResourceHandle) LazyDrawableResource.obtain(context.getResources(), transformed);
  }
  
  @Override
  public boolean equals(Object object) {
    if ((object instanceof DrawableBitmapTransformation)) {
      DrawableBitmapTransformation other = (DrawableBitmapTransformation) object;
      return wrapped.equals(other.wrapped);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return wrapped.hashCode();
  }
}
