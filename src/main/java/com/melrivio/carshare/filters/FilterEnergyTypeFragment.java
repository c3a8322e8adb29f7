/*
 * Builds the energy type filter: one selectable grid cell for each distinct energy type found
 * among the vehicle models, preselected from the filter manager's current energy types. Tapping a
 * cell flips its flag in the adapter's entries, redraws the grid and sends every selected type to
 * the filter manager. Reset clears all flags and sends the empty selection. The whole view is
 * hidden when the models offer fewer than two types.
 */
package com.melrivio.carshare.filters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blueduck.app.R;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.model.vlg.VlgEnergyTypeEnum;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicleModel;

import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.Resettable;
import app.core.Diagnostics;

public class FilterEnergyTypeFragment extends Fragment implements Resettable {

    @BindView(R.id.energy_type_grid_view)
    public ExpandableHeightGridView gridView;

    public EnergyTypeAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.filter_energy_type_fragment, container, false);
        ButterKnife.bind(this, rootView);
        // Distinct types are kept in first-seen order, so a type shared by many models is added
        // once: models ELECTRIC, FUEL, ELECTRIC give two cells.
        List<VlgEnergyTypeEnum> energyTypes = new ArrayList<>();
        for (VlgVehicleModel vlgVehicleModel : MelrivioSdkManager.Vehicles_Mgr.getVehicleModels()) {
            VlgEnergyTypeEnum vlgVehicleEnergyType = vlgVehicleModel.getEnergyType();
            if (!energyTypes.contains(vlgVehicleEnergyType)) {
                energyTypes.add(vlgVehicleEnergyType);
            }
        }

        adapter = new EnergyTypeAdapter(getContext(), energyTypes, MelrivioSdkManager.VehiclesFilter_Mgr.getSelectedFilters().getEnergyTypes());
        gridView.setAdapter(adapter);
        // Expanded so the grid shows all its cells at full height.
        gridView.setExpanded(true);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions map directly to entries keys, so the tapped cell's flag is inverted.
                // notifyDataSetChanged then redraws its selected look before the new selection is
                // applied.
                adapter.entries.get(position).setValue(!adapter.entries.get(position).getValue());
                adapter.notifyDataSetChanged();
                applySelectedEnergyTypes();
            }
        });
        // With one type or none, there is nothing to choose between.
        if (energyTypes.size() <= 1) {
            rootView.setVisibility(View.GONE);
        }

        return rootView;
    }

    @Override
    public void reset() {
        // Every flag is cleared in place, then the grid is redrawn and applied, so the filter
        // manager receives an empty array.
        for (SimpleEntry<VlgEnergyTypeEnum, Boolean> entry : adapter.entries.values()) {
            entry.setValue(false);
        }
        adapter.notifyDataSetChanged();
        applySelectedEnergyTypes();
    }

    /**
     * Sends the full current selection each time, not just the change.
     */
    public void applySelectedEnergyTypes() {
        MelrivioSdkManager.VehiclesFilter_Mgr.applyEnergyType(adapter.getSelectedItems());
    }


    public class EnergyTypeAdapter extends BaseAdapter {
        public final Context context;
        /**
         * Keyed by grid position 0 to n-1, each value pairs a type with its selected flag. Clicks
         * and reset change these flags in place.
         */
        public final Map<Integer, SimpleEntry<VlgEnergyTypeEnum, Boolean>> entries;

        public EnergyTypeAdapter(Context context, List<VlgEnergyTypeEnum> energyTypes, List<VlgEnergyTypeEnum> selectedEnergyTypes) {
            this.context = context;
            this.entries = new HashMap<>();

            for (int index = 0; index < energyTypes.size(); ++index) {
                VlgEnergyTypeEnum type = energyTypes.get(index);
                // A type starts selected if the stored filter already contains it.
                this.entries.put(index, new SimpleEntry<>(type, selectedEnergyTypes.contains(type)));
            }
        }



        /**
         * The order follows the HashMap's iteration over entries, which is not promised to match
         * grid order. An empty array means nothing is selected.
         */
        public VlgEnergyTypeEnum[] getSelectedItems() {
            List<VlgEnergyTypeEnum> selectedEnergyTypes = new ArrayList<>();
            for (SimpleEntry<VlgEnergyTypeEnum, Boolean> entry : entries.values()) {
                if (entry.getValue()) {
                    selectedEnergyTypes.add(entry.getKey());
                }
            }

            return selectedEnergyTypes.toArray(new VlgEnergyTypeEnum[selectedEnergyTypes.size()]);
        }

        @Override
        public int getCount() {
            return entries.size();
        }

        @Override
        public Object getItem(int position) {
            return entries.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The enum ordinal gives each type a stable id, whatever its position.
            return entries.get(position).getKey().ordinal();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Icon and title are set on every call, as a recycled view may have been built for
            // another type; its selection state is refreshed below.
            if (convertView == null) {
                convertView = new FilterItemView(context);
            }
            FilterItemView view = (FilterItemView) convertView;
            // Each known type sets its own icon, with a tint that depends on selection, and its
            // own title.
            switch (entries.get(position).getKey()) {
                case ELECTRIC:
                    view.setIconAndTint(R.drawable.electric_energy_24, R.color.colored_button_text, R.color.colored_button);
                    view.setTitle(R.string.TXT_GENERAL_ELECTRIC);
                    break;
                case FUEL:
                    view.setIconAndTint(R.drawable.petrol_energy_24, R.color.colored_button_text, R.color.colored_button);
                    view.setTitle(R.string.TXT_GENERAL_PETROL);

                    break;
                case HYBRID:
                    view.setIconAndTint(R.drawable.hybrid_energy_24, R.color.colored_button_text, R.color.colored_button);
                    view.setTitle(R.string.TXT_GENERAL_HYBRID);
                    break;
                default:
                    Diagnostics.Handler[] handlers = Diagnostics.handlers;
                    break;
            }

            ((FilterItemView) convertView).setItemSelected(entries.get(position).getValue());

            return convertView;
        }
    }
}
