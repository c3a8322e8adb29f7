/*
 * Fills the five view fields of a ParkingAvailableVehiclesAdapter.VehicleViewHolder from its row
 * view when ButterKnife.bind is called with that holder. Each field is found by its view id and
 * cast to its declared widget type, so the row layout must contain all five views with matching
 * types.
 */
package com.melrivio.carshare.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import com.blueduck.app.R;

import butterknife.internal.Utils;

public class ParkingAvailableVehiclesAdapter$VehicleViewHolder_ViewBinding implements Unbinder {
  public ParkingAvailableVehiclesAdapter$VehicleViewHolder_ViewBinding(
      ParkingAvailableVehiclesAdapter.VehicleViewHolder target, View source) {
    View view;
    // findRequiredView throws an IllegalStateException quoting the field text when the id is
    // missing from source, and castView throws when the view is of another class, so a mismatched
    // layout fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.vehicle_icon, "field 'vehiclePic'");
    target.vehiclePic = Utils.castView(view, R.id.vehicle_icon, "field 'vehiclePic'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.vehicle_plate, "field 'vehiclePlate'");
    target.vehiclePlate = Utils.castView(view, R.id.vehicle_plate, "field 'vehiclePlate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vehicle_energy_icon, "field 'energyTypeIcon'");
    target.energyTypeIcon = Utils.castView(view, R.id.vehicle_energy_icon, "field 'energyTypeIcon'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.vehicle_energy_level, "field 'vehicleEnergyLevel'");
    target.vehicleEnergyLevel = Utils.castView(view, R.id.vehicle_energy_level, "field 'vehicleEnergyLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.discounted_badge, "field 'discountedBadge'");
    target.discountedBadge = Utils.castView(view, R.id.discounted_badge, "field 'discountedBadge'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
  }
}
