package com.melrivio.carshare.pricing;

import android.view.View;

import butterknife.Unbinder;

import com.blueduck.app.R;

import app.core.BindingUtils;
import app.core.DebouncedClickListener;

public class PricingListActivity_ViewBinding implements Unbinder {
  public View closeButton;

  public PricingListActivity_ViewBinding(final PricingListActivity target, View source) {
    View view;
    // The close button is only a click target, with no field on the activity.
    view = BindingUtils.findRequiredView(source, R.id.closeBtnPricingList, "method 'onCloseClick'");
    closeButton = view;
    // Debounced so a double tap does not call finish twice.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
  }
}
