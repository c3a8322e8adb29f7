/*
 * Binds the trip bottom sheet's views to fields on BottomSheetTripFragment, after the parent
 * binding has run through super. It routes five buttons to the fragment's cancel, end, start,
 * pause and resume handlers. Each button view is stored both in a fragment field and in a binding
 * field, and gets a debouncing click listener that calls its handler. The remaining lookups bind
 * labels, icons and layouts; several use framework ids from android.R rather than app ids. Any
 * missing id throws during construction, so the layout must contain all of them.
 */
package com.melrivio.carshare.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.blueduck.app.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public final class BottomSheetTripFragment_ViewBinding extends BottomSheetFragment_ViewBinding {
    public BottomSheetTripFragment target;
    /**
     * Each of these five fields holds the same view object as the matching fragment button field,
     * kept by the binding alongside its click listener.
     */
    public View cancelView;
    public View endTripView;
    public View startTripView;
    public View pauseTripView;
    public View resumeTripView;

    public BottomSheetTripFragment_ViewBinding(final BottomSheetTripFragment fragment, View view) {
        super(fragment, view);
        this.target = fragment;

        // The five buttons are bound as plain Views without a cast, so their layout type is free
        // as long as the id exists.
        View cancelBookingBtnView = Utils.findRequiredView(view, R.id.cancel, "field 'cancelBookingBtn' and method 'onCancelClick'");
        fragment.cancelBookingBtn = cancelBookingBtnView;
        cancelView = cancelBookingBtnView;
        // Debouncing turns a quick double tap into a single onCancelClick call.
        cancelBookingBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onCancelClick();
            }
        });
        View endTripBtnView = Utils.findRequiredView(view, R.id.end_trip, "field 'endTripBtn' and method 'onEndClick'");
        fragment.endTripBtn = endTripBtnView;
        endTripView = endTripBtnView;
        endTripBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onEndClick();
            }
        });
        View startTripBtnView = Utils.findRequiredView(view, R.id.start_trip, "field 'startTripBtn' and method 'onStartClick'");
        fragment.startTripBtn = startTripBtnView;
        startTripView = startTripBtnView;
        startTripBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onStartClick();
            }
        });
        // The start-trip loading view is bound without a click handler; the fragment decides when
        // it shows.
        fragment.startTripLoading = Utils.findRequiredView(view, R.id.start_trip_loading, "field 'startTripLoading'");
        View pauseTripBtnView = Utils.findRequiredView(view, R.id.pause_trip, "field 'pauseTripBtn' and method 'onPauseClick'");
        fragment.pauseTripBtn = pauseTripBtnView;
        pauseTripView = pauseTripBtnView;
        pauseTripBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onPauseClick();
            }
        });
        View resumeTripBtnView = Utils.findRequiredView(view, R.id.resume_trip, "field 'resumeTripBtn' and method 'onResumeClick'");
        fragment.resumeTripBtn = resumeTripBtnView;
        resumeTripView = resumeTripBtnView;
        resumeTripBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onResumeClick();
            }
        });
        fragment.linearLayoutContainer = Utils.castView(Utils.findRequiredView(view, R.id.bottom_sheet_trip_layout, "field 'linearLayoutContainer'"), R.id.bottom_sheet_trip_layout, "field 'linearLayoutContainer'", LinearLayout.class);
        fragment.vehicleIcon = Utils.castView(Utils.findRequiredView(view, R.id.bottomsheet_trip_vehicle_icon, "field 'vehicleIcon'"), R.id.bottomsheet_trip_vehicle_icon, "field 'vehicleIcon'", AppCompatImageView.class);
        fragment.vehicleEnergyTypeIcon = Utils.castView(Utils.findRequiredView(view, R.id.trip_energy_type_icon, "field 'vehicleEnergyTypeIcon'"), R.id.trip_energy_type_icon, "field 'vehicleEnergyTypeIcon'", AppCompatImageView.class);
        // The plate text sits under the framework id android.R.id.title, not an app id, so the
        // layout must use that id for it.
        fragment.vehiclePlateText = Utils.castView(Utils.findRequiredView(view, android.R.id.title, "field 'vehiclePlateText'"), android.R.id.title, "field 'vehiclePlateText'", TextView.class);
        fragment.vehicleModelText = Utils.castView(Utils.findRequiredView(view, R.id.bottom_sheet_model_name, "field 'vehicleModelText'"), R.id.bottom_sheet_model_name, "field 'vehicleModelText'", TextView.class);
        fragment.vehicleNameText = Utils.castView(Utils.findRequiredView(view, R.id.vehicle_name, "field 'vehicleNameText'"), R.id.vehicle_name, "field 'vehicleNameText'", TextView.class);
        // The address text likewise uses the framework id android.R.id.summary.
        fragment.vehicleAddressText = Utils.castView(Utils.findRequiredView(view, android.R.id.summary, "field 'vehicleAddressText'"), android.R.id.summary, "field 'vehicleAddressText'", TextView.class);
        fragment.addressLayout = Utils.findRequiredView(view, R.id.layout_address, "field 'addressLayout'");
        fragment.detailsLayout = Utils.findRequiredView(view, R.id.trip_details_layout, "field 'detailsLayout'");
        fragment.priceInfoIcon = Utils.findRequiredView(view, R.id.priceInfoIcon, "field 'priceInfoIcon'");
        fragment.priceLayout = Utils.findRequiredView(view, R.id.trip_price_layout, "field 'priceLayout'");
        // Energy value and distance share the framework text ids: text2 holds the energy value and
        // text1 holds the distance.
        fragment.vehicleEnergyValueText = Utils.castView(Utils.findRequiredView(view, android.R.id.text2, "field 'vehicleEnergyValueText'"), android.R.id.text2, "field 'vehicleEnergyValueText'", TextView.class);
        fragment.vehicleDistanceText = Utils.castView(Utils.findRequiredView(view, android.R.id.text1, "field 'vehicleDistanceText'"), android.R.id.text1, "field 'vehicleDistanceText'", TextView.class);
        fragment.vehiclePricingText = Utils.castView(Utils.findRequiredView(view, R.id.textPrice, "field 'vehiclePricingText'"), R.id.textPrice, "field 'vehiclePricingText'", TextView.class);
        // Bound as a plain View; only its presence in the layout is required here.
        fragment.bluetoothDebugIndicator = Utils.findRequiredView(view, R.id.bluetooth_debug_indicator, "field 'bluetoothDebugIndicator'");
        fragment.defaultPriceText = Utils.castView(Utils.findRequiredView(view, R.id.defaultPrice, "field 'defaultPriceText'"), R.id.defaultPrice, "field 'defaultPriceText'", TextView.class);
    }

    /**
     * Overrides the parent's unbind with an empty body and does not call super.
     */
    @Override
    public void unbind() {
    }
}
