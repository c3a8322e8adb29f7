/*
 * Connects the activity's exit button to onExitClick: the constructor looks up the required view
 * in the given source and attaches a debouncing click listener that calls back into the target
 * activity.
 */
package com.melrivio.carshare.sat;

import android.view.View;

import butterknife.Unbinder;

import com.blueduck.app.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class SATActivity_ViewBinding implements Unbinder {
  public View exitButton;

  public SATActivity_ViewBinding(final SATActivity target, View source) {
    exitButton = Utils.findRequiredView(source, R.id.scheduled_trip_exit_btn, "method 'onExitClick'");
    exitButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onExitClick();
      }
    });
  }

  public void unbind() {
  }
}
