/*
 * Runs the date step of the schedule-a-trip flow. onCreate embeds a DateTimePickerFrag in a child
 * container, seeds it with the earliest allowed schedule time and the configured minute step, and
 * keeps a reference to it. When confirm is tapped, the picked time is checked. If an address is
 * already in the shared state, the time is stored as state.date before the base class's primary
 * action moves the flow on.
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
import com.melrivio.carshare.calendar.DateTimePickerFrag;
import com.melrivio.carshare.config.BuildConfigurationUtils;

import app.core.AnalyticsTracker;
import app.core.ScheduleTripBaseFragment;

import org.joda.time.base.AbstractDateTime;

public class SATDatePageFragment extends ScheduleTripBaseFragment implements DateTimePickerFrag.Listener {

  /**
   * Set once in onCreate; onConfirmClick reads the current selection from it.
   */
  public DateTimePickerFrag dateTimePicker = null;
  @BindView(R.id.scheduledTripConfirmDateBtn) public AppCompatButton scheduledTripConfirmDateBtn;

  @OnClick(R.id.scheduledTripConfirmDateBtn)
  public void onConfirmClick() {
    if (isTimeAllowed(dateTimePicker.getSelectedDateTime())) {
      // A null or empty address stops the step silently, leaving state.date unchanged and the flow
      // on this page.
      if (state.address == null || state.address.length() <= 0){
        return;
      }
      state.date = dateTimePicker.getSelectedDateTime();
      AnalyticsTracker.trackEvent("sat", "sat_confirm_date_clicked", null);
      onPrimaryAction();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    FragmentManager fragmentManager = getChildFragmentManager();
    FragmentTransaction transaction = fragmentManager.beginTransaction();

    AbstractDateTime date = minimumScheduleTime();
    // Read from the build configuration's schedule-a-trip feature and passed to the picker under
    // the "minuteStepper" key.
    int minuteSteps = BuildConfigurationUtils.getConfiguration().getFeatures().getScheduleATrip().getTimeSteps();

    DateTimePickerFrag picker = new DateTimePickerFrag();
    Bundle args = new Bundle();

    args.putInt("minuteStepper", minuteSteps);
    args.putString("selectedDate", date.toString());
    picker.setArguments(args);
    // The picker reports back to this fragment, which implements DateTimePickerFrag.Listener.
    picker.listener = this;
    dateTimePicker = picker;
    transaction.replace(R.id.sat_datetime_picker_container, picker, "datetimePickerFrag");
    transaction.commit();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_sat_date_page, container, false);
    ButterKnife.bind(this, view);

    AnalyticsTracker.trackEvent("sat", "sat_step_2_shown", null);

    return view;
  }
}
