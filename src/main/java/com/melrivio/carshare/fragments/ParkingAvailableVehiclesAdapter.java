/*
 * Shows VlgVehicle items in a RecyclerView, one row per vehicle with picture, plate, energy type
 * icon, energy or range text and an optional discount badge. Callers push data through
 * updateVehicles, which sorts it by descending energy level, replaces the held list and redraws
 * every row. RecyclerView then builds rows from layoutResId and fills them in onBindViewHolder,
 * which reads display switches from the build configuration on every bind. Row taps go to the
 * VehicleClickListener with the vehicle id.
 */
package com.melrivio.carshare.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blueduck.app.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicle;
import com.melrivio.carshare.sdk.utils.RemoteIconsPathUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.core.DistanceFormatter;

/**
 * Used to display the available vehicles in a recycler view.
 */
public class ParkingAvailableVehiclesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final VehicleClickListener listener;
    /**
     * Row layout for every row; the two-argument constructor fixes the default parking item, the
     * three-argument one lets the caller pick a layout that still holds the five bound views.
     */
    public final int layoutResId;
    /**
     * Read by position on every bind; it is public, so any direct change needs a notify call
     * before RecyclerView shows it.
     */
    public List<VlgVehicle> vehicles = new ArrayList<>();

    public ParkingAvailableVehiclesAdapter(Context context, VehicleClickListener listener) {
        this.context = context;
        this.listener = listener;
        layoutResId = R.layout.vehicle_parking_list_item;
    }

    @Override
    public int getItemCount() {
        return vehicles.size();
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final VlgVehicle vehicle = vehicles.get(position);
        final VehicleViewHolder vHolder = (VehicleViewHolder) holder;

        // The icon URL is used as a format pattern with the path from RemoteIconsPathUtils
        // inserted, and car_50 is shown while the image loads.
        Glide.with(context)
                .load(String.format(vehicle.getIconUrl(), RemoteIconsPathUtils.getListCar(context)))
                .apply(RequestOptions.overrideOf(Integer.MIN_VALUE, Integer.MIN_VALUE))
                .apply(RequestOptions.placeholderOf(R.drawable.car_50))
                .into(vHolder.vehiclePic);

        vHolder.vehiclePlate.setText(vehicle.getPlate());

        // Unlisted energy types clear the icon, so a recycled row never keeps the icon of the
        // vehicle it showed before; getModel() must not be null here.
        switch (vehicle.getModel().getEnergyType()) {
            case ELECTRIC:
                vHolder.energyTypeIcon.setImageResource(R.drawable.ic_electric);
                break;
            case HYBRID:
                vHolder.energyTypeIcon.setImageResource(R.drawable.ic_fuel_hybrid);
                break;
            case FUEL:
                vHolder.energyTypeIcon.setImageResource(R.drawable.ic_fuel);
                break;
            default:
                vHolder.energyTypeIcon.setImageDrawable(null);
        }

        if(BuildConfigurationUtils.getConfiguration().getFeatures().getAutonomyInsteadOfEnergyLevel()) {
            // Only the integer part of the energy level is used, multiplied by 1000 and passed as
            // both arguments of DistanceFormatter.format; a level of 42 becomes 42000.0.
            double autonomy =Double.valueOf(vehicle.getEnergyLevel().intValue()) * 1000.0;
            vHolder.vehicleEnergyLevel.setText(DistanceFormatter.format(autonomy, autonomy));
        } else {
            // Otherwise the level's string form is shown followed by a percent sign.
            vHolder.vehicleEnergyLevel.setText(TextUtils.concat(String.valueOf(vehicle.getEnergyLevel()), "%"));
        }

        // With both pricing flags on, the badge shows only for vehicles that have a default
        // pricing, and getPricingInfo() must not return null.
        if (BuildConfigurationUtils.getConfiguration().getUi().getPricing().getEnabled()
                && BuildConfigurationUtils.getConfiguration().getUi().getPricing().getDiscount()) {

            vHolder.discountedBadge.setVisibility(vehicle.getPricingInfo().getDefaultPricing() != null ? View.VISIBLE : View.GONE);
        }

        // A new listener is set on each bind so a tap reports the vehicle now bound to this
        // recycled row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onVehicleClick(vHolder, vehicle.getId());
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        return new VehicleViewHolder(view);
    }

    public void updateVehicles(List<VlgVehicle> data) {
        // Sorts the caller's own list in place before copying it, so the caller sees the new order
        // too; data and every energy level must be non-null.
        Collections.sort(data, new VehicleEnergyComparator());

        vehicles.clear();
        vehicles.addAll(data);
        notifyDataSetChanged();
    }

    public interface VehicleClickListener {
        void onVehicleClick(VehicleViewHolder vehicleViewHolder, String bookingId);
    }

    public class VehicleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.vehicle_icon)
        public AppCompatImageView vehiclePic;

        @BindView(R.id.vehicle_plate)
        public TextView vehiclePlate;

        @BindView(R.id.vehicle_energy_icon)
        public AppCompatImageView energyTypeIcon;

        @BindView(R.id.vehicle_energy_level)
        public TextView vehicleEnergyLevel;

        @BindView(R.id.discounted_badge)
        public AppCompatImageView discountedBadge;


        public VehicleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * This comparator should be used in order to show a list of vehicles in the UI ordered by the energy level
     */
    public class VehicleEnergyComparator implements Comparator {

        @Override
        public int compare(Object first, Object second) {
            VlgVehicle s1 = (VlgVehicle) first;
            VlgVehicle s2 = (VlgVehicle) second;
            // Compares second to first, giving descending order: levels 20, 80 and 55 sort as 80,
            // 55, 20.
            return s2.getEnergyLevel().compareTo(s1.getEnergyLevel());
        }
    }

    public ParkingAvailableVehiclesAdapter(Context context, VehicleClickListener listener, int layoutResId) {
        this.context = context;
        this.listener = listener;
        this.layoutResId = layoutResId;
    }
}
