/*
 * Map event listener bound to either a MapView (mode 0) or a WearMapView (mode 1). Only
 * onMapStatusChanged does work; the other callbacks are empty, and handleMapCommand reports every
 * command as unhandled. On a status change it reads the zoom level from the view's controller
 * engine. If that level differs from the one last stored on the view, it sizes the scale bar from
 * a per-level distance table and rewrites both scale labels, then stores the new level. The
 * MapView path also clamps the level and refreshes the zoom buttons.
 */
package app.core;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.WearMapView;

import java.util.Objects;

import javax.microedition.khronos.opengles.GL10;

public class MapViewListener implements MapEventListener {
    /**
     * Held as Object and cast by mode: a MapView when mode is 0, a WearMapView otherwise.
     */
    public final Object mapView;
    /**
     * Set only by the constructors to match the view type. The switch treats any value other than
     * 0 as WearMapView.
     */
    public final int mode;

    @Override
    public void onMapSnapshot(Bitmap bitmap) {
    }

    @Override
    public void onMapTouch(MotionEvent motionEvent) {
    }

    @Override
    public void onMapMessage(String str) {
    }

    @Override
    public void onMapModeChanged(boolean z) {
    }

    @Override
    public void onMapRenderFinished() {
    }

    @Override
    public void onMapPointClick(MapPoint mapPoint) {
    }

    @Override
    public boolean handleMapCommand(String str) {
        // Always returns false, so no command is treated as handled here.
        return false;
    }

    @Override
    public void onMapReady() {
    }

    @Override
    public void onMapPointLongClick(MapPoint mapPoint) {
    }

    @Override
    public void onMapDestroyed() {
    }

    @Override
    public void onMapFrameStart(MapRenderState renderState) {
    }

    @Override
    public void onMapPaused() {
    }

    @Override
    public void onMapViewChanged(boolean z, int i) {
    }

    @Override
    public void onMapResumed() {
    }

    @Override
    public void onMapPointDoubleClick(MapPoint mapPoint) {
    }

    @Override
    public void onMapPointPress(MapPoint mapPoint) {
    }

    @Override
    public void onMapPointRelease(MapPoint mapPoint) {
    }

    @Override
    public void onMapDrawFrame(GL10 gl10, MapRenderState renderState) {
    }

    @Override
    public void onMapFrameEnd(MapRenderState renderState) {
    }

    /**
     * Pairs mode 0 with a MapView, matching the first switch branch.
     */
    public MapViewListener(MapView mapView) {
        this.mode = 0;
        this.mapView = mapView;
    }

    /**
     * Pairs mode 1 with a WearMapView, matching the default branch.
     */
    public MapViewListener(WearMapView mapView) {
        this.mode = 1;
        this.mapView = mapView;
    }

