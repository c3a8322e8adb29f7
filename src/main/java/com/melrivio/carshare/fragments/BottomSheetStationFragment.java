/*
 * Shows one parking station in a bottom sheet. onViewCreated copies name, open state, counts,
 * address, hours and location from the arguments Bundle into the bound views. It keeps the vehicle
 * list and registers a filtered-vehicles listener only when a parkingId is present,
 * vehicles_visible is true and the station is open. getAvailableVehicles resolves the station by
 * parkingId, applies the vehicle filter and keeps the ids that resolve to an available vehicle,
 * and refreshHeader shows that count. A state-update subscription is opened in onResume and
 * disposed in onPause, so it exists only while the fragment is resumed.
 */
package com.melrivio.carshare.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blueduck.app.R;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicle;
import com.melrivio.carshare.sdk.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import app.core.AnalyticsTracker;
import io.reactivex.disposables.Disposable;
import app.core.DispatchTask;
import app.core.ScreenController;
import app.core.TaskDispatcher2;

/**
* This class describes a screen about the parking station details.
**/
public final class BottomSheetStationFragment extends BottomSheetFragment implements ParkingAvailableVehiclesAdapter.VehicleClickListener {
    /**
     * Null until the first onResume; each resume replaces it with a new subscription, and the
     * pause before it disposes the old one.
     */
    public Disposable vehiclesSubscription = null;
    public ParkingAvailableVehiclesAdapter vehicleAdapter;
    /**
     * Set only when onViewCreated keeps the vehicle list; getAvailableVehicles looks the station
     * up by this id, so it relies on that branch having run.
     */
    public String parkingId;
    @BindView(R.id.tv_station_name)
    public TextView name;
    @BindView(R.id.tv_station_status)
    public TextView status;
    @BindView(R.id.tv_station_operating_hours)
    public TextView operatingHours;
    @BindView(R.id.tv_station_available_vehicles_count)
    public TextView availableVehiclesCount;
    @BindView(R.id.tv_station_status_dot)
    public View statusDot;
    @BindView(R.id.tv_station_total_spots)
    public TextView totalAvailableSpots;
    @BindView(R.id.tv_station_available_spots_count)
    public TextView availableSpotsCount;
    @BindView(R.id.available_vehicles_list)
    public RecyclerView vehicleListView;
    @BindView(R.id.tv_station_address)
    public TextView stationAddress;

    public static final int INITIAL_STATE = 0;

