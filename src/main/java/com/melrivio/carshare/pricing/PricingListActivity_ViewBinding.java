/*
 * Finds the close button in the source view and gives it a debouncing click listener that calls
 * the activity's onCloseClick, keeping the view in closeButton.
 */
package com.melrivio.carshare.pricing;

import android.view.View;

import butterknife.Unbinder;

import com.blueduck.app.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class PricingListActivity_ViewBinding implements Unbinder {
  public View closeButton;

  public PricingListActivity_ViewBinding(final PricingListActivity target, View source) {
    View view;
    // The close button has no field binding; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.closeBtnPricingList, "method 'onCloseClick'");
    closeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
