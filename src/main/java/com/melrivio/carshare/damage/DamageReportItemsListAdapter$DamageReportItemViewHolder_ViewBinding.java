/*
 * Looks up the seven views of one damage-report row under the row's root view and stores them in
 * the row's view holder. Five of them are cast to concrete widget types, while removeBtn and
 * downloadProgress stay plain View. unbind() does nothing.
 */
package com.melrivio.carshare.damage;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.blueduck.app.R;
import com.chauthai.swipereveallayout.SwipeRevealLayout;

import butterknife.internal.Utils;

public class DamageReportItemsListAdapter$DamageReportItemViewHolder_ViewBinding implements Unbinder {

  /**
   * Each lookup throws, naming the field, if the row layout lacks that id, so every holder is
   * fully populated once construction finishes.
   */
  public DamageReportItemsListAdapter$DamageReportItemViewHolder_ViewBinding(DamageReportItemsListAdapter.DamageReportItemViewHolder target, View source) {
    target.rowCustomLayout = Utils.castView(Utils.findRequiredView(source, R.id.row_custom_layout, "field 'rowCustomLayout'"), R.id.row_custom_layout, "field 'rowCustomLayout'", RelativeLayout.class);
    target.rowCustomSeverity = Utils.castView(Utils.findRequiredView(source, R.id.row_custom_severity, "field 'rowCustomSeverity'"), R.id.row_custom_severity, "field 'rowCustomSeverity'", AppCompatTextView.class);
    target.rowCustomPhoto = Utils.castView(Utils.findRequiredView(source, R.id.row_custom_photo, "field 'rowCustomPhoto'"), R.id.row_custom_photo, "field 'rowCustomPhoto'", AppCompatImageView.class);
    target.placeholder = Utils.castView(Utils.findRequiredView(source, R.id.placeholder_row_custom_photo, "field 'placeholder'"), R.id.placeholder_row_custom_photo, "field 'placeholder'", AppCompatImageView.class);
    // No cast is made, so any view type with this id can act as the remove control.
    target.removeBtn = Utils.findRequiredView(source, R.id.damage_report_remove_btn, "field 'removeBtn'");
    target.swipeRevealLayout = Utils.castView(Utils.findRequiredView(source, R.id.swipe_reveal_layout, "field 'swipeRevealLayout'"), R.id.swipe_reveal_layout, "field 'swipeRevealLayout'", SwipeRevealLayout.class);
    target.downloadProgress = Utils.findRequiredView(source, R.id.picture_download_spinner, "field 'downloadProgress'");
  }

  /**
   * Fields are left assigned; releasing them would leave the holder with null views.
   */
  @Override
  public void unbind() {
  }
}
