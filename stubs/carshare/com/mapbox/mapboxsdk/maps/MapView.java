// Stand-in for com.mapbox.mapboxsdk.maps.MapView of mapbox-android-sdk (not served: it renders
// through the native libmapbox-gl). A plain FrameLayout that owns one stand-in MapboxMap, keeps the
// SDK's lifecycle checks and hands the map to getMapAsync callbacks on the main thread.
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.exceptions.MapboxLifecycleException;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    /** Width and height the map assumes while the view has not been laid out. */
    static final int DEFAULT_SIZE_PX = 1024;

    private final MapboxMap mapboxMap;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> pendingCallbacks = new ArrayList<>();
    private boolean mapReady;
    private boolean created;
    private boolean started;
    private boolean destroyed;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        // Nothing here checks that Mapbox.getInstance has run first; the SDK's MapView throws a
        // MapboxConfigurationException when it is created before that call.
        super(context, attrs);
        mapboxMap = new MapboxMap(this);
        // The SDK makes its map once the view is set up, after this constructor has returned.
        handler.post(new Runnable() {
            @Override
            public void run() {
                onMapReadyInternal();
            }
        });
    }

    private void onMapReadyInternal() {
        if (destroyed) {
            return;
        }
        mapReady = true;
        List<OnMapReadyCallback> callbacks = new ArrayList<>(pendingCallbacks);
        pendingCallbacks.clear();
        for (OnMapReadyCallback callback : callbacks) {
            callback.onMapReady(mapboxMap);
        }
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        if (mapReady) {
            callback.onMapReady(mapboxMap);
        } else {
            pendingCallbacks.add(callback);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        created = true;
        if (savedInstanceState != null && savedInstanceState.getBoolean("mapbox_savedState")) {
            CameraPosition camera = savedInstanceState.getParcelable("mapbox_cameraPosition");
            if (camera != null) {
                mapboxMap.moveCamera(CameraUpdateFactory.newCameraPosition(camera));
            }
        }
    }

    public void onStart() {
        if (!created) {
            throw new MapboxLifecycleException();
        }
        started = true;
    }

    /**
     * These have empty bodies in this stub. The SDK's MapView resumes its GL surface in onResume,
     * pauses it in onPause, and passes onLowMemory on to the native map.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
        started = false;
    }

    public void onSaveInstanceState(Bundle outState) {
        if (mapReady) {
            outState.putBoolean("mapbox_savedState", true);
            outState.putParcelable("mapbox_cameraPosition", mapboxMap.getCameraPosition());
        }
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
        destroyed = true;
        pendingCallbacks.clear();
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /** Whether onStart ran more recently than onStop (stand-in accessor). */
    public boolean isStarted() {
        return started;
    }
}
