/*
 * Turns a view found in the host activity into a bottom sheet that cannot be hidden, and supplies
 * the actions shared by the map cards built on it. onAttach looks up the sheet view. It then
 * either removes the fragment when the activity has none, or calls setUpBottomSheet, which sizes
 * the view and configures the BottomSheetBehavior and its peek height. ButterKnife binds the
 * direction and expander views in onViewCreated, and their clicks drive that same behavior
 * instance. Subclasses supply getPeekHeight and set destinationLatLng for the directions button.
 */
package com.melrivio.carshare.fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Point;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.blueduck.app.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.List;

import app.core.AnalyticsTracker;
import app.core.BaseFragment;
import app.core.Diagnostics;
import app.core.DialogHelper;
import app.core.PhoneUtils;
import app.core.ViewFinder;

public abstract class BottomSheetFragment extends BaseFragment {

    /**
     * Walking destination read by onDirectionClick; it must be set before that button is clicked.
     */
    public LatLng destinationLatLng;
    public BottomSheetBehavior bottomSheetBehavior;
    /**
     * The sheet lives in the activity layout, not in this fragment's own view; onAttach fills it
     * in.
     */
    public View bottomSheetView;

    @BindView(R.id.direction)
    public View directionView;
    @BindView(R.id.expander)
    public View expanderView;

    public abstract int getPeekHeight();

    /**
     * Requires bottomSheetView to be set. The peek height is the smaller of a screen-height
     * fraction and getPeekHeight. For example, a 2000 px window with a 40% fraction resource gives
     * 800, and a getPeekHeight of 600 makes the peek 600.
     */
    public void setUpBottomSheet(Context context) {

        setBottomSheetHeight();

        bottomSheetView.setBackgroundResource(R.drawable.bottom_sheet_bg);

        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView);
        bottomSheetBehavior.setHideable(false);

        final WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final Display deviceDisplay = manager.getDefaultDisplay();
        final Point deviceWindowSize = new Point();
        deviceDisplay.getSize(deviceWindowSize);
        final TypedValue heightPercent = new TypedValue();
        getResources().getValue(R.fraction.vehicle_bottom_sheet_height, heightPercent, true);
        // Both base arguments are the window height, so the fraction resolves against it whether
        // it is declared relative to itself or to its parent.
        final float percentHeight = heightPercent.getFraction(deviceWindowSize.y, deviceWindowSize.y);
        final int bottomSheetPeekHeight = Math.round(percentHeight);
        bottomSheetBehavior.setPeekHeight(Math.min(bottomSheetPeekHeight, getPeekHeight()));
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only activity contexts are handled, and the cast below also needs that activity to be a
        // FragmentActivity.
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            bottomSheetView = ViewFinder.findActivityView(activity, R.id.bottom_sheet);
            // With no sheet in the activity layout, the fragment removes itself by its tag and
            // setUpBottomSheet is not run.
            if (bottomSheetView == null) {
                DialogHelper.removeFragment((FragmentActivity) context, getTag());
            } else {
                setUpBottomSheet(context);
            }
        }
    }

    @OnClick({R.id.direction})
    @Optional
    public void onDirectionClick() {
        try {
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(PhoneUtils.parseUri(String
                    .format("https://maps.google.com/maps?daddr=%1$s,%2$s&mode=walking", destinationLatLng.getLatitude(),
                            destinationLatLng.getLongitude())));
            final List<ResolveInfo> onMapIntentInfo = getContext().getPackageManager()
                    .queryIntentActivities(intent, 0);
            // Zero or several matching apps go through the chooser; only a single match is
            // launched directly.
            if (onMapIntentInfo.size() != 1) {
                startActivity(Intent.createChooser(intent, getString(R.string.TXT_GENERAL_CHOOSE_NAV_APP)));
            } else {
                startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            Diagnostics.Tree[] trees = Diagnostics.trees;
        } finally {
            // Runs whether or not a map app was started, so the sheet collapses and the event is
            // logged after every click.
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            AnalyticsTracker.logEvent("ui_action", "use_navigation", null);
        }
    }

    @OnClick({R.id.expander})
    @Optional
    public void onExpanderClick() {
        // Only the two resting states toggle; a click while the sheet is dragging or settling
        // changes nothing.
        switch (bottomSheetBehavior.getState()) {
            case BottomSheetBehavior.STATE_EXPANDED:
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                break;
            case BottomSheetBehavior.STATE_COLLAPSED:
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    /**
     * Overridable sizing hook called by setUpBottomSheet; the cast requires the sheet to be a
     * direct child of a CoordinatorLayout.
     */
    public void setBottomSheetHeight() {
        final CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) bottomSheetView.getLayoutParams();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        bottomSheetView.setLayoutParams(params);
    }

    /**
     * The extra height is added to getPeekHeight itself, not to the capped value from
     * setUpBottomSheet. A getPeekHeight of 600 and an extra of 120 give 720 even if the screen
     * fraction was smaller. Nothing happens while the fragment is detached or before the behavior
     * exists.
     */
    public void adjustPeekHeight(int extraPeekHeight) {
        if (!isAdded()) {
            return;
        }
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setPeekHeight(getPeekHeight() + extraPeekHeight);
        }
    }
}
