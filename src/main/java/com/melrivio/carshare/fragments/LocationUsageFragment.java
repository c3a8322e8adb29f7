package com.melrivio.carshare.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import app.core.BaseLayoutFragment;

public class LocationUsageFragment extends BaseLayoutFragment {

    public interface Listener {}

    @BindView
    public TextView title;

    @BindView
    public TextView description;

    @BindView
    public View dismiss_btn;

    // Listeners
    public Listener listener;

}
