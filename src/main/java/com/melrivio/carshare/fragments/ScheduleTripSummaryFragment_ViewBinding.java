/*
 * Fills the five summary text fields of ScheduleTripSummaryFragment from its inflated layout when
 * ButterKnife.bind runs. Each view is found by id and cast to AppCompatTextView, and a missing id
 * or wrong view type throws at bind time, naming the field.
 */
package com.melrivio.carshare.fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.blueduck.app.R;

import butterknife.internal.Utils;

public class ScheduleTripSummaryFragment_ViewBinding implements Unbinder {
  public ScheduleTripSummaryFragment_ViewBinding(ScheduleTripSummaryFragment target, View source) {
    View view;
    // Each lookup sets only its own field and the local view is reused for the next, so the order
    // of these pairs has no effect.
    view = Utils.findRequiredView(source, R.id.scheduleDateTxt, "field 'scheduleDateTxt'");
    target.scheduleDateTxt = Utils.castView(view, R.id.scheduleDateTxt, "field 'scheduleDateTxt'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.scheduleLocationTxt, "field 'scheduleLocationTxt'");
    target.scheduleLocationTxt = Utils.castView(view, R.id.scheduleLocationTxt, "field 'scheduleLocationTxt'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.scheduleFeeTxt, "field 'scheduleFeeTxt'");
    target.scheduleFeeTxt = Utils.castView(view, R.id.scheduleFeeTxt, "field 'scheduleFeeTxt'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.scheduleEarlyCancellationFeeTxt, "field 'scheduleEarlyCancellationFeeTxt'");
    target.scheduleEarlyCancellationFeeTxt = Utils.castView(view, R.id.scheduleEarlyCancellationFeeTxt, "field 'scheduleEarlyCancellationFeeTxt'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.scheduleLateCancellationFeeTxt, "field 'scheduleLateCancellationFeeTxt'");
    target.scheduleLateCancellationFeeTxt = Utils.castView(view, R.id.scheduleLateCancellationFeeTxt, "field 'scheduleLateCancellationFeeTxt'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
  }
}
