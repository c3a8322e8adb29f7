/*
 * Lists geocoding results as single text lines and gives each row a click listener built from the
 * adapter and its position. The addresses list is public and only read here, so callers change it
 * and notify the adapter themselves.
 */
package com.melrivio.carshare.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blueduck.app.R;
import com.mapbox.api.geocoding.v5.models.CarmenFeature;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.subjects.PublishSubject;

/**
 * {@link RecyclerView.Adapter} that can display a {@link CarmenFeature}.
 */
public class SATAddressesRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A PublishSubject passes on only items emitted after an observer subscribes, so observers
     * miss anything emitted earlier.
     */
    public final PublishSubject<CarmenFeature> addressHolder = PublishSubject.create();
    public List<CarmenFeature> addresses = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_sat_addresses, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).content.setText(getDisplayAddress(addresses.get(position)));

        // The position is fixed at bind time; if the list changes without a rebind, the listener
        // keeps the old index.
        holder.itemView.setOnClickListener(new AddressClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    /**
     * Takes the first of address(), placeName() and text() that is non-null and not only digits,
     * so an address() of "12" falls through to placeName(); an empty string is kept, a null
     * feature gives "", and text() is returned as is, even if null.
     */
    public static String getDisplayAddress(CarmenFeature address) {
        String displayAddress = "";
        if (address != null) {
            displayAddress = address.address();
            if (displayAddress == null || displayAddress.matches("[0-9]+")) {
                displayAddress = address.placeName();
            }
            if (displayAddress == null || displayAddress.matches("[0-9]+")) {
                displayAddress = address.text();
            }
        }

        return displayAddress;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.content)
        public TextView content;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
