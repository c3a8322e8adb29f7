/*
 * Binds the vehicle bottom sheet's views to fields on BottomSheetVehicleFragment, after the parent
 * binding has run through super. The book button's clicks go to onBookClick through a debouncing
 * listener, and that view is also kept in bookVehicleView. The other lookups bind the container,
 * progress bar, icons, price views, booking and pending button layouts, profile selector parts and
 * discount badge. A missing id or a wrong view type throws during construction.
 */
package com.melrivio.carshare.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.blueduck.app.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public final class BottomSheetVehicleFragment_ViewBinding extends BottomSheetFragment_ViewBinding {
    public BottomSheetVehicleFragment target;
    /**
     * Same view object as fragment.mBookVehicleBtn, held by the binding together with its click
     * listener.
     */
    public View bookVehicleView;

    public BottomSheetVehicleFragment_ViewBinding(final BottomSheetVehicleFragment fragment, View view) {
        super(fragment, view);
        this.target = fragment;

        fragment.mContainer = Utils.castView(Utils.findRequiredView(view, R.id.bottom_sheet_vehicle_container, "field 'mContainer'"), R.id.bottom_sheet_vehicle_container, "field 'mContainer'", LinearLayout.class);
        // One lookup serves both the field and the onBookClick handler, so the description names
        // both.
        View mBookVehicleBtnView = Utils.findRequiredView(view, R.id.book_vehicle, "field 'mBookVehicleBtn' and method 'onBookClick'");
        // The book button must be a TextView, or the cast throws.
        fragment.mBookVehicleBtn = Utils.castView(mBookVehicleBtnView, R.id.book_vehicle, "field 'mBookVehicleBtn'", TextView.class);
        bookVehicleView = mBookVehicleBtnView;
        // Debouncing turns a quick double tap into a single onBookClick call.
        mBookVehicleBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onBookClick();
            }
        });
        // The progress bar sits under the framework id android.R.id.progress.
        fragment.mProgress = Utils.castView(Utils.findRequiredView(view, android.R.id.progress, "field 'mProgress'"), android.R.id.progress, "field 'mProgress'", ProgressBar.class);
        fragment.vehicleIcon = Utils.castView(Utils.findRequiredView(view, R.id.vehicle_icon, "field 'vehicleIcon'"), R.id.vehicle_icon, "field 'vehicleIcon'", AppCompatImageView.class);
        fragment.iconsLayout = Utils.castView(Utils.findRequiredView(view, R.id.bottom_sheet_icons_layout, "field 'iconsLayout'"), R.id.bottom_sheet_icons_layout, "field 'iconsLayout'", LinearLayout.class);
        fragment.vehicleEnergyTypeIcon = Utils.castView(Utils.findRequiredView(view, R.id.vehicle_energy_type_icon, "field 'vehicleEnergyTypeIcon'"), R.id.vehicle_energy_type_icon, "field 'vehicleEnergyTypeIcon'", AppCompatImageView.class);
        // The booking and pending button layouts are bound as plain Views, so their layout types
        // are not checked.
        fragment.bookingButtonView = Utils.findRequiredView(view, R.id.booking_button_layout, "field 'bookingButtonView'");
        fragment.vehiclePricingText = Utils.castView(Utils.findRequiredView(view, R.id.textPrice, "field 'vehiclePricingText'"), R.id.textPrice, "field 'vehiclePricingText'", TextView.class);
        fragment.priceLayout = Utils.castView(Utils.findRequiredView(view, R.id.priceLayout, "field 'priceLayout'"), R.id.priceLayout, "field 'priceLayout'", LinearLayout.class);
        fragment.priceInfoIcon = Utils.findRequiredView(view, R.id.priceInfoIcon, "field 'priceInfoIcon'");
        fragment.pendingButtonView = Utils.findRequiredView(view, R.id.pending_button_layout, "field 'pendingButtonView'");
        // The profile icon, name, description and arrow are each cast to their widget type, so a
        // mismatched view under any of these ids throws.
        fragment.mProfileIcon = Utils.castView(Utils.findRequiredView(view, R.id.profile_icon, "field 'mProfileIcon'"), R.id.profile_icon, "field 'mProfileIcon'", ImageView.class);
        fragment.mProfileName = Utils.castView(Utils.findRequiredView(view, R.id.profile_name, "field 'mProfileName'"), R.id.profile_name, "field 'mProfileName'", TextView.class);
        fragment.mProfileDesc = Utils.castView(Utils.findRequiredView(view, R.id.profile_desc, "field 'mProfileDesc'"), R.id.profile_desc, "field 'mProfileDesc'", TextView.class);
        fragment.mProfileArrow = Utils.castView(Utils.findRequiredView(view, R.id.profile_arrow, "field 'mProfileArrow'"), R.id.profile_arrow, "field 'mProfileArrow'", ImageView.class);
        fragment.mDivider = Utils.findRequiredView(view, R.id.divider, "field 'mDivider'");
        fragment.mProfileSelectorLayout = Utils.castView(Utils.findRequiredView(view, R.id.profile_selector_layout, "field 'mProfileSelectorLayout'"), R.id.profile_selector_layout, "field 'mProfileSelectorLayout'", LinearLayout.class);
        // Bound as a plain View; only its presence under this id is required.
        fragment.discountBadge = Utils.findRequiredView(view, R.id.vehicle_discount_badge, "field 'discountBadge'");
        fragment.defaultPriceText = Utils.castView(Utils.findRequiredView(view, R.id.defaultPrice, "field 'defaultPriceText'"), R.id.defaultPrice, "field 'defaultPriceText'", TextView.class);
    }

    /**
     * Overrides the parent's unbind with an empty body and does not call super.
     */
    @Override
    public void unbind() {
    }
}
