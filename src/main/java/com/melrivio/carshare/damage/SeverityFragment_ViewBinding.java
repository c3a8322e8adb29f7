/*
 * Connects a SeverityFragment to its layout. The two toolbar views are bound with their types
 * checked. Each of the nine severity views is then found as a required view, kept in a field and
 * given a debounced listener that passes the clicked view to onSeverityClick. Because every
 * listener forwards the view it was set on, the fragment decides the level from that view's id.
 */
package com.melrivio.carshare.damage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.blueduck.app.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class SeverityFragment_ViewBinding implements Unbinder {
  /**
   * One field per clickable severity view, in the order high, medium, low for the images, the
   * titles and the descriptions; each holds the view that received a listener.
   */
  public View highSeverityImgView;
  public View mediumSeverityImgView;
  public View lowSeverityImgView;
  public View highSeverityTitleView;
  public View mediumSeverityTitleView;
  public View lowSeverityTitleView;
  public View highSeverityDescriptionView;
  public View mediumSeverityDescriptionView;
  public View lowSeverityDescriptionView;

  public SeverityFragment_ViewBinding(final SeverityFragment target, View source) {
    // Toolbar views are required and cast to their AppCompat types; a missing or mistyped view
    // fails with a message naming the field.
    target.toolbarNavigationBtn = Utils.castView(Utils.findRequiredView(source, R.id.toolbar_navigation_btn, "field 'toolbarNavigationBtn'"), R.id.toolbar_navigation_btn, "field 'toolbarNavigationBtn'", AppCompatImageView.class);
    target.toolbarTitleTxt = Utils.castView(Utils.findRequiredView(source, R.id.toolbar_title_txt, "field 'toolbarTitleTxt'"), R.id.toolbar_title_txt, "field 'toolbarTitleTxt'", AppCompatTextView.class);
    View view;
    // The description names the method this view is required for, so a layout without this id
    // fails with a message pointing at onSeverityClick.
    view = Utils.findRequiredView(source, R.id.high_severity_img, "method 'onSeverityClick'");
    highSeverityImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passing clickedView rather than a fixed level lets one handler serve all nine views.
        target.onSeverityClick(clickedView);
      }
    });
    // Same wiring for the medium image, with its own field.
    view = Utils.findRequiredView(source, R.id.medium_severity_img, "method 'onSeverityClick'");
    mediumSeverityImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSeverityClick(clickedView);
      }
    });
    // Same wiring for the low image, which completes the three images.
    view = Utils.findRequiredView(source, R.id.low_severity_img, "method 'onSeverityClick'");
    lowSeverityImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSeverityClick(clickedView);
      }
    });
    // The three titles follow, each wired exactly like the images and forwarding its own view.
    view = Utils.findRequiredView(source, R.id.high_severity_title, "method 'onSeverityClick'");
    highSeverityTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSeverityClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.medium_severity_title, "method 'onSeverityClick'");
    mediumSeverityTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSeverityClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.low_severity_title, "method 'onSeverityClick'");
    lowSeverityTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSeverityClick(clickedView);
      }
    });
    // Then come the three descriptions, the last group of the nine, again forwarding the clicked
    // view.
    view = Utils.findRequiredView(source, R.id.high_severity_description, "method 'onSeverityClick'");
    highSeverityDescriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSeverityClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.medium_severity_description, "method 'onSeverityClick'");
    mediumSeverityDescriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSeverityClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.low_severity_description, "method 'onSeverityClick'");
    lowSeverityDescriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSeverityClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
