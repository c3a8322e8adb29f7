/*
 * Binds the station bottom sheet's text views, status dot and vehicle list to fields on
 * BottomSheetStationFragment, after the parent binding has run through super. Each lookup throws
 * if its id is missing, and every field except the status dot is also type-checked. No click
 * handlers are wired here.
 */
package com.melrivio.carshare.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blueduck.app.R;

import butterknife.internal.Utils;

public final class BottomSheetStationFragment_ViewBinding extends BottomSheetFragment_ViewBinding {
    public BottomSheetStationFragment target;

    public BottomSheetStationFragment_ViewBinding(BottomSheetStationFragment fragment, View view) {
        super(fragment, view);
        this.target = fragment;

        fragment.name = Utils.castView(Utils.findRequiredView(view, R.id.tv_station_name, "field 'name'"), R.id.tv_station_name, "field 'name'", TextView.class);
        // The status dot is bound as a plain View with no cast, so any view type under this id is
        // accepted.
        fragment.statusDot = Utils.findRequiredView(view, R.id.tv_station_status_dot, "field 'statusDot'");
        fragment.status = Utils.castView(Utils.findRequiredView(view, R.id.tv_station_status, "field 'status'"), R.id.tv_station_status, "field 'status'", TextView.class);
        fragment.availableVehiclesCount = Utils.castView(Utils.findRequiredView(view, R.id.tv_station_available_vehicles_count, "field 'availableVehiclesCount'"), R.id.tv_station_available_vehicles_count, "field 'availableVehiclesCount'", TextView.class);
        fragment.availableSpotsCount = Utils.castView(Utils.findRequiredView(view, R.id.tv_station_available_spots_count, "field 'availableSpotsCount'"), R.id.tv_station_available_spots_count, "field 'availableSpotsCount'", TextView.class);
        fragment.stationAddress = Utils.castView(Utils.findRequiredView(view, R.id.tv_station_address, "field 'stationAddress'"), R.id.tv_station_address, "field 'stationAddress'", TextView.class);
        fragment.operatingHours = Utils.castView(Utils.findRequiredView(view, R.id.tv_station_operating_hours, "field 'operatingHours'"), R.id.tv_station_operating_hours, "field 'operatingHours'", TextView.class);
        fragment.totalAvailableSpots = Utils.castView(Utils.findRequiredView(view, R.id.tv_station_total_spots, "field 'totalAvailableSpots'"), R.id.tv_station_total_spots, "field 'totalAvailableSpots'", TextView.class);
        fragment.vehicleListView = Utils.castView(Utils.findRequiredView(view, R.id.available_vehicles_list, "field 'vehicleListView'"), R.id.available_vehicles_list, "field 'vehicleListView'", RecyclerView.class);
    }

    /**
     * Overrides the parent's unbind with an empty body and does not call super.
     */
    @Override
    public void unbind() {
    }
}
