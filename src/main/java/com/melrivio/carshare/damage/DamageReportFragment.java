/*
 * Runs a screen for reporting vehicle damage. In onCreateView it starts two requests that do not
 * wait for each other: one fetches the report template for the journey vehicle's model and loads
 * its base image into carImg, and the other gets or creates the booking's report and then loads
 * its combined report items. Tapping a vehicle area stores its tag in selectedAreaTag, highlights
 * it and rebuilds the list from combinedReportItems. The add button either scrolls that list or
 * opens a pager of add-damage pages over it. onDamageAdded merges the new item into
 * combinedReportItems and raises damageCount, which the close alert shows. Every dialog reports
 * back through onPositive or onNegative, chosen by its tag string.
 */
package com.melrivio.carshare.damage;

import android.content.Context;
import android.graphics.PorterDuff;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.blueduck.app.R;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.reporting.model.vlg.VlgCombinedReportItems;
import com.melrivio.carshare.sdk.reporting.model.vlg.VlgReport;
import com.melrivio.carshare.sdk.reporting.model.vlg.VlgReportItem;
import com.melrivio.carshare.sdk.reporting.model.vlg.VlgReportTemplate;
import com.melrivio.carshare.ui.EmptyRecyclerView;
import com.melrivio.carshare.util.VariableScrollSpeedLinearLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.core.AnalyticsTracker;
import app.core.BackPressHandler;
import app.core.BaseFragment;
import app.core.ConfirmDialogFragment;
import app.core.DamageItemAnimator;
import app.core.DamageListScrollListener;
import app.core.DamagePageTransformer;
import app.core.DamageReportPagerAdapter;
import app.core.DamageReportState;
import app.core.DialogHelper;
import app.core.DismissConfirmable;
import app.core.BookingDetails;
import com.bumptech.glide.Glide;
import app.core.OnboardingHint;
import app.core.ReportService;
import app.core.ReportedDamage;
import app.core.SendReportClickListener;
import app.core.VehicleAreasLayoutListener;

/**
 * Lets the user report damages for each area of the vehicle, before or during a trip.
 */

public class DamageReportFragment extends BaseFragment implements ConfirmDialogFragment.ButtonListener, BackPressHandler {


    @BindView(R.id.toolbar_navigation_btn)
    public AppCompatImageView toolbarNavigationBtn;

    @BindView(R.id.toolbar_title_txt)
    public AppCompatTextView toolbarTitleTxt;

    @BindView(R.id.toolbar_send_btn)
    public AppCompatTextView toolbarSendBtn;

    @BindView(R.id.damage_report_vehicle_areas_layout)
    public ConstraintLayout damageReportVehicleAreasLayout;

    @BindView(R.id.damage_report_vehicle_img)
    public AppCompatImageView carImg;

    @BindView(R.id.rv_loading)
    public ProgressBar loadingRecyclerview;

    @BindView(R.id.damage_list_rv)
    public EmptyRecyclerView damageListView;

    @BindView(R.id.damage_add_btn)
    public AppCompatButton addDamageBtn;

    @BindView(R.id.damage_report_pager)
    public CustomViewPager damageReportPager;

    @BindView(R.id.damage_report_primary_screen)
    public View damageReportView;

    @BindView(R.id.damage_reported_empty_list_view)
    public View emptyReportedListView;

    public List<ImageView> areaImageViews = new ArrayList<>();
    /**
     * Null until the user taps an area; it is the key into the combinedReportItems maps and is
     * passed to the pager adapter.
     */
    public String selectedAreaTag;

    /**
     * Null until the add button first opens the pager, and onBackPressed treats null as "pager
     * never opened"; each opening builds a new adapter.
     */
    public DamageReportPagerAdapter pagerAdapter;

    //Current Rental's Information
    public BookingDetails bookingDetails;

    /**
     * Set only when the template request succeeds with a non-null template.
     */
    public VlgReportTemplate reportTemplate;
    /**
     * Counts damages added during this visit: reset in onCreateView, raised in onDamageAdded, and
     * used both to pick the close-alert text and as its format argument.
     */
    public int damageCount;
    /**
     * True only when refreshDamageList finds no rows; updateAddDamageButton copies it into the
     * button's activated state, which addDamageClick reads to choose between scrolling the list
     * and opening the pager.
     */
    public boolean addDamageActivated = false;

