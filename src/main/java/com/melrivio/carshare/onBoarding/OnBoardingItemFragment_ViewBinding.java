/*
 * Binds OnBoardingItemFragment's image, three text views and scroll container. Each required id is
 * looked up in the source view, cast to the expected type and assigned to the target's public
 * field. A missing id or wrong view type fails with a message naming the field.
 */
package com.melrivio.carshare.onBoarding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.blueduck.app.R;

import butterknife.internal.Utils;

public class OnBoardingItemFragment_ViewBinding implements Unbinder {

  public OnBoardingItemFragment_ViewBinding(OnBoardingItemFragment target, View source) {
    target.mImage = Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'mImage'"), R.id.image, "field 'mImage'", ImageView.class);
    target.mTitleText = Utils.castView(Utils.findRequiredView(source, R.id.title_text, "field 'mTitleText'"), R.id.title_text, "field 'mTitleText'", TextView.class);
    target.mText = Utils.castView(Utils.findRequiredView(source, R.id.text, "field 'mText'"), R.id.text, "field 'mText'", TextView.class);
    target.mUrlText = Utils.castView(Utils.findRequiredView(source, R.id.url_text, "field 'mUrlText'"), R.id.url_text, "field 'mUrlText'", TextView.class);
    // The container must be a ScrollView, because the fragment posts its scroll runnable to it.
    target.mContainer = Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'mContainer'"), R.id.container, "field 'mContainer'", ScrollView.class);
  }

  @Override
  public void unbind() {
  }
}
