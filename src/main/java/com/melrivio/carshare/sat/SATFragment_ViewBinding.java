package com.melrivio.carshare.sat;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.blueduck.app.R;

import app.core.BindingUtils;
import app.core.DebouncedClickListener;

/**
 * Binds the labels and layout of SATFragment and routes debounced button clicks to their handlers.
 */
public class SATFragment_ViewBinding implements Unbinder {
  public View cancelButton;
  public View scheduleTripButton;

  public SATFragment_ViewBinding(final SATFragment target, View source) {
    View view;
    // Each lookup fails at bind time if the view is missing or of the wrong type, rather than
    // later with a null.
    target.upcomingLimitationLbl = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.upcomingLimitation, "field 'upcomingLimitationLbl'"), R.id.upcomingLimitation, "field 'upcomingLimitationLbl'", AppCompatTextView.class);
    target.noResultLbl = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.EmptyScheduleList, "field 'noResultLbl'"), R.id.EmptyScheduleList, "field 'noResultLbl'", AppCompatTextView.class);
    target.scheduleNoticeLbl = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.scheduleNoticeTxt, "field 'scheduleNoticeLbl'"), R.id.scheduleNoticeTxt, "field 'scheduleNoticeLbl'", AppCompatTextView.class);
    target.scheduleDateLbl = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.scheduleDateTxt, "field 'scheduleDateLbl'"), R.id.scheduleDateTxt, "field 'scheduleDateLbl'", AppCompatTextView.class);
    target.scheduleLocationLbl = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.scheduleLocationTxt, "field 'scheduleLocationLbl'"), R.id.scheduleLocationTxt, "field 'scheduleLocationLbl'", AppCompatTextView.class);
    view = BindingUtils.findRequiredView(source, R.id.scheduledTripCancelBtn, "field 'scheduledTripCancelBtn' and method 'onScheduleCancelClick'");
    target.scheduledTripCancelBtn = BindingUtils.castView(view, R.id.scheduledTripCancelBtn, "field 'scheduledTripCancelBtn'", Button.class);
    // The raw views are kept so listeners stay reachable from the binding.
    cancelButton = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onScheduleCancelClick(view);
      }
    });
    view = BindingUtils.findRequiredView(source, R.id.scheduleATripBtn, "field 'scheduleATripBtn' and method 'onScheduleTripClick'");
    target.scheduleATripBtn = BindingUtils.castView(view, R.id.scheduleATripBtn, "field 'scheduleATripBtn'", Button.class);
    scheduleTripButton = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onScheduleTripClick(view);
      }
    });
    // Bound as a plain View since only its visibility is toggled.
    target.scheduleDetailsLayout = BindingUtils.findRequiredView(source, R.id.scheduleDetailsLayout, "field 'scheduleDetailsLayout'");
  }

  /**
   * Nothing released on unbind; fragment fields keep their view references.
   */
  public void unbind() {
  }
}
