/*
 * Runs the final step of the schedule-a-trip flow. On view creation it shows a
 * ScheduleTripSummaryFragment built from the shared state's date and address. Confirm checks the
 * chosen time again. If it is no longer allowed, an error dialog is shown, and when this page is
 * the visible one the date is cleared and the pager's bottom sheet dismissed; otherwise the base
 * class's primary action continues.
 */
package com.melrivio.carshare.sat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blueduck.app.R;
import com.melrivio.carshare.fragments.ScheduleTripSummaryFragment;

import app.core.AnalyticsTracker;
import app.core.BundleFactory;
import app.core.ConfirmDialogFragment;
import app.core.DialogHelper;
import app.core.ScheduleTripPager;
import app.core.ScheduleTripBaseFragment;

import org.joda.time.base.AbstractDateTime;

public class SATSummaryPageFragment extends ScheduleTripBaseFragment {

  @BindView(R.id.scheduledTripConfirmSummaryBtn) public AppCompatButton scheduledTripConfirmSummaryBtn;

  @OnClick(R.id.scheduledTripConfirmSummaryBtn)
  public void onConfirmClick() {
    // The date was checked on the previous page, but it is checked again here at confirm time.
    if (!isTimeAllowed(state.date)) {
      Bundle args = BundleFactory.create("title_id", R.string.TXT_GENERAL_POPUPERRORTITLE, "message_id", R.string.SAT_dateTimeStep_wrongDate_text);

      args.putInt("positive_id", R.string.TXT_GENERAL_OK);

      ConfirmDialogFragment rcf = new ConfirmDialogFragment();

      rcf.setArguments(args);
      DialogHelper.showDialog(getActivity(), rcf, "sat_schedule_date_notInRange");
      // Only a visible page resets the state and closes the sheet; a page that is not visible just
      // shows the dialog.
      if (userVisible) {
        // host must be a ScheduleTripPager here, or the cast throws ClassCastException.
        ScheduleTripPager pager = (ScheduleTripPager) host;

        state.date = null;
        pager.bottomSheet.dismiss();
      }
    } else {
      AnalyticsTracker.trackEvent("sat", "sat_confirm_button_clicked", null);
      onPrimaryAction();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_sat_summary_page, container, false);

    AnalyticsTracker.trackEvent("sat", "sat_step_3_shown", null);

    ButterKnife.bind(this, view);

    FragmentManager fm = getChildFragmentManager();
    FragmentTransaction ft = fm.beginTransaction();
    // state.date must be set before this view is built, because its toString() becomes the "date"
    // argument; the date page sets it before moving on.
    AbstractDateTime date = state.date;
    String address = state.address;
    ScheduleTripSummaryFragment fragment = new ScheduleTripSummaryFragment();
    Bundle args = new Bundle();

    args.putString("date", date.toString());
    args.putString("address", address);
    fragment.setArguments(args);
    ft.replace(R.id.sat_summary_container, fragment);
    ft.commit();

    return view;
  }
}
