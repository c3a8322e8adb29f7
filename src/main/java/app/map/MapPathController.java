package app.map;

import android.content.Context;

import androidx.core.content.ContextCompat;

import app.R;
import app.api.ApiAdapter;
import app.cardview.CardFragment;
import app.global.LocationDataProvider;
import app.injection.ApplicationModule;
import app.vehicle.VehicleBase;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Dot;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.sysarel.directionsapi.api.DirectionsAPI;
import com.sysarel.directionsapi.model.Location;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * MapPathController handles drawing a map path from the users current location to
 * the users active reservation.
 */
public class MapPathController
{
    /**
     * Polyline width and Gap length are in screen pixels, so neither value is scaled for density.
     */
    private static final int PATTERN_DOT_SIZE = 25;
    private static final int PATTERN_GAP_SIZE = 30;

    protected @Inject EventBus bus;
    protected @Inject Context context;
    protected @Inject DirectionsAPI directionsAPI;
    protected @Inject ApiAdapter apiAdapter;


    private final GoogleMap map;
    private Polyline path;
    /**
     * Only the latest request is kept; clearPath disposes it.
     */
    private Disposable directionsRequest;
    private LatLng pathStart;
    private LatLng pathEnd;

    private Disposable vehicleUpdate;

    /**
     * @param map   GoogleMap to draw paths on.
     * @param startingPoint The point at which the path request starts;
     *                      typically only used on first run. After initializing, events such as
     *                      onUserPositionUpdate will set the start point as needed.
     */
    MapPathController (GoogleMap map, LatLng startingPoint)
    {
        this.map = map;

        ApplicationModule.getComponent().inject(this);

        // We need the initial start point of the map, but onUserPositionUpdate will keep it
        // updated from then on.
        this.pathStart = startingPoint;

        this.bus.register(this);
    }

