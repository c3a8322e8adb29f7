package app.core;

import android.graphics.PointF;

/**
 * Holds a map view, its settings and a gesture object; a CenterTapTask computes the viewport
 * centre and passes it to gestures.h, and does nothing once cancelled.
 */
public final class CenterTapScheduler
{
  public final com.mapbox.mapboxsdk.maps.n mapView;
  public final MapSettings viewport;
  public final com.mapbox.mapboxsdk.maps.e gestures;
  public CenterTapTask pendingTap;
  
  public CenterTapScheduler(com.mapbox.mapboxsdk.maps.n mapView, MapSettings viewport, com.mapbox.mapboxsdk.maps.e gestures)
  {
    this.mapView = mapView;
    this.viewport = viewport;
    this.gestures = gestures;
  }
  
  public class CenterTapTask
    implements Runnable
  {
    public boolean cancelled = false;
    
    @Override
    public void run()
    {
      if (this.cancelled)
        return;
      // Centre is half the width and height, so a 1080 by 1920 viewport gives 540, 960.
      PointF center = new PointF(CenterTapScheduler.this.viewport.getWidth() / 2.0F, CenterTapScheduler.this.viewport.getHeight() / 2.0F);
      CenterTapScheduler.this.gestures.h(false, center, true);
      // Cleared after running so a new task can be stored.
      CenterTapScheduler.this.pendingTap = null;
    }
  }
}
