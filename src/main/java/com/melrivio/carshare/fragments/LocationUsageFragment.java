/*
 * Declares a layout fragment whose title, description and dismiss views are bound by id through
 * annotations, plus a public field of an empty Listener type.
 */
package com.melrivio.carshare.fragments;

import android.view.View;
import android.widget.TextView;

import com.blueduck.app.R;
import butterknife.BindView;

import app.core.BaseLayoutFragment;

public class LocationUsageFragment extends BaseLayoutFragment {

    public interface Listener {}

    @BindView(R.id.loc_usage_title)
    public TextView title;

    @BindView(R.id.loc_usage_description)
    public TextView description;

    @BindView(R.id.loc_usage_dismiss_btn)
    public View dismiss_btn;

    // Listeners
    public Listener listener;

}
