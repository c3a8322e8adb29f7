package com.melrivio.carshare.onBoarding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.blueduck.app.R;

import app.core.BindingUtils;

public class OnBoardingItemFragment_ViewBinding implements Unbinder {
  public OnBoardingItemFragment_ViewBinding(OnBoardingItemFragment target, View source) {
    // Binds the item views; all are required, so each page layout must contain all five ids.
    target.mImage = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.image, "field 'mImage'"), R.id.image, "field 'mImage'", ImageView.class);
    target.mTitleText = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.title_text, "field 'mTitleText'"), R.id.title_text, "field 'mTitleText'", TextView.class);
    target.mText = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.text, "field 'mText'"), R.id.text, "field 'mText'", TextView.class);
    target.mUrlText = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.url_text, "field 'mUrlText'"), R.id.url_text, "field 'mUrlText'", TextView.class);
    target.mContainer = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.container, "field 'mContainer'"), R.id.container, "field 'mContainer'", ScrollView.class);
  }
}
