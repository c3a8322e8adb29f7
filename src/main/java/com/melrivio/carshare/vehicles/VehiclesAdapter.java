/*
 * Binds VlgVehicle entries into list rows: each bind sets the icon, plate, energy type, energy
 * text and distance from the last known location. distanceTo is shared by the rows and by
 * VehicleComparator. It returns -1 when a position is missing, so both can handle that case apart.
 * Rows show vehicles in the order held, so any ordering with VehicleComparator must be applied to
 * vehicles before the adapter is notified.
 */
package com.melrivio.carshare.vehicles;

import android.location.Location;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.blueduck.app.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicle;
import com.melrivio.carshare.sdk.utils.RemoteIconsPathUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import app.core.ClickActionListener;
import app.core.DistanceFormatter;

/**
 * The free vehicles of the vehicles list screen, nearest first. A row click goes through
 * ClickActionListener, which hands the vehicle's id to the listener's fragment.
 */
public class VehiclesAdapter extends RecyclerView.Adapter<VehiclesAdapter.VehicleViewHolder> {

    /** Receives the row clicks; the click itself is carried out by ClickActionListener. */
    public interface OnVehicleClickListener {
    }

    public interface Listener extends OnVehicleClickListener {
    }

    public final OnVehicleClickListener listener;
    /**
     * Held as is and shown in this order; callers change it directly and must then notify the
     * adapter.
     */
    public final List<VlgVehicle> vehicles = new ArrayList<>();

    public VehiclesAdapter(OnVehicleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return vehicles.size();
    }

    @Override
    public VehicleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vehicle_list_item, parent, false);
        return new VehicleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VehicleViewHolder holder, int position) {
        VlgVehicle vehicle = vehicles.get(position);
        if (!TextUtils.isEmpty(vehicle.getIconUrl())) {
            // The icon url is a format pattern whose placeholder is filled with the value from
            // RemoteIconsPathUtils.getListCar. car_50 shows until the image arrives.
            Glide.with(holder.itemView.getContext())
                    .load(String.format(vehicle.getIconUrl(), RemoteIconsPathUtils.getListCar(holder.itemView.getContext())))
                    .apply(RequestOptions.placeholderOf(R.drawable.car_50))
                    .into(holder.vehiclePic);
        } else {
            holder.vehiclePic.setImageResource(R.drawable.car_50);
        }
        holder.vehiclePlate.setText(vehicle.getPlate());
        if (vehicle.getModel() != null && vehicle.getModel().getEnergyType() != null) {
            // An energy type not listed below clears the icon, so a recycled row does not keep the
            // previous vehicle's icon.
            switch (vehicle.getModel().getEnergyType()) {
                case ELECTRIC:
                    holder.energyTypeIcon.setImageResource(R.drawable.ic_electric);
                    break;
                case HYBRID:
                    holder.energyTypeIcon.setImageResource(R.drawable.ic_fuel_hybrid);
                    break;
                case FUEL:
                    holder.energyTypeIcon.setImageResource(R.drawable.ic_fuel);
                    break;
                default:
                    holder.energyTypeIcon.setImageDrawable(null);
            }
        }
        if (vehicle.getEnergyLevel() != null) {
            if (BuildConfigurationUtils.getConfiguration().getFeatures().getAutonomyInsteadOfEnergyLevel()) {
                // The level is multiplied by 1000 before formatting, so a level of 42 is passed as
                // 42000, given as both arguments of DistanceFormatter.format.
                double autonomy = vehicle.getEnergyLevel() * 1000.0;
                holder.vehicleEnergyLevel.setText(DistanceFormatter.format(autonomy, autonomy));
            } else {
                // Otherwise the level shows as a percentage, for example 42 as "42%".
                holder.vehicleEnergyLevel.setText(TextUtils.concat(String.valueOf(vehicle.getEnergyLevel()), "%"));
            }
        } else {
            // Cleared so a recycled row does not show an earlier vehicle's level.
            holder.vehicleEnergyLevel.setText("");
        }
        float distance = distanceTo(null, vehicle);
        // A negative result (-1, no position known) leaves the text empty instead of formatting
        // it.
        holder.vehicleDistance.setText(distance < 0 ? "" : DistanceFormatter.format(distance, 0));
        holder.itemView.setOnClickListener(new ClickActionListener(this, vehicle));
    }

    /**
     * Metres from the origin (the last known location when null) to the vehicle; -1 when either
     * position is unknown.
     */
    public static float distanceTo(Location origin, VlgVehicle vehicle) {
        Location from = origin != null ? origin : MelrivioSdkManager.Locator_Mgr.getLastLocation();
        if (from == null || vehicle.getLat() == null || vehicle.getLon() == null) {
            return -1;
        }
        float[] results = new float[1];
        // distanceBetween writes the distance in metres into results[0]. One slot is enough
        // because no bearings are asked for.
        Location.distanceBetween(from.getLatitude(), from.getLongitude(), vehicle.getLat(), vehicle.getLon(), results);
        return results[0];
    }

    /** Orders vehicles nearest first from the origin; those without a position go last. */
    public class VehicleComparator implements Comparator<VlgVehicle> {
        public final Location origin;

        public VehicleComparator(Location origin) {
            this.origin = origin;
        }

        @Override
        public int compare(VlgVehicle first, VlgVehicle second) {
            float d1 = distanceTo(origin, first);
            float d2 = distanceTo(origin, second);
            if (d1 < 0 || d2 < 0) {
                // When either distance is unknown, Boolean.compare orders false before true. A
                // vehicle with a position therefore sorts before one without, and two without
                // compare equal. For d1 = -1 and d2 = 250 this returns 1, moving the first after
                // the second.
                return Boolean.compare(d1 < 0, d2 < 0);
            }
            return Float.compare(d1, d2);
        }
    }

    /**
     * Looks up the row's views once per holder, so binding does not search the layout again.
     */
    public static class VehicleViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView vehiclePic;
        public final TextView vehiclePlate;
        public final AppCompatImageView energyTypeIcon;
        public final TextView vehicleEnergyLevel;
        public final TextView vehicleDistance;

        public VehicleViewHolder(View itemView) {
            super(itemView);
            vehiclePic = itemView.findViewById(R.id.vehicle_icon);
            vehiclePlate = itemView.findViewById(R.id.vehicle_plate);
            energyTypeIcon = itemView.findViewById(R.id.vehicle_energy_icon);
            vehicleEnergyLevel = itemView.findViewById(R.id.vehicle_energy_level);
            vehicleDistance = itemView.findViewById(R.id.vehicle_distance);
        }
    }
}
