/*
 * Binds the summary page's confirm button: the required view is found and cast into
 * scheduledTripConfirmSummaryBtn, the raw view is kept in confirmSummaryButton, and debounced
 * clicks call onConfirmClick.
 */
package com.melrivio.carshare.sat;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;

import com.blueduck.app.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class SATSummaryPageFragment_ViewBinding implements Unbinder {
  public View confirmSummaryButton;

  public SATSummaryPageFragment_ViewBinding(final SATSummaryPageFragment target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.scheduledTripConfirmSummaryBtn, "field 'scheduledTripConfirmSummaryBtn' and method 'onConfirmClick'");
    target.scheduledTripConfirmSummaryBtn = Utils.castView(view, R.id.scheduledTripConfirmSummaryBtn, "field 'scheduledTripConfirmSummaryBtn'", AppCompatButton.class);
    confirmSummaryButton = view;
    // The debouncing listener drops a second tap that arrives in the same burst, so a double tap
    // does not confirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onConfirmClick();
      }
    });
  }

  public void unbind() {
  }
}
