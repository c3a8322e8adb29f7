package com.melrivio.carshare.sat;

import android.view.View;

import butterknife.Unbinder;

import com.blueduck.app.R;

import app.core.BindingUtils;
import app.core.DebouncedClickListener;

/**
 * Wires the exit button to SATActivity.onExitClick through a debounced listener so rapid taps do
 * not call finish repeatedly.
 */
public class SATActivity_ViewBinding implements Unbinder {
  public View exitButton;

  public SATActivity_ViewBinding(final SATActivity target, View source) {
    // Fails at bind time if the layout lacks the exit button.
    exitButton = BindingUtils.findRequiredView(source, R.id.scheduled_trip_exit_btn, "method 'onExitClick'");
    exitButton.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onExitClick();
      }
    });
  }

  /**
   * Nothing to release; the listener is left on the view.
   */
  public void unbind() {
  }
}
