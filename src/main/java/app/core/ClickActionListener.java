/*
 * Click handler shared by three screens. The constructor used sets kind to 0, 1 or 2 and fixes
 * what target and payload hold. Kind 0 opens profile selection from the vehicle bottom sheet. Kind
 * 1 returns a chosen profile as an activity result. Kind 2 hands a tapped vehicle's id to the
 * vehicles fragment and closes it.
 */
package app.core;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.blueduck.app.R;
import com.melrivio.carshare.fragments.BottomSheetVehicleFragment;
import com.melrivio.carshare.fragments.VehiclesFragment;
import com.melrivio.carshare.profile.SelectProfileActivity;
import com.melrivio.carshare.profile.SelectProfileAdapter;
import com.melrivio.carshare.sdk.model.vlg.VlgUserProfile;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicle;
import com.melrivio.carshare.vehicles.VehiclesAdapter;

import java.util.List;
import java.util.Objects;

public final class ClickActionListener implements View.OnClickListener {

    /**
     * The screen or adapter to act on; its real type depends on kind and is recovered by a cast in
     * onClick.
     */
    public final Object target;

    /**
     * Data for the click, matching kind: the profile list, one profile or one vehicle.
     */
    public final Object payload;

    public final int kind;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                BottomSheetVehicleFragment fragment = (BottomSheetVehicleFragment) this.target;
                List profiles = (List) this.payload;
                int zero = BottomSheetVehicleFragment.zero;
                Objects.requireNonNull(fragment);
                // With zero or one profile nothing opens; only two or more profiles launch the
                // picker, with request code 1 and the vehicle's service id.
                if(profiles.size() > 1) {
                    Intent intent = new Intent(fragment.getActivity(), SelectProfileActivity.class);
                    intent.putExtra("service_id", fragment.vehicle.getServiceId());
                    fragment.startActivityForResult(intent, 1, ActivityOptions.makeCustomAnimation(fragment.getContext(), R.anim.slide_from_bottom_to_top, R.anim.slide_from_top_to_bottom).toBundle());
                }
                return;
            }
            case 1: {
                SelectProfileAdapter adapter = (SelectProfileAdapter) this.target;
                VlgUserProfile profileOfVehicle = (VlgUserProfile) this.payload;
                SelectProfileActivity.ProfileSelectListener listener = adapter.listener;
                if (listener != null) {
                    // The listener must be a TaskDispatcher2 whose target is the activity; any
                    // other listener type throws ClassCastException.
                    SelectProfileActivity profileSelectListener = (SelectProfileActivity) ((TaskDispatcher2) listener).target;
                    int defaultIndex = SelectProfileActivity.DEFAULT_INDEX;
                    Objects.requireNonNull(profileSelectListener);
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("profile_id", profileOfVehicle.getId());
                    // -1 is Activity.RESULT_OK. The result is set at once, and
                    // SelectProfileResultRunnable runs 200 ms later on the current thread's
                    // looper.
                    profileSelectListener.setResult(-1, resultIntent);
                    new Handler().postDelayed(new SelectProfileResultRunnable(profileSelectListener), 200L);
                }
                return;
            }
            default: {
                VehiclesAdapter adapter = (VehiclesAdapter) this.target;
                VlgVehicle zvGarageVehicle = (VlgVehicle) this.payload;
                VehiclesAdapter.OnVehicleClickListener listener = adapter.listener;
                if (listener != null) {
                    String id = zvGarageVehicle.getId();
                    VehiclesFragment vehiclesFragment = (VehiclesFragment) ((TaskDispatcher2) listener).target;
                    // Selection is deferred 300 ms on the fragment's handler, while dismiss runs
                    // at once.
                    vehiclesFragment.handler.postDelayed(new VehicleSelectionRunnable(id), 300L);
                    vehiclesFragment.dismiss();
                }
                // Logged on every vehicle tap, even when the adapter has no listener.
                AnalyticsTracker.logEvent("app", "selected_car_from_list", null);
                return;
            }
        }
    }


    public ClickActionListener(BottomSheetVehicleFragment fragment, List profiles) {
        this.kind = 0;
        this.target = fragment;
        this.payload = profiles;
    }

    public ClickActionListener(SelectProfileAdapter adapter, VlgUserProfile profile) {
        this.kind = 1;
        this.target = adapter;
        this.payload = profile;
    }

    public ClickActionListener(VehiclesAdapter adapter, VlgVehicle vehicle) {
        this.kind = 2;
        this.target = adapter;
        this.payload = vehicle;
    }
}
