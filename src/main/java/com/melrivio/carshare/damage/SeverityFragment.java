/*
 * Lets the user pick the severity of the current damage item. A tap on any of nine views, an
 * image, title and description for each of low, medium and high, sets the matching SeverityEnum on
 * report.reportItem, sends an analytics event and moves to the next step. Taps do nothing while
 * noDamage is set.
 */
package com.melrivio.carshare.damage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blueduck.app.R;
import com.melrivio.carshare.sdk.reporting.model.vlg.VlgReportItem;

import app.core.AnalyticsTracker;
import app.core.DamageReportBaseFragment;
import app.core.Diagnostics;
import app.core.ToolbarNavigationListener;

public class SeverityFragment extends DamageReportBaseFragment {
    @BindView(R.id.toolbar_navigation_btn)
    public AppCompatImageView toolbarNavigationBtn;
    @BindView(R.id.toolbar_title_txt)
    public AppCompatTextView toolbarTitleTxt;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View screen = inflater.inflate(R.layout.damage_report_severity, container, false);
        ButterKnife.bind(this, screen);

        toolbarNavigationBtn.setImageResource(2131230941);
        // Clicks on the navigation button go through ToolbarNavigationListener with this fragment.
        toolbarNavigationBtn.setOnClickListener(new ToolbarNavigationListener(this));
        toolbarTitleTxt.setText(R.string.Report_severity_title);

        return screen;
    }

    /**
     * All nine views share this one handler, and the level is decided from the clicked view's id.
     */
    @OnClick({R.id.high_severity_img, R.id.medium_severity_img, R.id.low_severity_img, R.id.high_severity_title, R.id.medium_severity_title, R.id.low_severity_title, R.id.high_severity_description, R.id.medium_severity_description, R.id.low_severity_description})
    public void onSeverityClick(View view) {
        // With noDamage set, no severity is stored and the step does not advance.
        if (noDamage) return;

        switch (view.getId()) {
            case R.id.low_severity_img:
            case R.id.medium_severity_img:
            case R.id.high_severity_img:
            case R.id.low_severity_title:
            case R.id.medium_severity_title:
            case R.id.high_severity_title:
            case R.id.low_severity_description:
            case R.id.medium_severity_description:
            case R.id.high_severity_description:
                int pmd = view.getId();
                // For example, a tap on medium_severity_title matches none of the low ids, then
                // matches the medium group, so MEDIUM is stored.
                if(pmd==R.id.low_severity_img||pmd==R.id.low_severity_title||pmd==R.id.low_severity_description) {
                    AnalyticsTracker.trackEvent("damage_report", "dr_severity_low_clicked", null);
                    report.reportItem.setSeverity(VlgReportItem.SeverityEnum.LIGHT);
                } else if(pmd==R.id.medium_severity_img||pmd==R.id.medium_severity_title||pmd==R.id.medium_severity_description) {
                    AnalyticsTracker.trackEvent("damage_report", "dr_severity_medium_clicked", null);
                    report.reportItem.setSeverity(VlgReportItem.SeverityEnum.MEDIUM);
                } else if(pmd==R.id.high_severity_img||pmd==R.id.high_severity_title||pmd==R.id.high_severity_description) {
                    AnalyticsTracker.trackEvent("damage_report", "dr_severity_high_clicked", null);
                    report.reportItem.setSeverity(VlgReportItem.SeverityEnum.HIGH);
                }
                // Runs for every bound id, after the severity has been stored.
                goToNextStep();
                break;
            default:
                Diagnostics.Tree[] trees = Diagnostics.trees;
                break;
        }
    }
}
