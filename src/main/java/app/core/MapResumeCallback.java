/*
 * Adapts OnMapReadyCallback to MapFragment: each ready event is forwarded to the fragment's own
 * onMapReady.
 */
package app.core;

import com.melrivio.carshare.map.MapFragment;

/** Hands the map to the fragment each time it resumes and the map is (or becomes) ready. */
public class MapResumeCallback implements OnMapReadyCallback {
    public final BaseMapDelegate map;
    public final MapFragment fragment;

    public MapResumeCallback(BaseMapDelegate map, MapFragment fragment) {
        this.map = map;
        this.fragment = fragment;
    }

    @Override
    public void onMapReady(BaseMapDelegate readyMap) {
        fragment.onMapReady(readyMap);
    }
}
