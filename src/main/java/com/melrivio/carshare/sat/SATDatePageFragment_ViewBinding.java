/*
 * Binds the date page's confirm button: the constructor finds the required view, casts it into the
 * target's scheduledTripConfirmDateBtn field, keeps the raw view in confirmDateButton and routes
 * debounced clicks to onConfirmClick.
 */
package com.melrivio.carshare.sat;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;

import com.blueduck.app.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class SATDatePageFragment_ViewBinding implements Unbinder {
  public View confirmDateButton;

  public SATDatePageFragment_ViewBinding(final SATDatePageFragment target, View source) {
    View view;
    // The description string goes into the exception message when the layout lacks this id or the
    // view cannot be cast.
    view = Utils.findRequiredView(source, R.id.scheduledTripConfirmDateBtn, "field 'scheduledTripConfirmDateBtn' and method 'onConfirmClick'");
    target.scheduledTripConfirmDateBtn = Utils.castView(view, R.id.scheduledTripConfirmDateBtn, "field 'scheduledTripConfirmDateBtn'", AppCompatButton.class);
    confirmDateButton = view;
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
