/*
 * Binds the vehicles list and the toolbar back button from an inflated layout onto the fragment,
 * and routes back-button clicks to its onBackPressed through a debounced listener.
 */
package com.melrivio.carshare.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.blueduck.app.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public final class VehiclesFragment_ViewBinding implements Unbinder {
  public View backView;

  public VehiclesFragment_ViewBinding(final VehiclesFragment target, View source) {
    // findRequiredView throws if the layout lacks the view, naming the field in its message.
    target.vehiclesListView = Utils.castView(Utils.findRequiredView(source, R.id.vehicles_list, "field 'vehiclesListView'"), R.id.vehicles_list, "field 'vehiclesListView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.vehicles_toolbar_navigation_btn, "method 'onBackPressed'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
  }

  /**
   * Does nothing, so the target fields and the click listener stay set.
   */
  @Override
  public void unbind() {
  }
}
