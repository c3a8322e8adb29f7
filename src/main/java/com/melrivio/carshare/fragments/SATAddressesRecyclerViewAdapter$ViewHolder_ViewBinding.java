package com.melrivio.carshare.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.blueduck.app.R;

import app.core.cn1;

public class SATAddressesRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SATAddressesRecyclerViewAdapter$ViewHolder_ViewBinding(
      SATAddressesRecyclerViewAdapter.ViewHolder target, View source) {
    View view;
    view = cn1.b(source, R.id.content, "field 'content'");
    target.content = cn1.a(view, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