    //Results from the api
    public VlgCombinedReportItems combinedReportItems;


    public static final int UNSET_COUNT = 0;


    public View.OnClickListener areaClickListener = new View.OnClickListener() {

        /**
         * Allows selection of a given area of the vehicle and view you can report damages for
         * @param v view tapped
         */
        @Override
        public void onClick(View v) {

            // Logged before the selection changes, so a tap counts even if the area is already
            // selected.
            AnalyticsTracker.logEvent("damage_report", "dr_area_clicked", null);

            // The tapped view's tag must be a String, because it becomes the key used by the list
            // rebuild.
            selectedAreaTag = (String) v.getTag();

            //Apply effects to all the tagged areas
            for (int i = 0; i < damageReportVehicleAreasLayout.getChildCount(); i++) {
                View view = damageReportVehicleAreasLayout.getChildAt(i);
                // The double negation means only children whose tag is a non-null String are
                // touched, and every such child is cast to ImageView, so it must be one.
                if (!(view.getTag() == null || !(view.getTag() instanceof String))) {
                    if (((String) view.getTag()).equalsIgnoreCase(selectedAreaTag)) {
                        ImageView vehicleArea = (ImageView) view;
                        // The match ignores case, so every child whose tag matches shows at full
                        // alpha 255 with the tint; all other tagged children fall to alpha 180 out
                        // of 255 with no filter.
                        vehicleArea.getDrawable().setAlpha(255);
                        vehicleArea.getDrawable().setColorFilter(getResources().getColor(R.color.tint), PorterDuff.Mode.SRC_ATOP);

                    } else {
                        ImageView vehicleArea = (ImageView) view;
                        vehicleArea.getDrawable().setAlpha(180);
                        vehicleArea.getDrawable().clearColorFilter();
                    }

                }
            }

            // The list is rebuilt for the new area right after the highlight changes.
            refreshDamageList();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.damage_report_overview, container, false);

        // Binding has to happen before any of the BindView fields below are used.
        ButterKnife.bind(this,v);

        // getArguments() must be non-null here; any of the three keys that is missing becomes an
        // empty string.
        this.bookingDetails = new BookingDetails(getArguments().getString("booking_id", ""),
                getArguments().getString("vehicle_id","" ),
                getArguments().getString("user_id",""));

        // Assumes the journey vehicle and its model are available; the model id is sent as a
        // string.
        ReportService.getInstance().getFirstReportTemplateByModelId(String.valueOf(MelrivioSdkManager.Journey_Mgr.getJourneyVehicle().getModel().getId()), new ApiCallback<VlgReportTemplate>() {
            @Override
                public void onSuccess(VlgReportTemplate reportTemplate) {

                // The response can arrive after the fragment has been detached, and getActivity or
                // getString would then fail, so the callback stops early.
                if (!DamageReportFragment.this.isAdded()){
                    return;
                }

                // A null template is handled like a failure: it shows the same generic dialog
                // tagged fail_template_dlg, whose positive button finishes the activity in
                // onPositive.
                if (reportTemplate == null){

                    DialogHelper.show(getActivity(),
                            ConfirmDialogFragment.builder()
                                    .cancelableOnce(false)
                                    .textPositive(R.string.Report_errorAlert_generic_button_title)
                                    .textMessage(getString(R.string.Report_errorAlert_generic_message))
                                    .textTitle(R.string.Report_errorAlert_generic_title)
                                    .build().setTarget(DamageReportFragment.this),"fail_template_dlg");

                    return;
                }

                // Stored on the fragment before the layout listener is attached and before the
                // image load starts.
                DamageReportFragment.this.reportTemplate = reportTemplate;

                // A global layout listener runs on each layout pass of the view tree, including
                // the one that follows Glide setting the image.
                carImg.getViewTreeObserver().addOnGlobalLayoutListener(new VehicleAreasLayoutListener(DamageReportFragment.this));

                Context context = DamageReportFragment.this.getContext();
                Glide
                    .with(context)
                    .load(DamageReportFragment.this.reportTemplate.getBaseUrl())
                    .into(carImg);
                }


            @Override
            public void onFailure(VlgErrorsEnum vlgErrorsEnum) {

                if (!DamageReportFragment.this.isAdded()){
                    return;
                }

                DialogHelper.show(getActivity(),
                        ConfirmDialogFragment.builder()
                                .cancelableOnce(false)
                                .textPositive(R.string.Report_errorAlert_generic_button_title)
                                .textMessage(getString(R.string.Report_errorAlert_generic_message))
                                .textTitle(R.string.Report_errorAlert_generic_title)
                                .build().setTarget(DamageReportFragment.this),"fail_template_dlg");
            }
        });


        //TOOLBAR
        toolbarNavigationBtn.setImageResource(R.drawable.img_general_close);
        // The close icon takes the same route as the system back button, so both respect an open
        // pager.
        toolbarNavigationBtn.setOnClickListener( view -> {
            onBackPressed();
        });

        toolbarTitleTxt.setText(R.string.Report_main_title);

        toolbarSendBtn.setOnClickListener(new SendReportClickListener(this));

        damageReportPager.setPageTransformer(true, new DamagePageTransformer());
        // Swiping is turned off, so the add-damage pages change only through code.
        damageReportPager.setPagingEnabled(false);


        VariableScrollSpeedLinearLayoutManager myLayoutManager = new VariableScrollSpeedLinearLayoutManager(getContext(), 3f);
        damageListView.setLayoutManager(myLayoutManager);
        // The spinner stays visible until refreshDamageList or the report failure path hides it.
        loadingRecyclerview.setVisibility(View.VISIBLE);
        damageListView.setHasFixedSize(true);
        damageListView.setItemViewCacheSize(30);

        damageListView.addOnScrollListener(new DamageListScrollListener(this));

        damageListView.setItemAnimator(new DamageItemAnimator());

        // Orientation 1 is DividerItemDecoration.VERTICAL, which draws a divider between stacked
        // rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(),
                1);
        dividerItemDecoration.setDrawable(getContext().getDrawable(R.drawable.damage_report_list_divider));
        damageListView.addItemDecoration(dividerItemDecoration);

