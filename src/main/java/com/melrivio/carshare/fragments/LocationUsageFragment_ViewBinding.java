/*
 * Binds a LocationUsageFragment's views. The constructor looks up each required id in the given
 * view, casts title and description to TextView, and writes them into the fragment's fields;
 * findRequiredView fails if an id is absent.
 */
package com.melrivio.carshare.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.blueduck.app.R;

import butterknife.internal.Utils;

public class LocationUsageFragment_ViewBinding implements Unbinder {
    public LocationUsageFragment target;

    public LocationUsageFragment_ViewBinding(LocationUsageFragment fragment, View view) {
        this.target = fragment;
        fragment.title = Utils.castView(Utils.findRequiredView(view, R.id.loc_usage_title, "field 'title'"),
                R.id.loc_usage_title, "field 'title'", TextView.class);
        fragment.description = Utils.castView(Utils.findRequiredView(view, R.id.loc_usage_description, "field 'description'"),
                R.id.loc_usage_description, "field 'description'", TextView.class);
        fragment.dismiss_btn = Utils.findRequiredView(view, R.id.loc_usage_dismiss_btn, "field 'dismiss_btn'");
    }

    /**
     * Leaves the fragment's bound fields as they are; unbinding clears nothing.
     */
    @Override
    public void unbind() {
    }
}
