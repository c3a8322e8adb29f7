/*
 * Cleanliness rating dialog built with AlertDialog. Its title, message and buttons come from
 * optional resource-id arguments, and three tinted radio buttons let the user choose, with happy
 * selected at first. On the positive button it shows a toast when it can. If a journey is active,
 * it then gets or creates that journey's report through ReportService, and finally passes the
 * click to the superclass. Callers can use getSelectedSeverity to map the checked radio to a
 * severity value, and addCleanlinessItem to add a CLEANLINESS item with that severity to a report.
 */
package com.melrivio.carshare.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blueduck.app.R;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.model.vlg.VlgJourney;
import com.melrivio.carshare.sdk.reporting.model.vlg.VlgReport;
import com.melrivio.carshare.sdk.reporting.model.vlg.VlgReportItem;

import java.util.Objects;

import app.core.ColorResolver;
import app.core.ConfirmDialogFragment;
import app.core.DialogHelper;
import app.core.ItemAddedCallback;
import app.core.ReportCreatedCallback;
import app.core.ReportService;

/**
 * Cleanliness selection dialog.
 * Extends {@link ConfirmDialogFragment}
 */
public class CleanlinessDialog extends ConfirmDialogFragment {

  /**
   * Adds a cleanliness item with the given severity to the report.
   */
  public static void addCleanlinessItem(CleanlinessDialog dialog, String reportId, int severity) {
    // Fails fast on a null dialog before the request is queued; the dialog is then handed to
    // ItemAddedCallback.
    Objects.requireNonNull(dialog);
    ReportService.getInstance().addItemToReport(reportId, null, severity, VlgReportItem.ReportTypeEnum.CLEANLINESS, null,
        new ItemAddedCallback(dialog));
  }

  @SuppressLint("InflateParams")
  @Override
  public final Dialog onCreateDialog(Bundle savedInstanceState) {

    Bundle args = getArguments();

    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

    // Each argument is optional: a missing button id means that button is not created. This
    // fragment is the click listener for both buttons.
    if (args.containsKey("title_id")) {
      builder.setTitle(args.getInt("title_id"));
    }
    if (args.containsKey("message_id")) {
      builder.setMessage(args.getInt("message_id"));
    }

    if (args.containsKey("positive_id")) {
      builder.setPositiveButton(args.getInt("positive_id"), this);
    }
    if (args.containsKey("negative_id")) {
      builder.setNegativeButton(args.getInt("negative_id"), this);
    }

    View dialogView = View.inflate(getActivity(), R.layout.cleanliness_dialog, null);
    // Must run before the tint and check calls, which use the bound radio buttons.
    ButterKnife.bind(this, dialogView);

    radioHappy.setButtonTintList(buildRadioTintList(R.color.emoticon_unselected, R.color.emoticon_happy));
    radioNeutral.setButtonTintList(buildRadioTintList(R.color.emoticon_unselected, R.color.emoticon_neutral));
    radioSad.setButtonTintList(buildRadioTintList(R.color.emoticon_unselected, R.color.emoticon_sad));
    // The happy button starts checked, so without user input getSelectedSeverity returns LIGHT's
    // value.
    radioHappy.setChecked(true);

    builder.setView(dialogView);

    Dialog dialog = builder.create();

    setCancelable(false);
    dialog.setCanceledOnTouchOutside(true);
    dialog.setCancelable(true);

    return dialog;
  }

  /**
   * Build {@link ColorStateList}
   *
   * @param uncheckedColor Color unselected Radio button
   * @param checkedColor   selected Radio button
   * @return {@link ColorStateList}.
   */
  public final ColorStateList buildRadioTintList(int uncheckedColor, int checkedColor) {
    // A negated state attribute matches when the state is absent. For example, radioSad uses
    // emoticon_unselected while unchecked and emoticon_sad once checked.
    return new ColorStateList(new int[][]{{-android.R.attr.state_checked}, {android.R.attr.state_checked}},
        new int[]{ColorResolver.getColor(getContext(), uncheckedColor), ColorResolver.getColor(getContext(), checkedColor)});
  }

  /**
   * Returns radio button selection.
   *
   * @return value of {@link VlgReportItem.SeverityEnum}.
   */
  public int getSelectedSeverity() {
    // The first checked button decides; if none is checked, UNKNOWN's value is returned.
    if (radioHappy.isChecked()) {
      return VlgReportItem.SeverityEnum.LIGHT.getValue();
    } else if (radioNeutral.isChecked()) {
      return VlgReportItem.SeverityEnum.MEDIUM.getValue();
    } else if (radioSad.isChecked()) {
      return VlgReportItem.SeverityEnum.HIGH.getValue();
    }
    return VlgReportItem.SeverityEnum.UNKNOWN.getValue();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void dispatchButton(int which) {
    if (which == DialogInterface.BUTTON_POSITIVE) {

      // The toast needs a live activity and an attached fragment, because getString and the toast
      // both use that context.
      if (getActivity() != null && !getActivity().isFinishing() && !isDetached()) {
        DialogHelper.makeToast(getActivity(), getString(R.string.Report_main_endToast_message)).show();
      }

      VlgJourney journey = MelrivioSdkManager.Journey_Mgr.getJourney();

      // The report is only requested when the SDK's current journey is not empty.
      if (!journey.isEmpty()) {
        Double latitude = null;
        Double longitude = null;
        // Without an available location, latitude and longitude stay null and are passed on as
        // null.
        if (MelrivioSdkManager.Locator_Mgr.isLocationAvailable()) {
          Location l = MelrivioSdkManager.Locator_Mgr.getLastLocation();
          latitude = l.getLatitude();
          longitude = l.getLongitude();
        }

        // A missing "inTrip" argument reads as false and selects BEFORE_TRIP; true selects
        // DURING_TRIP.
        ReportService.getInstance().getOrCreateReport(journey.getId(), journey.getVehicleId(),
            getArguments().getBoolean("inTrip") ? VlgReport.TimeLineEnum.DURING_TRIP : VlgReport.TimeLineEnum.BEFORE_TRIP,
            latitude, longitude, new ReportCreatedCallback(this));
      }
    }
    // Runs for every button, after any report request has been started.
    super.dispatchButton(which);
  }

  /**
   * Happy {@link AppCompatRadioButton}.
   */
  @BindView(R.id.radio_happy)
  public AppCompatRadioButton radioHappy;
  /**
   * Neutral {@link AppCompatRadioButton}.
   */
  @BindView(R.id.radio_neutral)
  public AppCompatRadioButton radioNeutral;
  /**
   * Sad {@link AppCompatRadioButton}.
   */
  @BindView(R.id.radio_sad)
  public AppCompatRadioButton radioSad;

}