        // Starts the count again each time the view is created.
        damageCount = UNSET_COUNT;

        // If there is no last location, the exception is swallowed, including the one from a null
        // location, and both values stay null in the report request.
        Double latitude = null;
        Double longitude = null;
        try {
            Location curLoc = MelrivioSdkManager.Locator_Mgr.getLastLocation();
            latitude = curLoc.getLatitude();
            longitude = curLoc.getLongitude();
        }catch (Exception e){}

        // A missing feature_is_in_trip argument reads as false, which picks BEFORE_TRIP.
        ReportService.getInstance().getOrCreateReport((String)bookingDetails.store, (String)bookingDetails.graph,
                getArguments().getBoolean("feature_is_in_trip")
                        ? VlgReport.TimeLineEnum.DURING_TRIP: VlgReport.TimeLineEnum.BEFORE_TRIP
                ,latitude, longitude, new ApiCallback<VlgReport>() {

            @Override
            public void onSuccess(VlgReport reportItem) {
                // The report is kept in bookingDetails.callback and read back with a VlgReport
                // cast. It stays null until this call succeeds, so addDamageClick returns without
                // doing anything before then.
                bookingDetails.callback = reportItem;
                // If the report is null, a null id is passed on rather than the load being stopped
                // here.
                ReportService.getInstance().getCombinedReportItems((String) bookingDetails.graph,
                        reportItem!=null ? reportItem.getId() : null,
                        Boolean.TRUE,
                        VlgReportItem.ReportTypeEnum.DAMAGE, new DamageReportLoadCallback(DamageReportFragment.this));
            }

            // On failure no report is stored, so the spinner is hidden and the generic error
            // dialog closes the screen.
            @Override
            public void onFailure(VlgErrorsEnum vlgErrorsEnum) {

                if (!DamageReportFragment.this.isAdded()){
                    return;
                }

                loadingRecyclerview.setVisibility(View.GONE);
                DialogHelper.show(getActivity(),
                        ConfirmDialogFragment.builder()
                                .cancelableOnce(false)
                                .textPositive(R.string.Report_errorAlert_generic_button_title)
                                .textMessage(getString(R.string.Report_errorAlert_generic_message))
                                .textTitle(R.string.Report_errorAlert_generic_title)
                                .build().setTarget(DamageReportFragment.this),"fail_template_dlg");
            }
        });

