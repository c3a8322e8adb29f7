package com.melrivio.carshare.fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.blueduck.app.R;

import app.core.cn1;

public class ScheduleTripSummaryFragment_ViewBinding implements Unbinder {
  public ScheduleTripSummaryFragment_ViewBinding(ScheduleTripSummaryFragment target, View source) {
    View view;
    view = cn1.b(source, R.id.scheduleDateTxt, "field 'scheduleDateTxt'");
    target.scheduleDateTxt = cn1.a(view, R.id.scheduleDateTxt, "field 'scheduleDateTxt'", AppCompatTextView.class);
    view = cn1.b(source, R.id.scheduleLocationTxt, "field 'scheduleLocationTxt'");
    target.scheduleLocationTxt = cn1.a(view, R.id.scheduleLocationTxt, "field 'scheduleLocationTxt'", AppCompatTextView.class);
    view = cn1.b(source, R.id.scheduleFeeTxt, "field 'scheduleFeeTxt'");
    target.scheduleFeeTxt = cn1.a(view, R.id.scheduleFeeTxt, "field 'scheduleFeeTxt'", AppCompatTextView.class);
    view = cn1.b(source, R.id.scheduleEarlyCancellationFeeTxt, "field 'scheduleEarlyCancellationFeeTxt'");
    target.scheduleEarlyCancellationFeeTxt = cn1.a(view, R.id.scheduleEarlyCancellationFeeTxt, "field 'scheduleEarlyCancellationFeeTxt'", AppCompatTextView.class);
    view = cn1.b(source, R.id.scheduleLateCancellationFeeTxt, "field 'scheduleLateCancellationFeeTxt'");
    target.scheduleLateCancellationFeeTxt = cn1.a(view, R.id.scheduleLateCancellationFeeTxt, "field 'scheduleLateCancellationFeeTxt'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
  }
}
