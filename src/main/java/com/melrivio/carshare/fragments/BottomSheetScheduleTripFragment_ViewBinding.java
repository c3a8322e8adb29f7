/*
 * Binds the schedule-trip bottom sheet's views to fields on the fragment, after the parent binding
 * has run through super. It also routes clicks on two of those views to fragment methods. Each
 * lookup goes through ButterKnife's Utils.findRequiredView, which throws if the id is absent from
 * the inflated tree. Utils.castView then checks the view's type, and the quoted description names
 * the field in either error. The two clickable views are kept in closeView and scheduleTextView,
 * next to the target fragment.
 */
package com.melrivio.carshare.fragments;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.blueduck.app.R;
import com.melrivio.carshare.damage.CustomViewPager;
import com.melrivio.carshare.ui.EmptyRecyclerView;
import com.melrivio.carshare.util.SATAutoCompleteTextView;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Built once per inflated view and paired with the fragment passed in; the fragment's bound fields
 * are valid only after this constructor returns.
 */
public final class BottomSheetScheduleTripFragment_ViewBinding extends BottomSheetFragment_ViewBinding {
    public BottomSheetScheduleTripFragment target;
    /**
     * Same view object as fragment.close, held here so the binding keeps its own reference to the
     * view carrying the close listener.
     */
    public View closeView;
    /**
     * Same view object as fragment.scheduleText, held for the same reason as closeView.
     */
    public View scheduleTextView;


    public BottomSheetScheduleTripFragment_ViewBinding(final BottomSheetScheduleTripFragment fragment, View view) {
        // The base binding runs first, so any views it binds exist before this class binds the
        // schedule-trip ones.
        super(fragment, view);
        this.target = fragment;

        fragment.title = Utils.castView(Utils.findRequiredView(view, R.id.SAT_bottom_sheet_title, "field 'title'"), R.id.SAT_bottom_sheet_title, "field 'title'", AppCompatTextView.class);
        // One lookup serves both the field and the click handler, which is why the description
        // names both; a missing id fails here before any field is set.
        View clickOnCloseView = Utils.findRequiredView(view, R.id.bottom_sheet_SAT_close, "field 'close' and method 'clickOnClose'");
        fragment.close = Utils.castView(clickOnCloseView, R.id.bottom_sheet_SAT_close, "field 'close'", AppCompatImageView.class);
        closeView = clickOnCloseView;
        // ButterKnife's debouncing listener turns a quick double tap into a single call of
        // clickOnClose.
        clickOnCloseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.clickOnClose();
            }
        });
        fragment.originLayout = Utils.castView(Utils.findRequiredView(view, R.id.SAT_bottom_sheet_origin_layout, "field 'originLayout'"), R.id.SAT_bottom_sheet_origin_layout, "field 'originLayout'", RelativeLayout.class);
        // The origin field is cast to the SATAutoCompleteTextView subclass, while the destination
        // below only needs AutoCompleteTextView; a plain AutoCompleteTextView under this id would
        // fail the cast.
        fragment.originTextView = Utils.castView(Utils.findRequiredView(view, R.id.SAT_bottom_sheet_origin, "field 'originTextView'"), R.id.SAT_bottom_sheet_origin, "field 'originTextView'", SATAutoCompleteTextView.class);
        fragment.originDot = Utils.castView(Utils.findRequiredView(view, R.id.SAT_bottom_sheet_origin_dot, "field 'originDot'"), R.id.SAT_bottom_sheet_origin_dot, "field 'originDot'", AppCompatImageView.class);
        fragment.destinationLayout = Utils.castView(Utils.findRequiredView(view, R.id.SAT_bottom_sheet_destination_layout, "field 'destinationLayout'"), R.id.SAT_bottom_sheet_destination_layout, "field 'destinationLayout'", RelativeLayout.class);
        fragment.destinationTextView = Utils.castView(Utils.findRequiredView(view, R.id.SAT_bottom_sheet_destination, "field 'destinationTextView'"), R.id.SAT_bottom_sheet_destination, "field 'destinationTextView'", AutoCompleteTextView.class);
        fragment.destinationDot = Utils.castView(Utils.findRequiredView(view, R.id.SAT_bottom_sheet_destination_dot, "field 'destinationDot'"), R.id.SAT_bottom_sheet_destination_dot, "field 'destinationDot'", AppCompatImageView.class);
        // As with close, the schedule text is both a bound field and the click target for
        // clickOnScheduleText.
        View clickOnScheduleTextView = Utils.findRequiredView(view, R.id.SAT_bottom_sheet_schedule_txt, "field 'scheduleText' and method 'clickOnScheduleText'");
        fragment.scheduleText = Utils.castView(clickOnScheduleTextView, R.id.SAT_bottom_sheet_schedule_txt, "field 'scheduleText'", AppCompatTextView.class);
        scheduleTextView = clickOnScheduleTextView;
        clickOnScheduleTextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.clickOnScheduleText();
            }
        });
        fragment.expandedLayout = Utils.castView(Utils.findRequiredView(view, R.id.expanded_layout, "field 'expandedLayout'"), R.id.expanded_layout, "field 'expandedLayout'", RelativeLayout.class);
        fragment.viewPager = Utils.castView(Utils.findRequiredView(view, R.id.SAT_bottom_sheet_pager, "field 'viewPager'"), R.id.SAT_bottom_sheet_pager, "field 'viewPager'", CustomViewPager.class);
        fragment.addressesRecyclerView = Utils.castView(Utils.findRequiredView(view, R.id.SAT_bottom_sheet_list, "field 'addressesRecyclerView'"), R.id.SAT_bottom_sheet_list, "field 'addressesRecyclerView'", EmptyRecyclerView.class);
        fragment.addressesEmptyView = Utils.castView(Utils.findRequiredView(view, R.id.SAT_bottom_sheet_empty_list_view, "field 'addressesEmptyView'"), R.id.SAT_bottom_sheet_empty_list_view, "field 'addressesEmptyView'", LinearLayout.class);
    }

    /**
     * Overrides the parent's unbind with an empty body and does not call super, so neither this
     * class nor the base binding is unbound through this method.
     */
    @Override
    public void unbind() {
    }
}
