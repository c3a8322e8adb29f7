package com.melrivio.carshare.damage;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.blueduck.app.R;

import app.core.BindingUtils;
import app.core.DebouncedClickListener;

import studio.carbonylgroup.textfieldboxes.ExtendedEditText;

/**
 * Binds PictureFragment's views and routes clicks from two views to the fragment's handlers.
 */
public class PictureFragment_ViewBinding implements Unbinder {
  public View doneButtonView;
  public View takePictureButtonView;

  public PictureFragment_ViewBinding(final PictureFragment target, View source) {
    target.toolbarNavigationBtn = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.toolbar_navigation_btn, "field 'toolbarNavigationBtn'"), R.id.toolbar_navigation_btn, "field 'toolbarNavigationBtn'", AppCompatImageView.class);
    target.toolbarTitleTxt = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.toolbar_title_txt, "field 'toolbarTitleTxt'"), R.id.toolbar_title_txt, "field 'toolbarTitleTxt'", AppCompatTextView.class);
    target.rowCustomSeverity = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.row_custom_severity, "field 'rowCustomSeverity'"), R.id.row_custom_severity, "field 'rowCustomSeverity'", AppCompatTextView.class);
    target.damagePicture = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.damage_report_picture, "field 'damagePicture'"), R.id.damage_report_picture, "field 'damagePicture'", ImageView.class);
    // findRequiredView is used for every field, so each id must exist in
    // damage_report_after_picture.
    target.progressView = BindingUtils.findRequiredView(source, R.id.start_progress_picture, "field 'progressView'");
    target.pictureIcon = BindingUtils.findRequiredView(source, R.id.take_picture_icon, "field 'pictureIcon'");
    View view;
    view = BindingUtils.findRequiredView(source, R.id.report_done_button, "field 'doneBtn' and method 'onDoneClick'");
    target.doneBtn = view;
    doneButtonView = view;
    // Done clicks are debounced, so rapid repeat taps do not call onDoneClick more than once.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onDoneClick();
      }
    });
    target.comment = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.report_comment_edit, "field 'comment'"), R.id.report_comment_edit, "field 'comment'", ExtendedEditText.class);
    // takePictureBtn is bound to thumbnail_layout, so tapping the thumbnail area starts the camera
    // flow.
    view = BindingUtils.findRequiredView(source, R.id.thumbnail_layout, "field 'takePictureBtn' and method 'onTakePictureClick'");
    target.takePictureBtn = view;
    takePictureButtonView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onTakePictureClick();
      }
    });
  }

  /**
   * Nothing is released, and the bound views stay referenced by the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
