/*
 * Parking card shown in the bottom sheet: it fills a name and address from its arguments, offers
 * an optional web link and, when enabled, starts listening for the parking's vehicles. The base
 * class sets up the sheet on attach, and readArguments supplies the destination for the directions
 * button. A state-update subscription is opened in onResume and disposed in onPause, so it only
 * lives while the card is resumed.
 */
package com.melrivio.carshare.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blueduck.app.R;
import com.melrivio.carshare.activities.WebActivity;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.utils.CommonUtil;

import app.core.AnalyticsTracker;
import io.reactivex.disposables.Disposable;
import app.core.ScreenController;
import app.core.TaskDispatcher2;
import app.core.TaskDispatcher;
import app.core.TextViewHelper;
import app.core.ViewFinder;

public final class BottomSheetParkingFragment extends BottomSheetFragment implements ParkingAvailableVehiclesAdapter.VehicleClickListener {

    @BindView(R.id.available_vehicles_list)
    public RecyclerView vehicleListView;
    @BindView(R.id.parking_details_vehicles_container)
    public View availableVehiclesView;
    @BindView(R.id.parking_vehicles_available)
    public TextView availablesVehiclesHeader;
    @BindView(R.id.details_url)
    public View detailsUrlView;
    public ParkingAvailableVehiclesAdapter adapter;
    /**
     * Set in onResume and disposed in onPause; null until the first resume.
     */
    public Disposable stateSubscription = null;
    public static final int zero = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.bottom_sheet_parking;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Logged after super.onAttach, so it is sent even when the base class removed the fragment
        // because the activity has no sheet view.
        AnalyticsTracker.logEvent("ui_action", "parking_card_opened", null);
    }

    @Override
    public final int getPeekHeight() {
        return getResources().getDimensionPixelSize(R.dimen.parking_bottom_sheet_height);
    }

    @Override
    public void onPause() {
        super.onPause();
        CommonUtil.dispose(stateSubscription);
    }

    @Override
    public void onResume() {
        super.onResume();
        stateSubscription = MelrivioSdkManager.States_Mgr.listenStateUpdate(new TaskDispatcher2(this));
    }


    @Override
    public void onVehicleClick(ParkingAvailableVehiclesAdapter.VehicleViewHolder holder, String vehicleId) {
        ScreenController.INSTANCE.openVehicle(vehicleId);
    }

    @Override
    public final void readArguments(Bundle args) {

        if (args != null) {
            // A bundle without "lat_lng" sets the destination to null.
            destinationLatLng = args.getParcelable("lat_lng");
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // The arguments bundle must be present, since every read below uses it without a null
        // check.
        final Bundle arguments = getArguments();

        final String[] keys = {
                "name",
                "address"
        };

        // text1 shows "name" and text2 shows "address"; a missing key gives null text.
        for (int viewId : new int[] { android.R.id.text1, android.R.id.text2 }) {
            final int index = viewId == android.R.id.text1? 0 : 1;
            final TextView v = (TextView) ViewFinder.findChildView(view, viewId);
            final CharSequence text = arguments.getCharSequence(
                    keys[index]);
            TextViewHelper.setText(v, text);
        }

        ButterKnife.bind(this, view);

        // The link starts hidden and is shown only for a non-empty "web_url"; the empty default
        // keeps it hidden when the key is absent.
        detailsUrlView.setVisibility(View.GONE);
        final CharSequence url = arguments.getCharSequence("web_url", "");
        if (!TextUtils.isEmpty(url)) {
            detailsUrlView.setVisibility(View.VISIBLE);
            detailsUrlView.setOnClickListener(new View.OnClickListener() {
                                                  @Override
                                                  public void onClick(View v) {
                                                      final Activity activity = getActivity();
                                                      // The URL is read again from the arguments at click
                                                      // time and passed to WebActivity as its "url" extra.
                                                      activity.startActivity(new Intent(getContext(), WebActivity.class)
                                                              .putExtra("url", arguments.getCharSequence(
                                                                      "web_url", "")));
                                                  }
                                              }
            );
        }

        // All three conditions must hold: the feature flag is on, a "parkingId" key exists, and
        // "vehicles_visible" is true (it defaults to false).
        if (BuildConfigurationUtils.getConfiguration().getFeatures().getParkingAdditionalFeaturesEnabled() &&
                arguments.containsKey("parkingId") &&
                arguments.getBoolean("vehicles_visible", false)) {

            MelrivioSdkManager.VehiclesFilter_Mgr.listenFilteredVehicles(new TaskDispatcher(this, arguments));
        }
    }
}