    /**
     * Sets the module path, sending a request to the directions api to create a
     * coordinate set which is then rendered as a walking path.
     * @param start The start point of the route.
     * @param end   The end point of the route.
     */
    private void setPath(LatLng start, LatLng end)
    {
        if (start == null || end == null) {
            Timber.d("Skipping setPath; one or both parameters are null.");
            return;
        }

        // A new request replaces the one before it, so an older route cannot be drawn over it.
        if (this.directionsRequest != null) {
            this.directionsRequest.dispose();
        }
        this.directionsRequest = this.directionsAPI.directions
                .getRouteCoordinates(
                        start.latitude,
                        start.longitude,
                        end.latitude,
                        end.longitude)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        location -> {
                            // The current fields are used rather than start and end, so the path
                            // ends snap to the latest positions even if they moved after the
                            // request.
                            drawPath(getRouteAsLatLng(location, this.pathStart, this.pathEnd));
                        },
                        error -> Timber.e(error));
    }

    /**
     * Clears the current rendered path from the map.
     */
    private void clearPath()
    {
        if (this.path != null) {
            this.path.remove();
            this.path = null;
        }

        if (this.directionsRequest != null) {
            this.directionsRequest.dispose();
            this.directionsRequest = null;
        }
    }

    /**
     * The map is gone: the controller leaves the bus and stops its requests and vehicle updates.
     */
    void release()
    {
        this.bus.unregister(this);
        clearPath();
        if (this.vehicleUpdate != null) {
            this.vehicleUpdate.dispose();
        }
    }

    /**
     * When the currently selected vehicle updates, we need to add a new path.
     */
    public void updatePathOnVehicleUpdate() {
        // Subscribes only once. Later calls do nothing until onUpdateActiveReservation disposes
        // the subscription for a reservation without a vehicle.
        if (this.vehicleUpdate == null) {
            this.vehicleUpdate = apiAdapter.onSelectedVehicleUpdate().subscribe(
                    selectedVehicle -> {
                        if (selectedVehicle == null || selectedVehicle.isInRide()) {
                            clearPath();
                            // Forgetting the end means the next vehicle position draws a path
                            // again, even if it is unchanged.
                            this.pathEnd = null;
                            return;
                        }

                        LatLng vehiclePosition = selectedVehicle.getPosition();

                        // LatLng.equals is an exact comparison; an unchanged position skips a new
                        // directions request.
                        if (vehiclePosition.equals(this.pathEnd)) {
                            return;
                        }
                        this.pathEnd = vehiclePosition;
                        setPath(this.pathStart, this.pathEnd);
                    },
                    error -> {
                        Timber.e(error);
                    });
        }
    }

    /**
     * Converts a directionsAPI Location list into a LatLng list. The first/last elements
     * of the path are set to the supplied start/end LatLngs.
     * @param route Route containing zero-or-more locations from the directions API.
     * @param start The starting position of the path.
     * @param end   The ending position of the path.
     * @return      List of LatLng points, containing the start point at index 0,
     *              and the end point at index (size-1)
     */
    private List<LatLng> getRouteAsLatLng(List<Location> route, LatLng start, LatLng end)
    {
        List<LatLng> latLngs = new ArrayList<>();
        latLngs.add(start);

        for (Location location : route)
        {
            latLngs.add(new LatLng(location.getLatitude(), location.getLongitude()));
        }

        // Route points only fill the space between start and end; an empty route gives a straight
        // two-point line.
        latLngs.add(end);
        return latLngs;
    }

    /**
     * Renders the supplied list of coordinates as a dotted walking path
     * on the current map.
     * @param coordinates   List of LatLng instances describing the path.
     */
    private void drawPath(List<LatLng> coordinates)
    {
        Dot dot = new Dot();
        Gap gap = new Gap(PATTERN_GAP_SIZE);

        PolylineOptions pathOptions = new PolylineOptions();
        pathOptions.addAll(coordinates);
        pathOptions.width(PATTERN_DOT_SIZE);
        pathOptions.color(ContextCompat.getColor(context, R.color.primary));
        // Dot, gap repeated along the line; the dot size follows the line width.
        pathOptions.pattern(Arrays.<PatternItem>asList(dot, gap));

        // Clearing just before adding keeps at most one path on the map.
        clearPath();
        this.path = this.map.addPolyline(pathOptions);
    }

    ///////////////////////////////////////////////////////////////////////////////////////////
    // EVENT HANDLERS
    ///////////////////////////////////////////////////////////////////////////////////////////

    /**
     * When the user position changes, we need to draw a new path on the map.
     * @param evt   The event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserPositionUpdate(LocationDataProvider.EventUserPositionUpdate evt)
    {
        // Only bother to update paths when a reservation is an end-point.
        if (evt.position == null) {
            // Losing the position removes the path; setPath then skips until both ends are known
            // again.
            clearPath();
            this.pathStart = null;
            return;
        }
        if (evt.position.equals(this.pathStart)) {
            return;
        }
        this.pathStart = evt.position;
        // pathEnd may still be null here, in which case setPath only logs and returns.
        setPath(this.pathStart, this.pathEnd);
    }

    /**
     * When the active reservation updates, we need to add a new path.
     * @param evt   The event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateActiveReservation(CardFragment.EventCardControllerChanged evt)
    {
        if (evt.model == null) {
            clearPath();
            this.pathEnd = null;
            return;
        }

        VehicleBase vehicle = evt.model.getVehicleBase();

        // A missing vehicle only stops vehicle updates; the drawn path and pathEnd stay as they
        // are.
        if (vehicle == null) {
            // If selected vehicle is previously set, release it.
            if (this.vehicleUpdate != null) {
                this.vehicleUpdate.dispose();
                this.vehicleUpdate = null;
            }
            return;
        }

        if (vehicle.isInRide()) {
            // If the vehicle is in ride, do not display a path.
            clearPath();
            this.pathEnd = null;
            return;
        }

        LatLng vehiclePosition = vehicle.getPosition();
        // Skips a new directions request when the vehicle has not moved.
        if (vehiclePosition.equals(this.pathEnd)) {
            return;
        }
        this.pathEnd = vehiclePosition;
        setPath(this.pathStart, this.pathEnd);
    }
}
