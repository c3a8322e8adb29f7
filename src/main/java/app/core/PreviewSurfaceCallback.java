package app.core;

import android.util.Size;
import android.view.Surface;

/**
 * Callbacks for a preview: size changes, capture results, and a ready surface with an int mode.
 */
public interface PreviewSurfaceCallback
{
  public abstract void onSizeChanged(Size size);
  
  public abstract void onCaptureResult(CaptureOutput result);

  public abstract void onSurfaceReady(Surface surface, int mode);
}
