/*
 * Shows the vehicle options as a grid of toggleable icons and keeps the vehicle filter's option
 * list in step with it. onCreateView builds an OptionsAdapter whose entries pair each option with
 * whether its id is already among the selected filter's option ids. Each tap or reset flips flags
 * in that shared map, redraws the grid and then calls applyOptionFilters, which at once pushes the
 * selected options to the filter manager. The adapter's getView draws each cell as a
 * FilterItemView with a remotely loaded, tinted icon.
 */
package com.melrivio.carshare.filters;

import androidx.fragment.app.Fragment;

import com.blueduck.app.R;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrivio.carshare.sdk.MelrivioSdkManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BaseTarget;
import app.core.Resettable;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.Transition;
import app.core.VehicleFilterManager;

public class FilterOptionFragment extends Fragment implements Resettable {
    @BindView(R.id.options_grid_view)
    public ExpandableHeightGridView gridView;
    public OptionsAdapter adapter;

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater layoutInflater, android.view.ViewGroup viewGroup, android.os.Bundle bundle) {
        android.view.View view = layoutInflater.inflate(com.blueduck.app.R.layout.filter_option_fragment, viewGroup, false);
        ButterKnife.bind(this, view);
        // The adapter's first flags come from the filter currently selected in the manager, so
        // choices made earlier show as selected when the sheet opens again.
        this.adapter = new OptionsAdapter(getContext(), MelrivioSdkManager.Vehicles_Mgr.getVehicleOptions(), MelrivioSdkManager.VehiclesFilter_Mgr.getSelectedFilters().getOptionsId());
        this.gridView.setAdapter(this.adapter);
        this.gridView.setExpanded(true);
        this.gridView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) {
                // Flips the flag of the tapped entry in place; the position is the map key,
                // matching the adapter's 0-based indices. notifyDataSetChanged makes getView
                // refresh the selected state, and the filter is reapplied on every tap rather than
                // on a confirm step.
                adapter.entries.get(position).setValue(!adapter.entries.get(position).getValue());
                adapter.notifyDataSetChanged();
                applyOptionFilters();
            }
        });
        // With no options at all the whole section is hidden, though the empty adapter is still
        // attached.
        if (MelrivioSdkManager.Vehicles_Mgr.getVehicleOptions().isEmpty()) {
            view.setVisibility(android.view.View.GONE);
        }
        return view;
    }

    @Override
    public void reset() {
        // Clears every flag, then redraws and applies, which sends an empty option array to the
        // filter manager.
        for (java.util.AbstractMap.SimpleEntry<com.melrivio.carshare.sdk.model.vlg.VlgVehicleOption, Boolean> option : adapter.entries.values()) {
            option.setValue(false);
        }
        adapter.notifyDataSetChanged();
        applyOptionFilters();
    }

    /**
     * Collects the options whose flag is true, e.g. entries {0:(A,false),1:(B,true)} give [B]; the
     * array is empty when nothing is selected.
     */
    public void applyOptionFilters() {
        java.util.List<com.melrivio.carshare.sdk.model.vlg.VlgVehicleOption> newList = new java.util.ArrayList<>();
        for (java.util.AbstractMap.SimpleEntry<com.melrivio.carshare.sdk.model.vlg.VlgVehicleOption, Boolean> entry : adapter.entries.values()) {
            if (entry.getValue()) {
                newList.add(entry.getKey());
            }
        }
        VehicleFilterManager filterManager = MelrivioSdkManager.VehiclesFilter_Mgr;
        com.melrivio.carshare.sdk.model.vlg.VlgVehicleOption[] newOptions = newList.toArray(new com.melrivio.carshare.sdk.model.vlg.VlgVehicleOption[newList.size()]);
        filterManager.applyOptions(newOptions);
    }

    /**
     * Adapter backed by a map from grid position to a mutable (option, selected) pair; the map is
     * filled in the constructor, and taps and reset only change the flags.
     */
    public class OptionsAdapter extends android.widget.BaseAdapter {

        public final android.content.Context context;
        public final java.util.Map<Integer, java.util.AbstractMap.SimpleEntry<com.melrivio.carshare.sdk.model.vlg.VlgVehicleOption, Boolean>> entries;

        /**
         * Keys are list indices, and each flag is true when the option's id appears in
         * theSelectedOptionsId: options with ids 3 and 7 and selected ids [7] give {0:(option
         * 3,false),1:(option 7,true)}. A selected id with no matching option has no effect.
         */
        public OptionsAdapter(android.content.Context theContext, java.util.List<com.melrivio.carshare.sdk.model.vlg.VlgVehicleOption> theSelectableOptions, java.util.List<Integer> theSelectedOptionsId) {
            this.context = theContext;
            this.entries = new java.util.HashMap<>();
            for (int i = 0; i < theSelectableOptions.size(); i++) {
                com.melrivio.carshare.sdk.model.vlg.VlgVehicleOption option = theSelectableOptions.get(i);
                entries.put(i, new java.util.AbstractMap.SimpleEntry<>(option, theSelectedOptionsId.contains(option.getId())));
            }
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
            // Uses the option's own id as the row id, not the position.
            return entries.get(position).getKey().getId();
        }

        @Override
        public android.view.View getView(final int position, android.view.View convertView, android.view.ViewGroup parent) {
            // Image, size and title are set only when a new item view is created; a recycled view
            // is reused only for the position it was made for, and only the selected state below
            // is refreshed.
            if ((convertView == null) || !Integer.valueOf(position).equals(convertView.getTag(com.blueduck.app.R.id.options_grid_view))) {
                final android.content.Context theContext = context;
                // The same pixel size is used as both maximum and minimum height, so every icon
                // gets the same height.
                int imageHeight2 = getResources().getDimensionPixelSize(com.blueduck.app.R.dimen.filter_option_image_height);
                final com.melrivio.carshare.filters.FilterItemView itemView = new com.melrivio.carshare.filters.FilterItemView(theContext);
                convertView = itemView;
                // This position tag is what the recycling check above compares against.
                itemView.setTag(com.blueduck.app.R.id.options_grid_view, position);
                itemView.imageView.setMaxHeight(imageHeight2);
                itemView.imageView.setMinimumHeight(imageHeight2);
                // The option's icon URL is a format pattern; the path segment for the normal
                // filter-option icon state is substituted into it.
                String imageURL = String.format(entries.get(position).getKey().getIconUrl(), com.melrivio.carshare.sdk.utils.RemoteIconsPathUtils.getFilterOptionNormal(theContext));
                // Integer.MIN_VALUE is Glide's original-size marker, so the image is loaded at its
                // native size through both the override and the custom target's getSize; the
                // placeholder shows until loading finishes. A bare BaseTarget is used so the
                // bitmap can be set and tinted by hand when it arrives.
                Glide.with(theContext).load(imageURL).apply(RequestOptions.overrideOf(Integer.MIN_VALUE, Integer.MIN_VALUE)).apply(RequestOptions.placeholderOf(com.blueduck.app.R.drawable.default_placeholder)).into(new BaseTarget() {
                    @Override
                    public void getSize(SizeReadyCallback cb) {
                        ((SizeReadyCallback) cb).onSizeReady(Integer.MIN_VALUE, Integer.MIN_VALUE);
                    }

                    @Override
                    public void removeCallback(SizeReadyCallback cb) {

                    }

                    @Override
                    public void onResourceReady(Object resource, Transition transition) {
                        // The cast requires the loaded resource to be a BitmapDrawable.
                        android.graphics.drawable.BitmapDrawable bitmapDrawable = (android.graphics.drawable.BitmapDrawable) resource;
                        android.graphics.Bitmap bitmap = bitmapDrawable.getBitmap();
                        itemView.imageView.setImageBitmap(bitmap);
                        // After the bitmap is set, a tint list built by the item view from the two
                        // colored-button colors is applied to the icon.
                        itemView.imageView.setImageTintList(itemView.createTintList(com.blueduck.app.R.color.colored_button, com.blueduck.app.R.color.colored_button_text));
                    }
                });
                itemView.setTitle(entries.get(position).getKey().getName());
            }
            ((FilterItemView) convertView).setItemSelected(entries.get(position).getValue());
            return convertView;
        }
    }
}
