/*
 * Fills every view field of SATFragment from the inflated layout and wires its two buttons. Each
 * lookup fails with the quoted field description if the id is missing or the view has the wrong
 * type. The cancel and schedule buttons also get debouncing listeners that pass the clicked view
 * to onScheduleCancelClick and onScheduleTripClick.
 */
package com.melrivio.carshare.sat;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.blueduck.app.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class SATFragment_ViewBinding implements Unbinder {
  /**
   * Raw button views, the same objects as the fragment's typed button fields.
   */
  public View cancelButton;
  public View scheduleTripButton;

  public SATFragment_ViewBinding(final SATFragment target, View source) {
    // The local view is reused: it holds the cancel button, then the schedule button, and each is
    // stored in its own field before being overwritten.
    View view;
    target.upcomingLimitationLbl = Utils.castView(Utils.findRequiredView(source, R.id.upcomingLimitation, "field 'upcomingLimitationLbl'"), R.id.upcomingLimitation, "field 'upcomingLimitationLbl'", AppCompatTextView.class);
    target.noResultLbl = Utils.castView(Utils.findRequiredView(source, R.id.EmptyScheduleList, "field 'noResultLbl'"), R.id.EmptyScheduleList, "field 'noResultLbl'", AppCompatTextView.class);
    target.scheduleNoticeLbl = Utils.castView(Utils.findRequiredView(source, R.id.scheduleNoticeTxt, "field 'scheduleNoticeLbl'"), R.id.scheduleNoticeTxt, "field 'scheduleNoticeLbl'", AppCompatTextView.class);
    target.scheduleDateLbl = Utils.castView(Utils.findRequiredView(source, R.id.scheduleDateTxt, "field 'scheduleDateLbl'"), R.id.scheduleDateTxt, "field 'scheduleDateLbl'", AppCompatTextView.class);
    target.scheduleLocationLbl = Utils.castView(Utils.findRequiredView(source, R.id.scheduleLocationTxt, "field 'scheduleLocationLbl'"), R.id.scheduleLocationTxt, "field 'scheduleLocationLbl'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.scheduledTripCancelBtn, "field 'scheduledTripCancelBtn' and method 'onScheduleCancelClick'");
    target.scheduledTripCancelBtn = Utils.castView(view, R.id.scheduledTripCancelBtn, "field 'scheduledTripCancelBtn'", Button.class);
    cancelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onScheduleCancelClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.scheduleATripBtn, "field 'scheduleATripBtn' and method 'onScheduleTripClick'");
    target.scheduleATripBtn = Utils.castView(view, R.id.scheduleATripBtn, "field 'scheduleATripBtn'", Button.class);
    scheduleTripButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onScheduleTripClick(view);
      }
    });
    // No cast is needed here because the fragment declares scheduleDetailsLayout as a plain View.
    target.scheduleDetailsLayout = Utils.findRequiredView(source, R.id.scheduleDetailsLayout, "field 'scheduleDetailsLayout'");
  }

  public void unbind() {
  }
}
