/*
 * Shows onboarding as a full-screen dialog that cannot be cancelled, holding a swipeable pager, a
 * page indicator, and login, sign-up and skip actions. onCreateView removes the title bar,
 * inflates and binds the layout, attaches the pager adapter and takes the indicator's page count
 * from the build configuration. A page-change listener keeps the indicator's selection in step
 * with the pager. onViewCreated then sets the white background, the key listener and the cancel
 * rules. onStart sets the window to full size again each time the fragment starts. Each of the
 * three text actions gets a listener that holds this fragment.
 */
package com.melrivio.carshare.onBoarding;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blueduck.app.R;
import com.rd.PageIndicatorView;
import com.melrivio.carshare.config.BuildConfigurationUtils;

import androidx.fragment.app.DialogFragment;
import app.core.DialogKeyListener;
import app.core.IdentifierClickListener;
import app.core.LocalCampaignClickListener;
import app.core.OnBoardingPagerAdapter;
import app.core.UserDataClickListener;

public class OnBoardingFragment extends DialogFragment {
    @BindView(R.id.skip_text)
    public TextView mSkipText;
    @BindView(R.id.login_text)
    public TextView mLoginText;
    @BindView(R.id.sign_up_text)
    public TextView mSignUpText;
    @BindView(R.id.pager)
    public ViewPager mPager;
    @BindView(R.id.page_indicator)
    public PageIndicatorView mPageIndicator;
    public static final int INITIAL_PAGE;
    public OnBoardingListener listener;

    static {
        INITIAL_PAGE = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A title feature request must come before the window content is set up to take effect
        // (the dialog gets this view as its content before onViewCreated).
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // When container is non-null, View.inflate attaches the layout to it and returns the
        // container rather than the inflated child. ButterKnife then searches whichever view is
        // returned for the bound ids.
        View v = View.inflate(getActivity(), R.layout.activity_on_boarding, container);
        ButterKnife.bind(this, v);
        mPager.setAdapter(new OnBoardingPagerAdapter(getChildFragmentManager()));
        // The indicator's dot count comes from configuration and is set apart from the adapter's
        // page count, so the two values must agree for the dots to match the pages.
        mPageIndicator.setCount(
                BuildConfigurationUtils
                        .getConfiguration()
                        .getFeatures()
                        .getOnboarding()
                        .getNumberOfPages()
        );

        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // position is the zero-based index of the page just selected, and it is passed
                // straight through to highlight the matching dot.
                mPageIndicator.setSelection(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Each listener gets this fragment so the click can act on the dialog that owns it.
        mLoginText.setOnClickListener(new IdentifierClickListener(this));
        mSignUpText.setOnClickListener(new UserDataClickListener(this));
        mSkipText.setOnClickListener(new LocalCampaignClickListener(this));
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog returns null when the fragment is not shown as a dialog, so the window is only
        // resized when a dialog exists.
        if (dialog != null) {
            // Get the Window of the DialogFragment and set its height and width programmatically
            // so the Dialog gets full screen.
            Window window = dialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        // Sets the window's background to white.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Key events go to DialogKeyListener first. Because the dialog is not cancelable, back
        // does not dismiss it on its own.
        dialog.setOnKeyListener(new DialogKeyListener(this));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // The fragment-level flag is set as well as the dialog's, because DialogFragment copies
        // its own cancelable flag onto the dialog when it is shown.
        setCancelable(false);
        // Same full-screen layout as onStart, applied as soon as the view exists.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public interface OnBoardingListener {
    }
}
