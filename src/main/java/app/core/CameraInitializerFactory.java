/*
 * Builds the device camera factory from a context and a provider object, through one stateless
 * shared INSTANCE. A camera-unavailable failure during construction surfaces to the caller as an
 * initialization failure.
 */
package app.core;

import android.content.Context;

import androidx.camera.core.CameraUnavailableException;
import androidx.camera.core.InitializationException;

public final class CameraInitializerFactory implements androidx.camera.core.impl.j.a {
  public static final CameraInitializerFactory INSTANCE = new CameraInitializerFactory();

  @Override
  public final androidx.camera.core.impl.j a(final Context context, final Object cameraFactoryProvider) throws InitializationException {
    try {
      return new DeviceCameraFactory(context, cameraFactoryProvider);
    } catch (CameraUnavailableException e) {
      // The CameraUnavailableException becomes the cause of the new InitializationException, so
      // callers only have to handle one exception type.
      throw new InitializationException (e);
    }
  }
}
