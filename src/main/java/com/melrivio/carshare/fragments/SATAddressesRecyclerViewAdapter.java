package com.melrivio.carshare.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blueduck.app.R;
import com.mapbox.api.geocoding.v5.models.f;

import java.util.ArrayList;
import java.util.List;

import app.core.ValueHolder;

/**
 * {@link RecyclerView.Adapter} that can display a {@link f}.
 */
public class SATAddressesRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ValueHolder<f> addressHolder = new ValueHolder<>();
    public List<f> addresses = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_sat_addresses, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).content.setText(getDisplayAddress(addresses.get(position)));

        holder.itemView.setOnClickListener(new AddressClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    public static String getDisplayAddress(f address) {
        String displayAddress = "";
        if (address != null) {
            displayAddress = address.a();
            if (displayAddress == null || displayAddress.matches("[0-9]+")) {
                displayAddress = address.i();
            }
            if (displayAddress == null || displayAddress.matches("[0-9]+")) {
                displayAddress = address.n();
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
