/*
 * Fills the single content field of a SATAddressesRecyclerViewAdapter.ViewHolder from its row view
 * when ButterKnife.bind runs, throwing at bind time if the view is missing or not a TextView.
 */
package com.melrivio.carshare.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.blueduck.app.R;

import butterknife.internal.Utils;

public class SATAddressesRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SATAddressesRecyclerViewAdapter$ViewHolder_ViewBinding(
      SATAddressesRecyclerViewAdapter.ViewHolder target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.content, "field 'content'");
    target.content = Utils.castView(view, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
