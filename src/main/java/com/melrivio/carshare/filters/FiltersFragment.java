/*
 * Hosts the filter editor as a bottom sheet whose sections are child fragments chosen by the app
 * configuration's filter list. Sections apply changes to the vehicle filter manager as soon as the
 * user acts, so a snapshot of the selected filter is taken on construction: apply just dismisses,
 * close restores the snapshot, and reset resets each section and takes a new snapshot. Between
 * onStart and onStop the fragment listens to the manager's active-filter count and
 * filtered-vehicle count and rewrites the apply button label on each update.
 */
package com.melrivio.carshare.filters;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blueduck.app.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.model.vlg.VlgFilter;
import com.melrivio.carshare.sdk.utils.CommonUtil;

import app.core.Consumer2;
import app.core.Diagnostics;
import io.reactivex.disposables.Disposable;
import app.core.FiltersShowListener;
import app.core.Resettable;

public class FiltersFragment extends BottomSheetDialogFragment {
    public static final int INITIAL_FILTER_COUNT;
    @BindView(R.id.filter_apply_btn)
    public AppCompatButton applyButton;
    /**
     * Snapshot of the selected filter taken when the fragment is built and again after reset;
     * onCloseClick reinstates it.
     */
    public VlgFilter pendingFilter;
    public Disposable activeFiltersSubscription;
    public Disposable vehiclesCountSubscription;
    /**
     * Stays -1 until the first count arrives, which makes updateApplyButton use the label with the
     * vehicle count.
     */
    public Integer activeFiltersNumber = -1;
    public Integer filteredVehiclesCount = 0;

    static {
        INITIAL_FILTER_COUNT = 0;
    }

    public FiltersFragment() {
        // Taken at construction, before any section has applied a change.
        this.pendingFilter = MelrivioSdkManager.VehiclesFilter_Mgr.getSelectedFilters().clone();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final BottomSheetDialog dialog = new BottomSheetDialog(getContext(), getTheme());
        dialog.setOnShowListener(new FiltersShowListener(this));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.filter_activity, container, false);
        ButterKnife.bind(this, view);
        // Sections are added only when the layout has the container.
        if (view.findViewById(R.id.filter_fragment_container) != null) {
            FragmentManager manager = getChildFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            // One child fragment per configured name, added in list order and tagged with that
            // name so onResetClick can find it again; names not in the switch are skipped.
            for (String filter : BuildConfigurationUtils.getConfiguration().getUi().getFilters()) {
                Fragment newFilterFragment;
                switch (filter) {
                    case "energyLevel":
                        newFilterFragment = new FilterEnergyLevelFragment();
                        break;
                    case "energyType":
                        newFilterFragment = new FilterEnergyTypeFragment();
                        break;
                    case "models":
                        newFilterFragment = new FilterModelFragment();
                        break;
                    case "numberOfSeats":
                        newFilterFragment = new FilterSeatFragment();
                        break;
                    case "options":
                        newFilterFragment = new FilterOptionFragment();
                        break;
                    default:
                    {
                        Diagnostics.Logger[] loggers = Diagnostics.loggers;
                        continue;
                    }
                }
				transaction.add(R.id.filter_fragment_container, newFilterFragment, filter);
            }
            // A single commit adds all sections together.
            transaction.commit();
        }
        return view;
    }

    @OnClick(R.id.filter_apply_btn)
    public void onApplyClick() {
        // Nothing more needs applying, since the sections have already updated the manager.
        dismiss();
    }

    @OnClick(R.id.filter_close_btn)
    public void onCloseClick() {
        // Puts the snapshot back, undoing section changes made since the snapshot was taken.
        MelrivioSdkManager.VehiclesFilter_Mgr.setSelectedFilters(pendingFilter);
        dismiss();
    }

    @OnClick(R.id.filter_reset_btn)
    public void onResetClick() {
        // Looks up each section by the tag it was added with; a name with no fragment gives null
        // and is skipped. The cast requires every tagged child to implement Resettable.
        for (String fragmentTag : BuildConfigurationUtils.getConfiguration().getUi().getFilters()) {
            Resettable resettable = (Resettable) getChildFragmentManager().findFragmentByTag(fragmentTag);
            if (resettable != null) {
                resettable.reset();
            }
        }
        // Takes a new snapshot after reset, so a later close keeps the reset state instead of
        // returning to the state from before the sheet opened.
        pendingFilter = MelrivioSdkManager.VehiclesFilter_Mgr.getSelectedFilters().clone();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both subscriptions are made in onStart and disposed in onStop, so counts only update the
        // button while the fragment is started.
        activeFiltersSubscription = MelrivioSdkManager.VehiclesFilter_Mgr.listenActiveFiltersNumber(new Consumer2() {
            @Override
            public void accept(Object filterNumber) throws java.lang.Exception {
                activeFiltersNumber = (Integer) filterNumber;
                updateApplyButton(FiltersFragment.this);
            }
        });
        vehiclesCountSubscription = MelrivioSdkManager.VehiclesFilter_Mgr.listenFilteredVehiclesCount(new Consumer2() {
            @Override
            public void accept(Object count) throws java.lang.Exception {
                filteredVehiclesCount = (Integer) count;
                updateApplyButton(FiltersFragment.this);
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        CommonUtil.dispose(vehiclesCountSubscription, activeFiltersSubscription);
    }

    /**
     * Shows the plain label only when the active-filter count is exactly 0; otherwise, including
     * the initial -1, the label is formatted with the filtered vehicle count, such as 12.
     */
    public static void updateApplyButton(FiltersFragment fragment) {
        if (fragment.activeFiltersNumber == 0) {
            fragment.applyButton.setText(R.string.TXT_FILTERS_APPLY_BUTTON);
        } else {
            fragment.applyButton.setText(fragment.getString(R.string.TXT_FILTERS_APPLY_BUTTON_WITH_FILTERS, fragment.filteredVehiclesCount));
        }
    }
}
