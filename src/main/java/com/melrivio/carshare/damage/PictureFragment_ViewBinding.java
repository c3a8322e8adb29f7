/*
 * Connects a PictureFragment to its inflated layout. Each view field is looked up by id as a
 * required view and, where a type is given, cast to that type. The done button and the thumbnail
 * layout also get debounced click listeners that call onDoneClick and onTakePictureClick.
 */
package com.melrivio.carshare.damage;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.blueduck.app.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import studio.carbonylgroup.textfieldboxes.ExtendedEditText;

public class PictureFragment_ViewBinding implements Unbinder {
  /**
   * Keep the two clickable views in addition to the fragment's own fields.
   */
  public View doneButtonView;
  public View takePictureButtonView;

  public PictureFragment_ViewBinding(final PictureFragment target, View source) {
    // The description string names the field, so a missing or mistyped view produces an error that
    // points at it.
    target.toolbarNavigationBtn = Utils.castView(Utils.findRequiredView(source, R.id.toolbar_navigation_btn, "field 'toolbarNavigationBtn'"), R.id.toolbar_navigation_btn, "field 'toolbarNavigationBtn'", AppCompatImageView.class);
    target.toolbarTitleTxt = Utils.castView(Utils.findRequiredView(source, R.id.toolbar_title_txt, "field 'toolbarTitleTxt'"), R.id.toolbar_title_txt, "field 'toolbarTitleTxt'", AppCompatTextView.class);
    target.rowCustomSeverity = Utils.castView(Utils.findRequiredView(source, R.id.row_custom_severity, "field 'rowCustomSeverity'"), R.id.row_custom_severity, "field 'rowCustomSeverity'", AppCompatTextView.class);
    target.damagePicture = Utils.castView(Utils.findRequiredView(source, R.id.damage_report_picture, "field 'damagePicture'"), R.id.damage_report_picture, "field 'damagePicture'", ImageView.class);
    target.progressView = Utils.findRequiredView(source, R.id.start_progress_picture, "field 'progressView'");
    target.pictureIcon = Utils.findRequiredView(source, R.id.take_picture_icon, "field 'pictureIcon'");
    View view;
    view = Utils.findRequiredView(source, R.id.report_done_button, "field 'doneBtn' and method 'onDoneClick'");
    target.doneBtn = view;
    doneButtonView = view;
    // The debouncing listener filters a click that comes right after a handled one, guarding
    // onDoneClick against sending twice on a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDoneClick();
      }
    });
    target.comment = Utils.castView(Utils.findRequiredView(source, R.id.report_comment_edit, "field 'comment'"), R.id.report_comment_edit, "field 'comment'", ExtendedEditText.class);
    // Same pattern for the thumbnail layout, which onTakePictureClick disables while the camera
    // starts.
    view = Utils.findRequiredView(source, R.id.thumbnail_layout, "field 'takePictureBtn' and method 'onTakePictureClick'");
    target.takePictureBtn = view;
    takePictureButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTakePictureClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