        // The hint is tied to the add button and the empty-list view.
        OnboardingHint.show(getActivity(), addDamageBtn, R.id.damage_reported_empty_list_view, R.string.Report_helper_title, R.string.Report_helper_caption);

        return v;
    }

    @OnClick(android.R.id.home)
    @Optional
    public void onToolbarClick() {
        onBackPressed();
    }

    @Override
    public boolean onBackPressed() {
        // A visible damageReportView means the add-damage pager is open, so back closes the pager
        // instead of leaving the screen.
        if (damageReportView.getVisibility() == View.VISIBLE){

            if (pagerAdapter!=null){

                // The current page decides whether closing needs confirmation, by implementing
                // DismissConfirmable and returning a dialog.
                Fragment currentFragment = pagerAdapter.getFragment( damageReportPager.getCurrentItem() );
                if (currentFragment instanceof DismissConfirmable){
                    ConfirmDialogFragment dialog = ((DismissConfirmable) currentFragment).createDismissDialog(DamageReportFragment.this);
                    // A null dialog means the page needs no confirmation, so the pager is
                    // dismissed directly.
                    if (dialog != null) {
                        dialog.show(getFragmentManager(), "DISMISS_VIEWPAGER");
                    } else {
                        pagerAdapter.clearReport();
                    }
                } else {
                    pagerAdapter.clearReport();
                }
                // Returning true tells the caller that back was handled here; both branches of
                // this method return true.
                return true;
            }

        }

        // Reached when the pager is hidden or was never opened.
        showCloseAlert();
        return true;
    }

    @OnClick(R.id.damage_add_btn)
    public void addDamageClick() {
        // Requires the report from getOrCreateReport; until it arrives, taps do nothing.
        VlgReport bookingReport = (VlgReport) bookingDetails.callback;
        if (bookingReport==null) return;

        AnalyticsTracker.logEvent("damage_report", "dr_add_damage_clicked", null);

        // refreshDamageList leaves the button not activated when the list has rows, and then a tap
        // only scrolls to the last row. Example: 4 items scroll to position 3.
        if (!addDamageBtn.isActivated()) {
            if (damageListView.getAdapter()!=null && damageListView.getAdapter().getItemCount() > 0)
                damageListView.smoothScrollToPosition(damageListView.getAdapter().getItemCount() - 1);
        }
        else {
            // A new adapter is built on each opening, tied to the report id and the area selected
            // at that moment, which can be null if no area was tapped.
            pagerAdapter =  new DamageReportPagerAdapter(this, damageReportPager,
                    bookingReport.getId(),
                    selectedAreaTag);

            damageReportPager.setAdapter(pagerAdapter);

            // Making the overlay clickable stops taps from reaching the list and area views
            // beneath it.
            damageReportView.setVisibility(View.VISIBLE);
            damageReportView.setClickable(true);

            // The chevron stands for "back to the list"; onDamageAdded puts the close icon back.
            toolbarNavigationBtn.setImageResource(R.drawable.ic_chevron_left);
        }
    }

    /**
     * Pushes addDamageActivated into the button, whose activated state steers addDamageClick.
     */
    public final void updateAddDamageButton() {
        addDamageBtn.setActivated(addDamageActivated);
    }

    /**
     * Rebuilds the damage list of the selected area: the user's own report items first, then the vehicle history,
     * each section sorted by descending severity.
     */
    public final void refreshDamageList() {

        // The tag is read once, so both sections use the same area even if the field changes.
        String areaTag = selectedAreaTag;
        List<SectionHeaderAdapter.SectionHeader> sections = new ArrayList<>();
        final List<VlgReportItem> dataSetList = new ArrayList<>();
        // The user's own items section is added only when the area has at least one item; its
        // header sits at position 0.
        if (combinedReportItems!=null && combinedReportItems.getReportItems().get(areaTag) != null
                && combinedReportItems.getReportItems().get(areaTag).size() > 0) {

            sections.add(new SectionHeaderAdapter.SectionHeader(0,
                    DamageReportFragment.this.getString(R.string.Report_main_mySection_sectionTitle)));

            List<VlgReportItem> reports = combinedReportItems.getReportItems().get(areaTag);
            // Sorts the map's own list in place, highest severity value first, and
            // Collections.sort is stable, so equal severities keep their order. Example: values 1,
            // 3, 2 become 3, 2, 1.
            Collections.sort(reports, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return ((VlgReportItem)o1).getSeverity().getValue() > ((VlgReportItem)o2).getSeverity().getValue() ? -1 :
                            ((VlgReportItem)o1).getSeverity().getValue() < ((VlgReportItem)o2).getSeverity().getValue() ? 1 : 0;
                }
            });

            dataSetList.addAll(reports);
        }

        // The number of own items, passed to the adapter as the index where history rows begin.
        // Example: 2 own items and 3 history items give a limit of 2.
        final int editableSectionLimit = dataSetList.size();

        if (combinedReportItems!=null && combinedReportItems.getVehicleHistoryItems().get(areaTag) != null
                && combinedReportItems.getVehicleHistoryItems().get(areaTag).size() > 0) {

            // The history header is placed at the index of the first history row, which is 0 when
            // the user has no items of their own.
            sections.add(new SectionHeaderAdapter.SectionHeader(dataSetList.size(),
                    DamageReportFragment.this.getString(R.string.Report_main_otherSection_sectionTitle)));

            List<VlgReportItem> reports = combinedReportItems.getVehicleHistoryItems().get(areaTag);
            Collections.sort(reports, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return ((VlgReportItem)o1).getSeverity().getValue() > ((VlgReportItem)o2).getSeverity().getValue() ? -1 :
                            ((VlgReportItem)o1).getSeverity().getValue() < ((VlgReportItem)o2).getSeverity().getValue() ? 1 : 0;
                }
            });

            dataSetList.addAll(reports);
        }

        DamageReportItemsListAdapter dataAdapter  = new DamageReportItemsListAdapter(dataSetList, editableSectionLimit, getContext());
        // The click handler gets both the fragment and the adapter it serves.
        dataAdapter.itemClickListener = new DamageReportItemsHandler(this, dataAdapter);


        //MAKE SECTIONS - Section Headers
        SectionHeaderAdapter.SectionHeader[] dummy = new SectionHeaderAdapter.SectionHeader[sections.size()];

        SectionHeaderAdapter sectionHeaderAdapter = new SectionHeaderAdapter(getContext(),
                R.layout.damage_report_sections_recyclerview,
                R.id.section_text,
                dataAdapter);

        SectionHeaderAdapter.SectionHeader[] sectionHeader = sections.toArray(dummy);
        sectionHeaderAdapter.setHeaders(sectionHeader);

        loadingRecyclerview.setVisibility(View.GONE);

        damageListView.setEmptyView(emptyReportedListView);
        // The button is activated only when the section adapter reports zero items.
        if (sectionHeaderAdapter.getItemCount() == 0)
            addDamageActivated = true;
        else
            addDamageActivated = false;
        updateAddDamageButton();

        // Reset the adapter so the list is redrawn
        damageListView.setAdapter(null);
        damageListView.invalidate();
        damageListView.setAdapter(sectionHeaderAdapter);
    }


    /**
     * Converts DP to Pixels
     */
    public int dpToPx(Context ctx, float dp) {
        // The cast truncates rather than rounds. Example: 10 dp at density 2.75 gives 27.5, which
        // becomes 27.
        float scale = ctx.getResources().getDisplayMetrics().density;
        return (int) (dp * scale);
    }

    /**
     * The message is picked by whether any damage was added, and both versions share the tag
     * dismiss_dlg.
     */
    public final void showCloseAlert() {

        if (damageCount>0) {
            showAlertDialog(R.string.TXT_GENERAL_OK, R.string.TXT_GENERAL_CANCEL,
                    R.string.Report_main_closeAlert_message_damagesAdded,
                    R.string.Report_main_closeAlert_title,
                    damageCount, "dismiss_dlg");
        }else{
            showAlertDialog(R.string.TXT_GENERAL_OK, R.string.TXT_GENERAL_CANCEL,
                    R.string.Report_main_closeAlert_message_noDamageAdded,
                    R.string.Report_main_closeAlert_title,
                    damageCount, "dismiss_dlg");
        }

    }

    /**
     * The message string is run through String.format with params, and a format with no
     * placeholder ignores it. The tag decides which case in onPositive or onNegative handles the
     * answer.
     */
    public final void showAlertDialog(int positiveButtonTextId,
                                int negativeButtonTextId, int messageTextId, int titleTextId
                                , int params, String tag) {

        DialogHelper.show(getActivity(),
                ConfirmDialogFragment.builder()
                        .cancelableOnce(false)
                        .textPositive(positiveButtonTextId)
                        .textNegative(negativeButtonTextId)
                        .textMessage(String.format(getString(messageTextId).toString(), params))
                        .textTitle(titleTextId)
                        .build().setTarget(DamageReportFragment.this),tag);

    }

    /**
     * Closes the pager in every case; the damage is counted and merged only when it has an area
     * and combinedReportItems has loaded.
     */
    public void onDamageAdded(ReportedDamage damage) {
        damageReportView.setVisibility(View.INVISIBLE);
        damageReportView.setClickable(false);

        if (damage!=null && combinedReportItems!=null && damage.getArea()!=null) {
            String areaName = damage.getArea();

            damageCount++;

            // An existing non-empty list is appended to, and the next refresh sorts it again. A
            // missing or empty list is replaced with a new one-item list.
            if (combinedReportItems.getReportItems().get(areaName) != null
                    && combinedReportItems.getReportItems().get(areaName).size() > 0)
            combinedReportItems.getReportItems().get(areaName).add(damage.item);
            else {
                List<VlgReportItem> tmp = new ArrayList<>();
                tmp.add(damage.item);
                combinedReportItems.getReportItems().put(areaName, tmp);
            }
            refreshDamageList();
        }

        // Resets the pager adapter with the current report id and area, ready for the next
        // addition.
        pagerAdapter.setupReport(((VlgReport) bookingDetails.callback).getId(), selectedAreaTag);

        updateAddDamageButton();
        toolbarNavigationBtn.setImageResource(R.drawable.img_general_close);
    }

    @Override
    public void onPositive(Bundle args, String tag) {

        // Each tag string here must match the one used when its dialog was shown.
        switch (tag) {
            case "confirm_dlg":
                // Confirming marks the report as submitted, finishes the activity and shows the
                // end toast.
                DamageReportState.setReportSubmitted(true);

                getActivity().finish();
                Toast.makeText(getContext(), getString(R.string.Report_main_endToast_message), Toast.LENGTH_LONG).show();
                break;

            case "dismiss_dlg":
                //GOOD BYE TOAST
                AnalyticsTracker.logEvent("damage_report", "dr_leave_alert_leave_clicked", null);

                // Leaving through the close alert also marks the report as submitted, the same as
                // confirming.
                DamageReportState.setReportSubmitted(true);

                getActivity().finish();
                    Toast.makeText(getContext(), getString(R.string.Report_main_endToast_message), Toast.LENGTH_LONG).show();
                break;

            // Comes from onBackPressed when the current page asked for confirmation.
            case "DISMISS_VIEWPAGER": // dismiss damage report view pager
                pagerAdapter.clearReport();
                break;

            // Every load failure dialog uses this tag, so any failure ends the activity once the
            // user acknowledges it.
            case "fail_template_dlg": //failed to load template
                getActivity().finish();
                break;

        }

    }


    @Override
    public void onNegative(Bundle args, String tag) {

        switch (tag) {
            // A negative answer leaves the screen open; only dismiss_dlg logs an event.
            case "confirm_dlg":

                break;
            case "dismiss_dlg":
                AnalyticsTracker.logEvent("damage_report", "dr_leave_alert_add_more_clicked", null);
                break;
        }

    }

    /**
     * None of the dialogs built here sets a neutral button.
     */
    @Override
    public void onNeutral(Bundle args, String tag) {
        //empty
    }
}
