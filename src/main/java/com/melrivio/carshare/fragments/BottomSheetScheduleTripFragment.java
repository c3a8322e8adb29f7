/*
 * Bottom sheet for scheduling a trip over the map. The map camera's center is reverse geocoded as
 * the starting address, typing in the origin field fetches address suggestions, and the schedule
 * text opens a pager for the chosen place and date. It borrows the MapController of the
 * MapFragment hosted in hosted_content and registers stateListener with both the map's gesture
 * listeners and the controller. It also sets itself as the controller's bottomSheet. While the
 * sheet is expanded for the address list or the pager, map gestures and zoom are off;
 * resetScheduleView, dismiss and onStop turn them back on.
 */
package com.melrivio.carshare.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blueduck.app.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.melrivio.carshare.activities.MainActivity;
import com.melrivio.carshare.damage.CustomViewPager;
import com.melrivio.carshare.map.MapController;
import com.melrivio.carshare.map.MapFragment;
import com.melrivio.carshare.sat.SATActivity;
import com.melrivio.carshare.ui.EmptyRecyclerView;
import com.melrivio.carshare.ui.LockableBottomSheetBehaviour;
import com.melrivio.carshare.util.SATAutoCompleteTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.core.AnalyticsTracker;
import app.core.ColorResolver;
import app.core.ConfirmDialogFragment;
import app.core.DamagePageTransformer;
import app.core.GeoPoint;
import app.core.GeocodingHelper;
import app.core.LatLngPoint;
import app.core.ImeBackListener;
import app.core.MapGestureListener;
import app.core.MultiTypeDispatcher;
import app.core.ReverseGeocodeTask;
import app.core.ScheduleTripMapListener;
import app.core.ScheduleTripPager;
import app.core.TaskDispatcher;

