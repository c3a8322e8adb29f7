package app.map;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class MapMarkerContainerSimple {

    private Handler animationUpdateHandler;
    private Listener listener;

    private List<MapMarker> markerListDisplay = new ArrayList<>();

    // **********************************
    // Public methods
    // **********************************
    public MapMarkerContainerSimple() {
        animationUpdateHandler = new Handler(Looper.getMainLooper());
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Synchronized, so concurrent updates can't mix the old and new display lists.
     */
    public final synchronized void update(GoogleMap map) {


        List<MapMarker> inputList = new ArrayList<>();

        if (listener != null)
            listener.onGatherMarkers(inputList);

        List<MapMarker> displayMarkerList = onCreateMarkerDisplayList(inputList, map);

        // scan markerListDisplay for markers that are now gone.
        // Set them to DISAPPEARING so they will eventually be removed fading out.
        for (MapMarker old : markerListDisplay) {
            // This depends on MapMarker.equals to recognise the same marker across updates.
            int i = displayMarkerList.indexOf(old);
            if (i < 0) {
                // A marker that is gone is kept in the list until its fade-out reaches
                // PENDING_DELETION.
                displayMarkerList.add(old);
                old.progressDisappearance(0);
            } else {
                MapMarker newMarker = displayMarkerList.get(i);
                // A matching new marker takes over state from the old one, so its existing map
                // marker is updated rather than added again.
                newMarker.sync(old);
                newMarker.progressAppearance(0);
            }
        }

        // scan new list for newly added items and create marker placements on the map for them.
        for (MapMarker m : displayMarkerList) {
            if (m.getMarker() == null) {
                if (m instanceof MapMarkerCar)
                    m.addMarker(map, ((MapMarkerCar) m).getIdentifier());
                else
                    m.addMarker(map);
            } else
                m.updateMarker();
        }

        // Make displayMarkerList the new queue.
        markerListDisplay = displayMarkerList;

        updateMarkerAppearance();
    }

    // **********************************
    // Implementation / private
    // **********************************
    private synchronized void updateMarkerAppearance() {

        // Walk the list of markers backwards, remove those pending deletion and
        // advance the animation of those that are APPEARING or DISAPPEARING.
        for (int i = markerListDisplay.size() - 1; i >= 0; i--) {
            boolean needsUpdate = false;

            MapMarker mapMarker = markerListDisplay.get(i);
            MapMarker.AppearanceProgressState state = mapMarker.getAppearanceState();

            switch (state) {
                case PENDING_DELETION:
                    markerListDisplay.remove(i);
                    mapMarker.removeMarker();
                    break;
                case APPEARING:
                    // About 0.0333 per frame at about 33 ms per frame makes a full fade take
                    // roughly one second.
                    mapMarker.progressAppearance(0.0333f);
                    needsUpdate = true;
                    break;
                case DISAPPEARING:
                    mapMarker.progressDisappearance(0.0333f);
                    needsUpdate = true;
                    break;
                default:
            }

            if (needsUpdate) {
                // Clears earlier posts so that at most one animation tick is ever pending.
                animationUpdateHandler.removeCallbacksAndMessages(null);
                animationUpdateHandler.postDelayed(this::updateMarkerAppearance, 33);
            }
        }
    }

    /**
     * Passes a click event to the marker container to resolve it to a MapMarker
     * and performs the action on that object.
     *
     * @param value The marker that was clicked.
     * @return <b>true</b> if the click event has been consumed, <i>false</i> otherwise.
     */
    public boolean receiveClick(Marker value) {

        MapMarker clickMapMarker = null;

        //TODO: Having to do a linear search for a clicked marker gets worse the more
        // markers are displayed.
        for (MapMarker mapMarker : markerListDisplay) {
            // When several markers match, the last match wins.
            if (mapMarker.getMarker() != null && mapMarker.getMarker().equals(value))
                clickMapMarker = mapMarker;
        }

        return clickMapMarker != null && clickMapMarker.receiveClick();
    }

    /**
     * The default passes markers through without grouping them; subclasses such as HexGrid
     * override this to cluster them.
     */
    protected List<MapMarker> onCreateMarkerDisplayList(List<MapMarker> input, GoogleMap map) {
        return input;
    }

    public interface Listener{
        void onGatherMarkers(List<MapMarker> markers);
    }
}
