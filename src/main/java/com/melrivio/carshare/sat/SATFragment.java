/*
 * Shows the user's upcoming scheduled trip, with actions to cancel it or to start a new one. Each
 * resume disables the schedule button and hides the empty label, details layout and limitation
 * notice. It then requests all scheduled trips through a ScheduledTripsCallback that receives this
 * fragment. Cancelling opens a confirm dialog targeted at this fragment; a positive answer calls
 * the cancel API and, on success, reloads the trips the same way. Scheduling finishes the hosting
 * activity and opens the schedule sheet in the main activity.
 */
package com.melrivio.carshare.sat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blueduck.app.R;
import com.melrivio.carshare.activities.MainActivity;
import com.melrivio.carshare.fragments.BottomSheetScheduleTripFragment;
import com.melrivio.carshare.map.MapFragment;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.model.vlg.VlgScheduledBooking;

import app.core.ConfirmDialogFragment;
import app.core.DialogHelper;
import app.core.FragmentHelper;
import app.core.AnalyticsTracker;
import app.core.ScheduledTripsCallback;

public class SATFragment extends Fragment implements ConfirmDialogFragment.ButtonListener {

  @BindView(R.id.upcomingLimitation)
  public AppCompatTextView upcomingLimitationLbl;
  @BindView(R.id.EmptyScheduleList)
  public AppCompatTextView noResultLbl;
  @BindView(R.id.scheduleNoticeTxt)
  public AppCompatTextView scheduleNoticeLbl;
  @BindView(R.id.scheduleDateTxt)
  public AppCompatTextView scheduleDateLbl;
  @BindView(R.id.scheduleLocationTxt)
  public AppCompatTextView scheduleLocationLbl;
  @BindView(R.id.scheduledTripCancelBtn)
  public Button scheduledTripCancelBtn;
  @BindView(R.id.scheduleATripBtn)
  public Button scheduleATripBtn;
  @BindView(R.id.scheduleDetailsLayout)
  public View scheduleDetailsLayout;

  /**
   * Booking the cancel button acts on; this class never assigns it, and onScheduleCancelClick does
   * nothing while it is null.
   */
  public VlgScheduledBooking scheduledBooking = null;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.fragment_schedule_trip, container, false);
    ButterKnife.bind(this, view);

    scheduleLocationLbl.setText("");

    return view;
  }

  @Override
  public void onResume() {
    super.onResume();

    // The view is reset on every resume before the request, so returning to this screen starts
    // from the hidden, disabled state rather than from the last result.
    scheduleATripBtn.setEnabled(false);
    scheduleATripBtn.setActivated(false);

    noResultLbl.setVisibility(View.GONE);
    scheduleDetailsLayout.setVisibility(View.GONE);
    upcomingLimitationLbl.setVisibility(View.GONE);

    MelrivioSdkManager.Api_Mgr.getAllScheduledTrips(new ScheduledTripsCallback(this));
  }

  @OnClick(R.id.scheduledTripCancelBtn)
  public void onScheduleCancelClick(View view) {
    if (scheduledBooking != null) {
      AnalyticsTracker.trackEvent("sat", "sat_confirm_date_clicked", null);

      Bundle args = new Bundle();

      // The dialog takes its texts as string resource ids: OK for positive, Cancel for negative,
      // plus a title and a message.
      args.putBoolean("cancelable", true);
      args.putInt("positive_id", R.string.TXT_GENERAL_OK);
      args.putInt("negative_id", R.string.TXT_GENERAL_CANCEL);
      args.putInt("message_id", R.string.SAT_myTrips_upcoming_cancelTrip_alert_message);
      args.putInt("title_id", R.string.SAT_myTrips_upcoming_cancelTrip_alert_title);

      ConfirmDialogFragment rcf = new ConfirmDialogFragment();

      rcf.setArguments(args);
      // The target fragment is how onPositive and onNegative below receive the dialog's answer,
      // matched by the "schedule_trip_cancel_dlg" tag.
      rcf.setTargetFragment(this, 0);
      DialogHelper.showDialog(getActivity(), rcf, "schedule_trip_cancel_dlg");
    }
  }

  @OnClick(R.id.scheduleATripBtn)
  public void onScheduleTripClick(View view) {
    AnalyticsTracker.trackEvent("sat", "sat_opened_from_button_in_my_trips", null);

    // The hosting activity is finished before the sheet is added; the steps below use
    // MainActivity's static fragmentManager and bottomSheetBehavior, not this activity.
    getActivity().finish();

    MainActivity.bottomSheetBehavior.setState(4);

    Bundle args = new Bundle(2);
    Fragment sheet = new BottomSheetScheduleTripFragment();
    sheet.setArguments(args);
    FragmentHelper.addFragment(MainActivity.fragmentManager, sheet, "bottom_sat", R.id.bottom_sheet);

    // Schedule mode is entered only if a MapFragment currently fills hosted_content; otherwise
    // only the sheet is shown.
    Fragment fragment = MainActivity.fragmentManager.findFragmentById(R.id.hosted_content);

    if (fragment instanceof MapFragment) {
      ((MapFragment) fragment).enterScheduleMode();
    }
  }

  @Override
  public void onNeutral(Bundle args, String tag) {
  }

  @Override
  public void onPositive(Bundle args, String tag) {
    // Only the cancel dialog's tag triggers cancellation, compared case-insensitively; answers
    // from other dialogs are ignored here.
    if (tag.equalsIgnoreCase("schedule_trip_cancel_dlg")) {
      AnalyticsTracker.trackEvent("sat", "sat_cancel_booking_alert_confirm_button_clicked", null);
      // Uses scheduledBooking as it is when OK is tapped; on success the whole list is requested
      // again rather than updated locally.
      MelrivioSdkManager.Api_Mgr.cancelScheduledTrip(scheduledBooking.getId(),
                                                  new ApiCallback<VlgScheduledBooking>() {
                                                    @Override
                                                    public void onSuccess(VlgScheduledBooking result) {
                                                      MelrivioSdkManager.Api_Mgr.getAllScheduledTrips(new ScheduledTripsCallback(SATFragment.this));
                                                    }

                                                    @Override
                                                    public void onFailure(VlgErrorsEnum vlgErrorsEnum) {

                                                    }
                                                  });
    }
  }

  @Override
  public void onNegative(Bundle args, String tag) {
    // Declining only records an analytics event and leaves the booking untouched.
    if (tag.equalsIgnoreCase("schedule_trip_cancel_dlg")) {
      AnalyticsTracker.trackEvent("sat", "sat_cancel_booking_alert_cancel_button_clicked", null);
    }
  }
}
