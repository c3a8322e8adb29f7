/*
 * Shows the vehicle list as a full-screen dialog that outside touches and standard cancelling
 * cannot close; key presses go to a DialogKeyListener, and the toolbar button dismisses it. The
 * view, the RecyclerView, its adapter and its divider are built in onCreateDialog. Filtered
 * vehicle updates are subscribed to in onStart and disposed in onStop, so they arrive only while
 * the dialog is started. Both the adapter and the subscription get task objects wrapping this
 * fragment, which handle their events.
 */
package com.melrivio.carshare.fragments;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blueduck.app.R;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.utils.CommonUtil;
import com.melrivio.carshare.vehicles.VehiclesAdapter;

import app.core.AnalyticsTracker;
import androidx.fragment.app.DialogFragment;
import app.core.ColorResolver;
import app.core.DispatchTask;
import io.reactivex.disposables.Disposable;
import app.core.DialogKeyListener;
import app.core.TaskDispatcher2;

public final class VehiclesFragment extends DialogFragment {
    @BindView(R.id.vehicles_list)
    public RecyclerView vehiclesListView;
    public VehiclesAdapter adapter;
    public Handler handler = new Handler();
    public static final int DEFAULT_INDEX = 0;
    /**
     * Holds the filtered-vehicles subscription between onStart and onStop; each onStart overwrites
     * it with a new one.
     */
    public Disposable filterSubscription = null;

    public VehiclesFragment(){}

    @OnClick(R.id.vehicles_toolbar_navigation_btn)
    public final void onBackPressed() {
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getContext(), R.style.FullScreenDialog);
        // The window is set up before setContentView because requestFeature must be called before
        // content is added, or it throws.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0xffffffff));
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // Inflated with a null parent because the dialog becomes its parent in setContentView;
        // binding must happen before vehiclesListView is used below.
        View activityView = View.inflate(getActivity(), R.layout.vehicle_activity, null);
        ButterKnife.bind(this, activityView);

        // Fixed size tells RecyclerView that adapter content changes do not change its own size,
        // so it can skip relayout of itself.
        vehiclesListView.setHasFixedSize(true);
        // Set the adapter
        adapter = new VehiclesAdapter(new TaskDispatcher2(this));
        vehiclesListView.setAdapter(adapter);
        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        Object lock = ColorResolver.lock;
        Drawable customDivider = getActivity().getDrawable(R.drawable.damage_report_list_divider);
        dividerItemDecoration.setDrawable(customDivider);
        vehiclesListView.addItemDecoration(dividerItemDecoration);

        dialog.setContentView(activityView);
        dialog.setOnKeyListener(new DialogKeyListener(this));
        dialog.setCanceledOnTouchOutside(false);
        // Both the Dialog and the DialogFragment are made non-cancelable, since DialogFragment
        // applies its own cancelable flag to its dialog.
        dialog.setCancelable(false);
        setCancelable(false);
        // Set after the content view so the window fills the screen in both directions.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        getActivity();
        AnalyticsTracker.logScreen("List Screen");
        // A new subscription is made on each start. onStop disposes it, so start and stop must
        // stay paired to avoid two live subscriptions.
        filterSubscription = MelrivioSdkManager.VehiclesFilter_Mgr.listenFilteredVehicles(new DispatchTask(this));


    }

    @Override
    public void onStop() {
        super.onStop();

        // Disposing here ends filter updates while the dialog is stopped.
        CommonUtil.dispose(filterSubscription);
    }
}
