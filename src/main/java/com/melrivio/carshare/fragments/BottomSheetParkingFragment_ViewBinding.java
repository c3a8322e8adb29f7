/*
 * Extends the base binding for the parking card: the direction and expander views stay optional,
 * while the link, vehicle container, header and list must all exist. ButterKnife's
 * findRequiredView throws with the quoted field description when an id is missing. castView throws
 * when a view is not of the expected type.
 */
package com.melrivio.carshare.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blueduck.app.R;

import butterknife.internal.Utils;

public final class BottomSheetParkingFragment_ViewBinding extends BottomSheetFragment_ViewBinding {

    public BottomSheetParkingFragment_ViewBinding(BottomSheetParkingFragment target, View view) {

        super(target, view);
        target.detailsUrlView = Utils.findRequiredView(view, R.id.details_url, "field 'detailsUrlView'");
        target.availableVehiclesView = Utils.findRequiredView(view, R.id.parking_details_vehicles_container, "field 'availableVehiclesView'");
        target.availablesVehiclesHeader = Utils.castView(Utils.findRequiredView(view, R.id.parking_vehicles_available, "field 'availablesVehiclesHeader'"), R.id.parking_vehicles_available, "field 'availablesVehiclesHeader'", TextView.class);
        target.vehicleListView = Utils.castView(Utils.findRequiredView(view, R.id.available_vehicles_list, "field 'vehicleListView'"), R.id.available_vehicles_list, "field 'vehicleListView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
