/*
 * Binds the offline fragment's views: it looks up each required view id in the source view, casts
 * it to the expected widget type and stores it on the target fragment. The action icon has two
 * roles. It is stored as bleActionBtn and also gets a debouncing click listener that calls the
 * fragment's onActionClick. A missing id or a wrong widget type makes the lookup or cast fail, and
 * the error message names the field.
 */
package com.melrivio.carshare.offline;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.blueduck.app.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class OfflineWithBookingFragment_ViewBinding implements Unbinder {
  /**
   * Holds the action view that received the click listener, so the binding keeps a reference to it
   * after the constructor returns.
   */
  public View bleActionView;

  public OfflineWithBookingFragment_ViewBinding(OfflineWithBookingFragment target, View source) {
    target.vehicleModel = Utils.castView(Utils.findRequiredView(source, R.id.tv_ble_car_model, "field 'vehicleModel'"), R.id.tv_ble_car_model, "field 'vehicleModel'", AppCompatTextView.class);
    target.vehiclePlate = Utils.castView(Utils.findRequiredView(source, R.id.tv_ble_car_plate, "field 'vehiclePlate'"), R.id.tv_ble_car_plate, "field 'vehiclePlate'", AppCompatTextView.class);
    target.vehiclePicture = Utils.castView(Utils.findRequiredView(source, R.id.iv_ble_car, "field 'vehiclePicture'"), R.id.iv_ble_car, "field 'vehiclePicture'", AppCompatImageView.class);
    // The lookup description names both the field and the handler, so an error for a missing view
    // mentions both uses of this id.
    View view = Utils.findRequiredView(source, R.id.iv_ble_action, "field 'bleActionBtn' and method 'onActionClick'");
    target.bleActionBtn = Utils.castView(view, R.id.iv_ble_action, "field 'bleActionBtn'", AppCompatImageView.class);
    bleActionView = view;
    // The debouncing listener calls doClick and ignores further clicks that arrive right after one
    // is handled, so a quick double tap does not call onActionClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionClick();
      }
    });
    // These last three views are only stored; the fragment decides what they show.
    target.bleActionText = Utils.castView(Utils.findRequiredView(source, R.id.tv_ble_action, "field 'bleActionText'"), R.id.tv_ble_action, "field 'bleActionText'", AppCompatTextView.class);
    target.bleInfoText = Utils.castView(Utils.findRequiredView(source, R.id.tv_ble_info_message, "field 'bleInfoText'"), R.id.tv_ble_info_message, "field 'bleInfoText'", AppCompatTextView.class);
    target.bleActionProgress = Utils.castView(Utils.findRequiredView(source, R.id.pb_ble_action_progress, "field 'bleActionProgress'"), R.id.pb_ble_action_progress, "field 'bleActionProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
  }
}
