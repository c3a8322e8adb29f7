/*
 * Builds the vehicle model filter: a grid with one cell for each vehicle model, showing the
 * model's remote icon and name. A cell is preselected when its model id is among the filter
 * manager's stored model ids. Tapping a cell flips its flag, redraws the grid and sends every
 * selected model to the filter manager, while reset clears all flags and sends an empty selection.
 * Unlike the energy type filter, this view stays visible whatever the number of models.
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
import com.melrivio.carshare.sdk.model.vlg.VlgVehicleModel;
import com.melrivio.carshare.sdk.utils.RemoteIconsPathUtils;

import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.Resettable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class FilterModelFragment extends Fragment implements Resettable {

    @BindView(R.id.models_grid_view)
    public ExpandableHeightGridView gridView;

    public ModelAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.filter_model_fragment, container, false);
        ButterKnife.bind(this, rootView);

        // The adapter keeps the model objects themselves, while the stored selection holds only
        // their ids.
        adapter = new ModelAdapter(getContext(), MelrivioSdkManager.Vehicles_Mgr.getVehicleModels(), MelrivioSdkManager.VehiclesFilter_Mgr.getSelectedFilters().getModelsId());
        gridView.setAdapter(adapter);
        gridView.setExpanded(true);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position equals the entries key. The flag is inverted, the grid is redrawn,
                // and then the whole selection is applied.
                adapter.entries.get(position).setValue(!adapter.entries.get(position).getValue());
                adapter.notifyDataSetChanged();
                applySelectedModels();
            }
        });

        return rootView;
    }

    @Override
    public void reset() {
        // Clearing the flags in place and then applying sends an empty array to the filter
        // manager.
        for (SimpleEntry<VlgVehicleModel, Boolean> entry : adapter.entries.values()) {
            entry.setValue(false);
        }
        adapter.notifyDataSetChanged();
        applySelectedModels();
    }

    public void applySelectedModels() {
        MelrivioSdkManager.VehiclesFilter_Mgr.applyModels(adapter.getSelectedItems());
    }


    public class ModelAdapter extends BaseAdapter {
        public final Context context;
        /**
         * Keyed by grid position 0 to n-1 in the order of getVehicleModels, each value pairs a
         * model with its selected flag.
         */
        public final Map<Integer, SimpleEntry<VlgVehicleModel, Boolean>> entries;

        public ModelAdapter(Context context, List<VlgVehicleModel> modelsId, List<Integer> selectedModelsId) {
            this.context = context;
            this.entries = new HashMap<>();

            for (int index = 0; index < modelsId.size(); ++index) {
                VlgVehicleModel model = modelsId.get(index);
                this.entries.put(index, new SimpleEntry<>(model, selectedModelsId.contains(model.getId())));
            }
        }

        /**
         * The order follows HashMap iteration, not necessarily grid order.
         */
        public VlgVehicleModel[] getSelectedItems() {
            List<VlgVehicleModel> selectedModels = new ArrayList<>();
            for (SimpleEntry<VlgVehicleModel, Boolean> entry : entries.values()) {
                if (entry.getValue()) {
                    selectedModels.add(entry.getKey());
                }
            }

            return selectedModels.toArray(new VlgVehicleModel[selectedModels.size()]);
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
            // The item id is the model id, so a cell's id does not depend on its position.
            return entries.get(position).getKey().getId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Image and title are loaded for every view, new or recycled, from the model at this
            // position.
            if (convertView == null) {
                // The image height is pinned only when a view is first created; recycled views
                // keep it.
                int imageHeight = getResources().getDimensionPixelSize(R.dimen.filter_model_image_height);
                FilterItemView view = new FilterItemView(context);
                view.imageView.setMaxHeight(imageHeight);
                view.imageView.setMinimumHeight(imageHeight);
                convertView = view;
            }
            FilterItemView view = (FilterItemView) convertView;

            // The model's icon URL is a format pattern, filled with the path from getFilterModel.
            String imageUrl = String.format(entries.get(position).getKey().getIconUrl(), RemoteIconsPathUtils.getFilterModel(context));
            // Integer.MIN_VALUE for both sizes asks Glide to load the original size. The
            // placeholder shows until the load finishes, and into replaces any earlier request on
            // this recycled image view.
            Glide.with(context).load(imageUrl).apply(RequestOptions.overrideOf(Integer.MIN_VALUE, Integer.MIN_VALUE))
                    .apply(RequestOptions.placeholderOf(R.drawable.black_car_24))
                    .into(view.imageView);

            view.setTitle(entries.get(position).getKey().getName());

            ((FilterItemView) convertView).setItemSelected(entries.get(position).getValue());

            return convertView;
        }
    }
}
