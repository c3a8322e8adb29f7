/*
 * Click handler bound to one row: when tapped, it emits the address stored at its fixed position
 * in the adapter's list through the adapter's address holder.
 */
package com.melrivio.carshare.fragments;

import android.view.View;

public  class AddressClickListener implements View.OnClickListener {
    public final SATAddressesRecyclerViewAdapter adapter;
    public final int position;

    public AddressClickListener(SATAddressesRecyclerViewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.addressHolder.onNext(adapter.addresses.get(position));
    }
}
