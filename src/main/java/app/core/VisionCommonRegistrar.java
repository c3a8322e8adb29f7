/*
 * Builds one new object per create call from three container lookups: a Context, MlKitPreferences,
 * and a third keyed by a nested class. They are passed to its constructor in that order. INSTANCE
 * is a shared, stateless factory, so every caller can reuse it.
 */
package app.core;

import android.content.Context;

public final class VisionCommonRegistrar implements InstanceFactory {
  public static final InstanceFactory INSTANCE = new VisionCommonRegistrar();

  @Override
  public final Object create(final DependencyContainer container) {
    return new com.google.android.gms.internal.mlkit_vision_common.i (container.get (Context.class),
                                                                      container.get (MlKitPreferences.class),
                                                                      container.get (com.google.android.gms.internal.mlkit_vision_common.i.a.class));
  }
}
