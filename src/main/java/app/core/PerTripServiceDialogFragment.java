/*
 * Builds a multi-choice dialog listing the journey vehicle's options by name. A click listener
 * keeps a list of the ticked option ids in step with the checkboxes. The buttons then report
 * through this fragment's inherited click handling. Names and ids are read from the SDK once, when
 * the dialog is created.
 */
package app.core;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.blueduck.app.R;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.model.vlg.VlgJourneyVehicle;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicleOption;

import java.util.ArrayList;
import java.util.List;

/**
 * Offers the per-trip services (the journey vehicle's options) before a trip starts. The ids of
 * the ticked ones are put in the arguments under "trip_options_list", which the positive answer
 * hands to the listener (the trip sheet sends them with startTrip); buttons and cancelability come
 * from the arguments as for any confirm dialog.
 */
public final class PerTripServiceDialogFragment extends ConfirmDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        final ArrayList<String> chosen = new ArrayList<>();
        // A new empty list is registered before the dialog exists and filled later by the checkbox
        // listener. Each creation of the dialog therefore starts from no selection.
        args.putStringArrayList("trip_options_list", chosen);

        // The two lists are parallel: index `which` in the click listener points at the same
        // option in both.
        final List<String> ids = new ArrayList<>();
        final List<String> names = new ArrayList<>();
        VlgJourneyVehicle vehicle = MelrivioSdkManager.Journey_Mgr.getJourneyVehicle();
        // With no journey vehicle or no options, both lists stay empty and the dialog shows only
        // its title and buttons.
        if (vehicle != null && vehicle.getOptions() != null) {
            for (VlgVehicleOption option : vehicle.getOptions()) {
                ids.add(String.valueOf(option.getId()));
                names.add(option.getName());
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setTitle(R.string.Trip_perTripService_title);
        // A fresh boolean array is all false, so every option starts unticked.
        builder.setMultiChoiceItems(names.toArray(new CharSequence[0]), new boolean[names.size()], new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                if (isChecked) {
                    chosen.add(ids.get(which));
                } else {
                    // Removes the id added when the box was ticked, so the list always matches the
                    // checked boxes.
                    chosen.remove(ids.get(which));
                }
            }
        });
        // A button appears only when its label id is in the arguments; this fragment itself
        // handles the click.
        if (args.containsKey("positive_id")) builder.setPositiveButton(args.getInt("positive_id"), this);
        if (args.containsKey("negative_id")) builder.setNegativeButton(args.getInt("negative_id"), this);
        // Defaults to cancelable. The same flag governs both back-press dismissal (setCancelable)
        // and outside touches, so the two behave alike.
        boolean cancelable = args.getBoolean("cancelable", true);
        setCancelable(cancelable);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(cancelable);
        return dialog;
    }
}