    // Updates the scale bar (and, for MapView, the zoom buttons) for the current zoom level.
    @Override
    public void onMapStatusChanged() {
        switch (this.mode) {
            case 0: {
                // With no controller, or a controller without an engine, nothing happens, not even
                // requestLayout.
                com.baidu.mapsdkplatform.comapi.map.j controller = ((MapView) this.mapView).a_3;
                if (controller != null) {
                    com.baidu.mapsdkplatform.comapi.map.a engine = controller.f;
                    if (engine != null) {
                        // The level read from the engine may be fractional.
                        float level = engine.c().a_3;
                        Objects.requireNonNull(((MapView) this.mapView).a_3.f);
                        // Clamps the level to the range 4 to f.a. For example, 3.2 becomes 4, and
                        // 22 with f.a = 21 becomes 21. The requireNonNull calls only check that f
                        // exists.
                        if (level < 4.0F) {
                            Objects.requireNonNull(((MapView) this.mapView).a_3.f);
                            level = 4.0F;
                        } else {
                            float maxLevel = ((MapView) this.mapView).a_3.f.a;
                            if (level > maxLevel) {
                                level = maxLevel;
                            }
                        }
                        // Runs only when the clamped level differs from the stored p. Since p is
                        // updated at the end, repeated calls at the same level skip this block.
                        if (Math.abs(((MapView) this.mapView).p - level) > 0.0F) {
                            // Rounds the level to index the distance table z, so 15.6 uses entry
                            // 16.
                            int distance = MapView.z.get(Math.round(level)).intValue();
                            // The bar width is the distance divided by m, truncated to an int, and
                            // half of it pads each side. For example, distance 200 with m 2.5
                            // gives width 80 and padding 40.
                            int width = (int) (distance / ((MapView) this.mapView).a_3.f.c().m);
                            ImageView scaleBar = ((MapView) this.mapView).k;
                            int padding = width / 2;
                            scaleBar.setPadding(padding, 0, padding, 0);
                            String text;
                            // At 1000 or more, the distance is shown in thousands using integer
                            // division with the first suffix, so 1500 shows 1; below 1000 it is
                            // shown as is with the second suffix.
                            if (distance >= 1000) {
                                text = String.format(" %d\u516c\u91cc ", Integer.valueOf(distance / 1000));
                            } else {
                                text = String.format(" %d\u7c73 ", Integer.valueOf(distance));
                            }
                            ((MapView) this.mapView).i.setText(text);
                            ((MapView) this.mapView).j.setText(text);
                            ((MapView) this.mapView).p = level;
                        }
                        MapView view = (MapView) this.mapView;
                        // Zoom buttons are refreshed only when e.n is set. They use the unclamped
                        // level read again from the engine.
                        if (view.e.n) {
                            float currentLevel = view.a_3.f.c().a_3;
                            com.baidu.mapsdkplatform.comapi.map.ak zoomControls = view.e;
                            Objects.requireNonNull(view.a_3.f);
                            boolean canZoomOut;
                            // Zoom-out is enabled only strictly above 4, so a level of exactly 4
                            // disables it. Bitmap g is shown when disabled and f when enabled.
                            if (currentLevel > 4.0F) {
                                canZoomOut = true;
                            } else {
                                canZoomOut = false;
                            }
                            zoomControls.b.setEnabled(canZoomOut);
                            ImageView zoomOutButton;
                            Bitmap icon;
                            if (!canZoomOut) {
                                zoomOutButton = zoomControls.b;
                                icon = zoomControls.g;
                            } else {
                                zoomOutButton = zoomControls.b;
                                icon = zoomControls.f;
                            }
                            zoomOutButton.setImageBitmap(icon);
                            com.baidu.mapsdkplatform.comapi.map.ak zoomInControls = view.e;
                            boolean canZoomIn = true;
                            // Zoom-in is enabled only strictly below f.a. Bitmap e is shown when
                            // disabled and d when enabled.
                            if (!(currentLevel < view.a_3.f.a)) {
                                canZoomIn = false;
                            }
                            zoomInControls.a.setEnabled(canZoomIn);
                            zoomInControls.a.setImageBitmap(!canZoomIn ? zoomInControls.e : zoomInControls.d);
                        }
                        ((MapView) this.mapView).requestLayout();
                    }
                }
                return;
            }
            default: {
                // The WearMapView path neither clamps the level nor touches zoom buttons.
                com.baidu.mapsdkplatform.comapi.map.j controller = ((WearMapView) this.mapView).a;
                if (controller != null) {
                    com.baidu.mapsdkplatform.comapi.map.a engine = controller.f;
                    if (engine != null) {
                        float level = engine.c().a_3;
                        // Exact float comparison with the stored r decides whether the scale bar
                        // is redrawn.
                        if (((WearMapView) this.mapView).r != level) {
                            // Truncates the level to index table E, so 15.6 uses entry 15, unlike
                            // the rounding in the MapView path.
                            int distance = WearMapView.E.get((int) level).intValue();
                            int width = (int) (distance / ((WearMapView) this.mapView).a.f.c().m);
                            ImageView scaleBar = ((WearMapView) this.mapView).p;
                            int padding = width / 2;
                            // As in the MapView path, half the computed width pads each side of
                            // the bar.
                            scaleBar.setPadding(padding, 0, padding, 0);
                            Object[] formatArgs = new Object[1];
                            String text;
                            if (distance >= 1000) {
                                formatArgs[0] = distance / 1000;
                                text = String.format(" %d\u516c\u91cc ", formatArgs);
                            } else {
                                formatArgs[0] = distance;
                                text = String.format(" %d\u7c73 ", formatArgs);
                            }
                            ((WearMapView) this.mapView).n.setText(text);
                            ((WearMapView) this.mapView).o_3.setText(text);
                            ((WearMapView) this.mapView).r = level;
                        }
                        ((WearMapView) this.mapView).requestLayout();
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onMapFrameUpdate(MapRenderState renderState) {
    }
}
