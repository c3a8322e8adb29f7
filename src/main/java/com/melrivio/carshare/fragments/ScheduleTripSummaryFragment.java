/*
 * Shows a scheduled trip's date and address from the arguments, with three fees from the build
 * configuration formatted as money. onCreate parses the arguments and onCreateView formats and
 * fills the bound text views, so arguments holding a "date" are needed before the view is created.
 */
package com.melrivio.carshare.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blueduck.app.R;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.config.ScheduleATrip;

import java.text.NumberFormat;
import java.util.Currency;

import app.core.PhoneUtils;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class ScheduleTripSummaryFragment extends Fragment {

    @BindView(R.id.scheduleDateTxt)
    public AppCompatTextView scheduleDateTxt;
    @BindView(R.id.scheduleLocationTxt)
    public AppCompatTextView scheduleLocationTxt;
    @BindView(R.id.scheduleFeeTxt)
    public AppCompatTextView scheduleFeeTxt;
    @BindView(R.id.scheduleEarlyCancellationFeeTxt)
    public AppCompatTextView scheduleEarlyCancellationFeeTxt;
    @BindView(R.id.scheduleLateCancellationFeeTxt)
    public AppCompatTextView scheduleLateCancellationFeeTxt;
    public DateTime date;
    public String address;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // DateTime.parse reads an ISO 8601 string and throws on a missing or unparseable
            // "date"; without arguments, date stays null and onCreateView fails.
            date = DateTime.parse(getArguments().getString("date"));
            address = getArguments().getString("address");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_schedule_trip_summary, container, false);
        ButterKnife.bind(this, view);
        final NumberFormat currencyFormat = PhoneUtils.getCurrencyFormat(getContext());
        ScheduleATrip scheduleATrip = BuildConfigurationUtils.getConfiguration().getFeatures().getScheduleATrip();
        // Currency.getInstance throws IllegalArgumentException for a code that is not an ISO 4217
        // currency; the formatter keeps its locale pattern but shows this currency.
        currencyFormat.setCurrency(Currency.getInstance(scheduleATrip.getCurrencyCode()));
        scheduleFeeTxt.setText(currencyFormat.format(scheduleATrip.getScheduledTripFee()));
        scheduleEarlyCancellationFeeTxt.setText(currencyFormat.format(scheduleATrip.getEarlyCancellationFee()));
        scheduleLateCancellationFeeTxt.setText(currencyFormat.format(scheduleATrip.getLateCancellationFee()));

        // Medium date and time style of the default locale.
        DateTimeFormatter fmt = DateTimeFormat.mediumDateTime();
        scheduleDateTxt.setText(date.toString(fmt));
        scheduleLocationTxt.setText(address);

        return view;
    }


}
