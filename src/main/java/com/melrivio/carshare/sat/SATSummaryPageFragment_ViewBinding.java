package com.melrivio.carshare.sat;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;

import com.blueduck.app.R;

import app.core.BindingUtils;
import app.core.DebouncedClickListener;

/**
 * Binds the summary confirm button and routes debounced clicks to onConfirmClick, so a double tap
 * does not submit twice.
 */
public class SATSummaryPageFragment_ViewBinding implements Unbinder {
  public View confirmSummaryButton;

  public SATSummaryPageFragment_ViewBinding(final SATSummaryPageFragment target, View source) {
    View view;
    // Fails at bind time if the layout lacks the confirm button.
    view = BindingUtils.findRequiredView(source, R.id.scheduledTripConfirmSummaryBtn, "field 'scheduledTripConfirmSummaryBtn' and method 'onConfirmClick'");
    target.scheduledTripConfirmSummaryBtn = BindingUtils.castView(view, R.id.scheduledTripConfirmSummaryBtn, "field 'scheduledTripConfirmSummaryBtn'", AppCompatButton.class);
    confirmSummaryButton = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onConfirmClick();
      }
    });
  }

  /**
   * Nothing to release on unbind.
   */
  public void unbind() {
  }
}
