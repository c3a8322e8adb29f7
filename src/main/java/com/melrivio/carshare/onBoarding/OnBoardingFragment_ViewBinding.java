/*
 * Binds OnBoardingFragment's five views: each required id is looked up inside the source view,
 * cast to the expected type and assigned to the matching public field on the target. A lookup
 * fails with a message naming the field if the id is missing or the view has another type. These
 * ids must therefore stay in the layout the fragment inflates.
 */
package com.melrivio.carshare.onBoarding;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.blueduck.app.R;
import com.rd.PageIndicatorView;

import butterknife.internal.Utils;

public class OnBoardingFragment_ViewBinding implements Unbinder {

  public OnBoardingFragment_ViewBinding(OnBoardingFragment target, View source) {
    target.mSkipText = Utils.castView(Utils.findRequiredView(source, R.id.skip_text, "field 'mSkipText'"), R.id.skip_text, "field 'mSkipText'", TextView.class);
    target.mLoginText = Utils.castView(Utils.findRequiredView(source, R.id.login_text, "field 'mLoginText'"), R.id.login_text, "field 'mLoginText'", TextView.class);
    target.mSignUpText = Utils.castView(Utils.findRequiredView(source, R.id.sign_up_text, "field 'mSignUpText'"), R.id.sign_up_text, "field 'mSignUpText'", TextView.class);
    target.mPager = Utils.castView(Utils.findRequiredView(source, R.id.pager, "field 'mPager'"), R.id.pager, "field 'mPager'", ViewPager.class);
    // The cast checks against the page indicator library's own view class, so a plain view with
    // this id would fail here.
    target.mPageIndicator = Utils.castView(Utils.findRequiredView(source, R.id.page_indicator, "field 'mPageIndicator'"), R.id.page_indicator, "field 'mPageIndicator'", PageIndicatorView.class);
  }

  @Override
  public void unbind() {
  }
}
