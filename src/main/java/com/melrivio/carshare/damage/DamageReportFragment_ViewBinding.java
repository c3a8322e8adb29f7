/*
 * Fills a DamageReportFragment's view fields from a root view and attaches its click handlers. The
 * constructor looks up each required view by resource id, casts it to the expected widget type and
 * assigns it to the target. The add-damage button and the optional home view forward clicks to
 * methods on the target through debouncing listeners. unbind() is empty, so the fields and
 * listeners stay in place after it runs.
 */
package com.melrivio.carshare.damage;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.blueduck.app.R;
import com.melrivio.carshare.ui.EmptyRecyclerView;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class DamageReportFragment_ViewBinding implements Unbinder {
  /**
   * Keeps the add-damage button view that received the click listener; nothing here clears it,
   * because unbind() does nothing.
   */
  public View addDamageBtnView;
  /**
   * Stays null when the root view has no android.R.id.home view, because no listener is attached
   * in that case.
   */
  public View homeNavigationView;

  /**
   * Each Utils.findRequiredView call throws if its id is missing under source, and the error names
   * the field, so a layout without any of these ids fails here rather than later.
   */
  public DamageReportFragment_ViewBinding(DamageReportFragment target, View source) {
    target.toolbarNavigationBtn = Utils.castView(Utils.findRequiredView(source, R.id.toolbar_navigation_btn, "field 'toolbarNavigationBtn'"), R.id.toolbar_navigation_btn, "field 'toolbarNavigationBtn'", AppCompatImageView.class);
    target.toolbarTitleTxt = Utils.castView(Utils.findRequiredView(source, R.id.toolbar_title_txt, "field 'toolbarTitleTxt'"), R.id.toolbar_title_txt, "field 'toolbarTitleTxt'", AppCompatTextView.class);
    target.toolbarSendBtn = Utils.castView(Utils.findRequiredView(source, R.id.toolbar_send_btn, "field 'toolbarSendBtn'"), R.id.toolbar_send_btn, "field 'toolbarSendBtn'", AppCompatTextView.class);
    target.damageReportView = Utils.findRequiredView(source, R.id.damage_report_editor_view, "field 'damageReportView'");
    target.damageReportPager = Utils.castView(Utils.findRequiredView(source, R.id.damage_report_pager, "field 'damageReportPager'"), R.id.damage_report_pager, "field 'damageReportPager'", CustomViewPager.class);
    target.damageReportVehicleAreasLayout = Utils.castView(Utils.findRequiredView(source, R.id.vehicle_areas_layout, "field 'damageReportVehicleAreasLayout'"), R.id.vehicle_areas_layout, "field 'damageReportVehicleAreasLayout'", ConstraintLayout.class);
    target.carImg = Utils.castView(Utils.findRequiredView(source, R.id.car_img, "field 'carImg'"), R.id.car_img, "field 'carImg'", AppCompatImageView.class);
    target.emptyReportedListView = Utils.findRequiredView(source, R.id.damage_reported_empty_list_view, "field 'emptyReportedListView'");
    target.loadingRecyclerview = Utils.castView(Utils.findRequiredView(source, R.id.damage_report_loading_recyclerview, "field 'loadingRecyclerview'"), R.id.damage_report_loading_recyclerview, "field 'loadingRecyclerview'", ProgressBar.class);
    // This one view serves both as the addDamageBtn field and as the click target, so its
    // description names both the field and the method.
    View view = Utils.findRequiredView(source, R.id.damage_report_add_new_damage_btn, "field 'addDamageBtn' and method 'addDamageClick'");
    target.addDamageBtn = Utils.castView(view, R.id.damage_report_add_new_damage_btn, "field 'addDamageBtn'", AppCompatButton.class);
    addDamageBtnView = view;
    // Clicks go through DebouncingOnClickListener rather than straight to addDamageClick().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView) {
        // A second tap that comes too soon after the first is dropped, so addDamageClick() does
        // not run twice for a double tap.
        target.addDamageClick();
      }
    });
    target.damageListView = Utils.castView(Utils.findRequiredView(source, R.id.reported_damages_list, "field 'damageListView'"), R.id.reported_damages_list, "field 'damageListView'", EmptyRecyclerView.class);
    // Unlike the other views, this uses plain findViewById, so a layout without a home view is
    // allowed.
    view = source.findViewById(android.R.id.home);
    if (view != null) {
      homeNavigationView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView) {
          target.onToolbarClick();
        }
      });
    }
  }

  /**
   * Nothing is released: the target's fields and both click listeners are left as they are.
   */
  @Override
  public void unbind() {
  }
}
