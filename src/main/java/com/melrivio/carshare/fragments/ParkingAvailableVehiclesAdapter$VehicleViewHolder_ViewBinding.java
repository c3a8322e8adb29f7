package com.melrivio.carshare.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import com.blueduck.app.R;

import app.core.cn1;

public class ParkingAvailableVehiclesAdapter$VehicleViewHolder_ViewBinding implements Unbinder {
  public ParkingAvailableVehiclesAdapter$VehicleViewHolder_ViewBinding(
      ParkingAvailableVehiclesAdapter.VehicleViewHolder target, View source) {
    View view;
    view = cn1.b(source, R.id.vehicle_icon, "field 'vehiclePic'");
    target.vehiclePic = cn1.a(view, R.id.vehicle_icon, "field 'vehiclePic'", AppCompatImageView.class);
    view = cn1.b(source, R.id.vehicle_plate, "field 'vehiclePlate'");
    target.vehiclePlate = cn1.a(view, R.id.vehicle_plate, "field 'vehiclePlate'", TextView.class);
    view = cn1.b(source, R.id.vehicle_energy_icon, "field 'energyTypeIcon'");
    target.energyTypeIcon = cn1.a(view, R.id.vehicle_energy_icon, "field 'energyTypeIcon'", AppCompatImageView.class);
    view = cn1.b(source, R.id.vehicle_energy_level, "field 'vehicleEnergyLevel'");
    target.vehicleEnergyLevel = cn1.a(view, R.id.vehicle_energy_level, "field 'vehicleEnergyLevel'", TextView.class);
    view = cn1.b(source, R.id.discounted_badge, "field 'discountedBadge'");
    target.discountedBadge = cn1.a(view, R.id.discounted_badge, "field 'discountedBadge'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
  }
}