    @SuppressLint("ClickableViewAccessibility")
    public final void setupVehicleList() {
        // Tells RecyclerView that adapter changes do not alter the list's own size, so it can skip
        // a full relayout of its parent on each update.
        vehicleListView.setHasFixedSize(true);
        // The adapter gets this fragment as its VehicleClickListener, so taps arrive in
        // onVehicleClick.
        vehicleAdapter = new ParkingAvailableVehiclesAdapter(getContext(), this, R.layout.vehicle_station_list_item);
        vehicleListView.setAdapter(vehicleAdapter);
        vehicleListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The enclosing scroll view stops scrolling while the list is dragged
                switch (motionEvent.getAction()) {
                    // The cast requires the list's grandparent to be a NestedScrollView; any other
                    // layout makes the first UP or MOVE event throw ClassCastException.
                    case MotionEvent.ACTION_UP:
                        ((NestedScrollView) view.getParent().getParent()).setNestedScrollingEnabled(true);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        ((NestedScrollView) view.getParent().getParent()).setNestedScrollingEnabled(false);
                        break;
                }

                // Handle RecyclerView touch events
                view.onTouchEvent(motionEvent);
                // The event is first handed to the list's own onTouchEvent so it still scrolls;
                // returning true then marks it consumed by this listener.
                return true;
            }
        });
    }

    public final List<VlgVehicle> getAvailableVehicles() {
        List<VlgVehicle> vehicles = new ArrayList<>();
        // The parking is resolved from parkingId, filtered, and its vehicle ids are walked. For
        // example, filtered ids a, b, c where only a and c resolve to an available vehicle give a
        // list of two.
        for (String vehicleId : MelrivioSdkManager.VehiclesFilter_Mgr.applyToParking(MelrivioSdkManager.Parkings_Mgr.getParkingFromId(parkingId)).getVehicleIds()) {
            VlgVehicle vehicle = MelrivioSdkManager.Vehicles_Mgr.getAvailableVehicleFromId(vehicleId);
            if (vehicle != null) {
                vehicles.add(vehicle);
            }
        }
        return vehicles;
    }

    /** The header's vehicle count follows the vehicles the filter keeps for this station. */
    public final void refreshHeader() {
        availableVehiclesCount.setText(String.valueOf(getAvailableVehicles().size()));
    }

    @Override
    public void onVehicleClick(ParkingAvailableVehiclesAdapter.VehicleViewHolder holder, String vehicleId) {
        // Only the vehicle id is passed on; the view holder is not used.
        ScreenController.INSTANCE.selectVehicle(vehicleId);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Fires one analytics event each time the fragment attaches to a context.
        AnalyticsTracker.track("ui_action", "parking_card_opened", null);
    }

    @Override
    public void onPause() {
        super.onPause();
        CommonUtil.dispose(vehiclesSubscription);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fragment is wrapped in a TaskDispatcher2 so state updates can reach it while it is
        // resumed.
        vehiclesSubscription = MelrivioSdkManager.States_Mgr.listenStateUpdate(new TaskDispatcher2(this));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before any bound field is touched below.
        ButterKnife.bind(this, view);
        Bundle args = getArguments();
        // Without arguments nothing is filled in, the list keeps its layout visibility and
        // parkingId stays null.
        if (args == null) {
            return;
        }
        // name
        name.setText(args.getString("name"));
        // status
        boolean isOpen = args.getBoolean("isOpen");
        if (isOpen) {
            status.setText(R.string.Station_status_open);
            status.setTextColor(getResources().getColor(R.color.station_open_color));
            statusDot.setBackgroundResource(R.drawable.station_status_open_dot);
        } else {
            status.setText(R.string.Station_status_closed);
            status.setTextColor(getResources().getColor(R.color.station_closed_color));
            statusDot.setBackgroundResource(R.drawable.station_status_closed_dot);
        }
        // available vehicles
        availableVehiclesCount.setText(String.valueOf(args.getInt("availableVehicles")));
        // available spots
        availableSpotsCount.setText(String.valueOf(args.getInt("availableSpots")));
        // address
        stationAddress.setText(args.getString("address"));
        // total spots
        totalAvailableSpots.setText(getResources().getString(R.string.Station_total_spots, args.getInt("totalAvailableSpots")));
        // lat / lng
        destinationLatLng = args.getParcelable("lat_lng");
        // operating hours
        operatingHours.setText(args.getString("operatingHours"));
        // vehicles list
        if (!args.containsKey("parkingId") || !args.getBoolean("vehicles_visible", false) || !args.getBoolean("isOpen")) {
            vehicleListView.setVisibility(View.GONE);
            return;
        }
        // Read as a CharSequence and stored as a String, for getAvailableVehicles to use.
        parkingId = args.getCharSequence("parkingId").toString();
        // Registers this fragment to receive filtered-vehicle updates for the station.
        MelrivioSdkManager.VehiclesFilter_Mgr.listenFilteredVehicles(new DispatchTask(this));
    }

    @Override
    public final void readArguments(Bundle savedInstance) {
        // Only the location is restored from saved state; a null bundle means a fresh start and
        // keeps the current value.
        if (savedInstance == null) {
            return;
        }
        destinationLatLng = savedInstance.getParcelable("lat_lng");
    }

    @Override
    public final int getPeekHeight() {
        // The sheet's collapsed height comes from a dimension resource, converted to whole pixels.
        return getResources().getDimensionPixelSize(R.dimen.station_bottom_sheet_height);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.bottom_sheet_station;
    }
}