public final class BottomSheetScheduleTripFragment extends BottomSheetFragment implements MapController.BottomSheetHost,
        ConfirmDialogFragment.ButtonListener
{

    @BindView(R.id.SAT_bottom_sheet_origin_dot)
    public AppCompatImageView originDot;
    @BindView(R.id.SAT_bottom_sheet_destination_dot)
    public AppCompatImageView destinationDot;
    @BindView(R.id.SAT_bottom_sheet_origin)
    public SATAutoCompleteTextView originTextView;
    @BindView(R.id.SAT_bottom_sheet_destination)
    public AutoCompleteTextView destinationTextView;
    @BindView(R.id.SAT_bottom_sheet_origin_layout)
    public RelativeLayout originLayout;
    @BindView(R.id.SAT_bottom_sheet_destination_layout)
    public RelativeLayout destinationLayout;
    @BindView(R.id.expanded_layout)
    public RelativeLayout expandedLayout;
    @BindView(R.id.SAT_bottom_sheet_schedule_txt)
    public AppCompatTextView scheduleText;
    @BindView(R.id.SAT_bottom_sheet_title)
    public AppCompatTextView title;
    @BindView(R.id.SAT_bottom_sheet_list)
    public EmptyRecyclerView addressesRecyclerView;
    @BindView(R.id.bottom_sheet_SAT_close)
    public AppCompatImageView close;
    @BindView(R.id.SAT_bottom_sheet_pager)
    public CustomViewPager viewPager;
    @BindView(R.id.SAT_bottom_sheet_empty_list_view)
    public LinearLayout addressesEmptyView;
    /**
     * Suggestion list shown while the origin field has focus; its address list is replaced whole
     * on each geocoding result.
     */
    public SATAddressesRecyclerViewAdapter addressesAdapter;
    /**
     * Created only by clickOnScheduleText; dismiss depends on it being set.
     */
    public ScheduleTripPager scheduleAdapter;
    /**
     * Holds the pending geocoding delay and is replaced on every text change.
     */
    public Timer debounceTimer;
    /**
     * clickOnScheduleText does nothing until selectedPlace is set and selectedDate is non-empty.
     */
    public GeoPoint selectedPlace = null;
    public String selectedDate = "";
    /**
     * Taken from the hosted MapFragment in onViewCreated; every map call in this class goes
     * through it and needs it set.
     */
    public MapController mapManager;

    /**
     * Returns the sheet to its collapsed form: map gestures on, the keyboard hidden if the origin
     * field has focus, and only the schedule text visible.
     */
    public final void resetScheduleView() {

        mapManager.mapView.setGesturesEnabled(true);
        mapManager.mapView.setZoomEnabled(true);

        // The lock flag is cleared before the state change and set again after it, so a lockable
        // sheet ends collapsed and locked; other behavior types are collapsed without any lock
        // handling.
        if (bottomSheetBehavior instanceof LockableBottomSheetBehaviour) {
            ((LockableBottomSheetBehaviour) bottomSheetBehavior).locked = false;
        }

        // Clearing focus means the next tap on the field fires the focus listener again and
        // reopens the list.
        if (originTextView.hasFocus()) {
            final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(originTextView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            originTextView.clearFocus();
        }

        scheduleText.setVisibility(View.VISIBLE);
        addressesRecyclerView.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        expandedLayout.setVisibility(View.GONE);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        if (bottomSheetBehavior instanceof LockableBottomSheetBehaviour) {
            ((LockableBottomSheetBehaviour) bottomSheetBehavior).locked = true;
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.bottom_sheet_schedule_trip;
    }

    @Override
    public final int getPeekHeight() {
        // Collapsed-height dimension; the base class caps it by the screen fraction when the sheet
        // is set up.
        return getResources().getDimensionPixelSize(R.dimen.schedule_trip_bottom_sheet_height_collapsed);
    }

    @Override
    public final void onAttach(Context context) {

        super.onAttach(context);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {

        super.onResume();

        // Registers the gesture listener again after onStop removed it.
        if (!mapManager.stateListeners.contains(stateListener)) {
            // Registration is skipped when the controller already holds the listener, as on the
            // first resume after onViewCreated. When the map has no gesture list, only the
            // controller gets the listener.
            final List registered = mapManager.mapView.listeners.gestureListeners;
            if (registered != null) {
                registered.add(stateListener);
            }
            mapManager.stateListeners.add(stateListener);
        }

        originTextView.setOnEditTextImeBackListener(new ImeBackListener() {
        });

        originTextView
                .setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    // Gaining focus opens the address list and expands the sheet.
                    public void onFocusChange(View v, boolean hasFocus) {
                        // Losing focus changes nothing; resetScheduleView is what closes the list.
                        if (!hasFocus) {
                            return;
                        }
                        // Unlocked for the expand and locked again afterwards, the same pattern as
                        // resetScheduleView.
                        if (bottomSheetBehavior instanceof LockableBottomSheetBehaviour) {
                            ((LockableBottomSheetBehaviour) bottomSheetBehavior).locked = false;
                        }
                        expandedLayout.setVisibility(View.VISIBLE);
                        viewPager.setVisibility(View.GONE);
                        addressesRecyclerView.setVisibility(View.VISIBLE);
                        scheduleText.setVisibility(View.GONE);
                        mapManager.mapView.setGesturesEnabled(false);
                        mapManager.mapView.setZoomEnabled(false);
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

                        if (bottomSheetBehavior instanceof LockableBottomSheetBehaviour) {
                            ((LockableBottomSheetBehaviour) bottomSheetBehavior).locked = true;
                        }
                    }
                });

        originTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Each change cancels the pending timer and schedules a new one 500 ms out. Typing
                // "Main St" quickly therefore runs a single lookup, for the full text after the
                // last key.
                if (debounceTimer != null) {
                    debounceTimer.cancel();
                }

                final String query = s.toString();
                final String language = getString(R.string.language);
                debounceTimer = new Timer();
                debounceTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Only queries longer than three characters are geocoded: "Main" (4) is
                        // looked up, "Mai" (3) is not, and the current suggestions stay as they
                        // were.
                        if (query.length() > 3) {
                            AnalyticsTracker.logEvent("sat", "sat_address_typed", null);
                            new GeocodingHelper.CurrentLocationGeocodeTask(language) {
                                @Override
                                public void onPostExecute(List<com.mapbox.api.geocoding.v5.models.CarmenFeature> suggestions) {
                                    // A null result replaces the list with an empty one, so stale
                                    // suggestions are cleared rather than kept.
                                    if (suggestions != null) {
                                        addressesAdapter.addresses = suggestions;
                                        addressesAdapter.notifyDataSetChanged();
                                    } else {
                                        addressesAdapter.addresses = new ArrayList<com.mapbox.api.geocoding.v5.models.CarmenFeature>();
                                        addressesAdapter.notifyDataSetChanged();
                                    }
                                }
                            }.execute(query);
                        }
                    }
                }, 500);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    public void onStop() {

        super.onStop();
        // Undoes the double registration made in onViewCreated and onResume, both on the map
        // and in the controller.
        if (stateListener != null && mapManager.stateListeners.size() > 0) {
            final List registered = mapManager.mapView.listeners.gestureListeners;
            if (registered != null) {
                registered.remove(stateListener);
            }
            mapManager.stateListeners.remove(stateListener);
        }
        // Gestures and zoom are turned back on here even if the sheet was expanded when the
        // fragment stopped.
        mapManager.mapView.setGesturesEnabled(true);
        mapManager.mapView.setZoomEnabled(true);
    }

    @Override
    public void onNegative(Bundle args, String tag) {
        // Only the success dialog's tag is acted on, compared without regard to case; the tag must
        // not be null. This button opens SATActivity and then closes the flow through dismiss.
        if (tag.equalsIgnoreCase("schedule_trip_success_dlg")) {
            startActivity(new Intent(getActivity(), SATActivity.class));
            AnalyticsTracker.logEvent("sat", "sat_confirm_alert_my_trips_button_clicked", null);
            dismiss();
        }
    }

    /**
     * Created with the fragment, so the same instance is added and removed across onViewCreated,
     * onResume and onStop, and the contains checks can find it.
     */
    public final MapGestureListener stateListener = new ScheduleTripMapListener(this);

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        AnalyticsTracker.logEvent("sat", "sat_step_1_shown", null);
        // The fragment in hosted_content must be a MapFragment: mapManager is set only in that
        // case and is used unconditionally below.
        final Fragment predecessor = getFragmentManager().findFragmentById(R.id.hosted_content);

        if (predecessor instanceof MapFragment) {
            final MapFragment mapFragment = (MapFragment) predecessor;
            mapManager = mapFragment.markerPresenter;
            // registers the listener both on the map and in the controller
            if (!mapManager.stateListeners.contains(stateListener)) {
                final List registered = mapManager.mapView.listeners.gestureListeners;
                if (registered != null) {
                    registered.add(stateListener);
                }
                mapManager.stateListeners.add(stateListener);
            }
        }

        // The sheet starts locked; the expand paths unlock it only around their state changes.
        if (bottomSheetBehavior instanceof LockableBottomSheetBehaviour) {
            ((LockableBottomSheetBehaviour) bottomSheetBehavior).locked = true;
        }

        mapManager.mapView.setGesturesEnabled(true);
        mapManager.mapView.setZoomEnabled(true);

        // Lets the controller reach this sheet through the BottomSheetHost interface.
        mapManager.bottomSheet = this;

        addressesRecyclerView.setHasFixedSize(true);
        addressesAdapter = new SATAddressesRecyclerViewAdapter();
        addressesRecyclerView.setAdapter(addressesAdapter);
        addressesAdapter.addressHolder.subscribe(
                new MultiTypeDispatcher(this)
        );

        final DividerItemDecoration itemDecor = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        final Context context = getContext();
        final Object lock = ColorResolver.lock;
        itemDecor.setDrawable(context.getDrawable(R.drawable.damage_report_list_divider));
        addressesRecyclerView.addItemDecoration(itemDecor);

        viewPager.setPageTransformer(true, new DamagePageTransformer());
        viewPager.setPagingEnabled(false);

        // Runs last, once mapManager is known, because it reads the camera position.
        loadCurrentAddress();

    }

    /**
     * Builds a new pager adapter for the selected place and date on each click, swaps the list for
     * the pager, and expands the sheet with map gestures off. With no place, or with a null or
     * empty date, the click is ignored.
     */
    @OnClick(R.id.SAT_bottom_sheet_schedule_txt)
    public void clickOnScheduleText() {
        if (selectedPlace != null && selectedDate != null && selectedDate.length() > 0) {

            AnalyticsTracker.logEvent("sat", "sat_select_date_clicked", null);

            scheduleAdapter = new ScheduleTripPager(this, viewPager);

            scheduleAdapter.setTrip(
                    new LatLng(selectedPlace.latitude, selectedPlace.longitude),
                    selectedDate
            );

            viewPager.setAdapter(scheduleAdapter);

            scheduleText.setVisibility(View.GONE);

            expandedLayout.setVisibility(View.VISIBLE);
            addressesRecyclerView.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            viewPager.setClickable(true);

            mapManager.mapView.setGesturesEnabled(false);
            mapManager.mapView.setZoomEnabled(false);

            // Unlocked only for the expand and locked again right after, as in resetScheduleView.
            if (bottomSheetBehavior instanceof LockableBottomSheetBehaviour) {
                ((LockableBottomSheetBehaviour) bottomSheetBehavior).locked = false;
            }

            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

            if (bottomSheetBehavior instanceof LockableBottomSheetBehaviour) {
                ((LockableBottomSheetBehaviour) bottomSheetBehavior).locked = true;
            }
        }
    }

    /**
     * Reverse geocodes the map camera's target in the language from resources. The dispatcher
     * receives the same point as a GeoPoint alongside the task.
     */
    public final void loadCurrentAddress() {

        final LatLngPoint target = mapManager.mapView.getCameraPosition().target;
        final GeoPoint location = new GeoPoint(target.latitude, target.longitude);
        final LatLng latLng = new LatLng(location.latitude, location.longitude);

        final ReverseGeocodeTask asyncTask = new ReverseGeocodeTask(
                getString(R.string.language),
                new TaskDispatcher(this, location)
        );

        asyncTask.execute(latLng);
    }

    /**
     * Collapses this sheet, asks MainActivity to reset its bottom sheet, then hides the keyboard
     * for the origin field's window.
     */
    @OnClick(R.id.bottom_sheet_SAT_close)
    public void clickOnClose() {
        resetScheduleView();
        MainActivity.resetBottomSheet();
        final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(originTextView.getWindowToken(), 0);
    }

    /**
     * Requires scheduleAdapter to exist, and only clickOnScheduleText creates it. Clears the trip
     * with a null location and an empty date, hides the pager, and turns map gestures back on.
     */
    public void dismiss() {
        AnalyticsTracker.logEvent("sat", "sat_closed", null);
        viewPager.setVisibility(View.INVISIBLE);
        viewPager.setClickable(false);
        scheduleAdapter.setTrip(null, "");
        mapManager.mapView.setGesturesEnabled(true);
        mapManager.mapView.setZoomEnabled(true);
        MainActivity.resetBottomSheet();
        final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(originTextView.getWindowToken(), 0);
    }

    /**
     * Sizes the sheet to its content instead of the full height used by the base class;
     * setUpBottomSheet calls this during onAttach.
     */
    @Override
    public final void setBottomSheetHeight() {
        final CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) bottomSheetView.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        bottomSheetView.setLayoutParams(params);
    }

    @Override
    public void onNeutral(Bundle args, String tag) {
    }

    @Override
    public void onPositive(Bundle args, String tag) {
        // The positive button only closes the flow; unlike onNegative, it opens no other screen.
        if (tag.equalsIgnoreCase("schedule_trip_success_dlg")) {
            dismiss();
        }
    }
}
