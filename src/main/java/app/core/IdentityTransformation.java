package app.core;

import android.content.Context;

import java.security.MessageDigest;

/**
 * A no-op transformation that returns the given {@link Resource}.
 *
 * @param <T> The type of the resource being transformed.
 */
public final class IdentityTransformation<T> implements Transformation<T> {
  /**
   * Holds no state, so one shared instance serves every type; callers cast it to the type they
   * need.
   */
  public static final Transformation<?> INSTANCE = new IdentityTransformation<>();

  /** Returns the given {@link Resource} without modification. */
  @Override
  public Resource<T> transform(Context context, Resource<T> resource, int outWidth,
                               int outHeight) {
    // outWidth and outHeight are ignored, and the very same object is returned.
    return resource;
  }

  /**
   * Contributes no bytes to the cache key.
   */
  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // Do nothing.
  }
}
