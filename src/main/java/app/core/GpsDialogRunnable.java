/*
 * When run, builds a yes/no confirmation dialog whose message is the TXT_NO_GPS string, and shows
 * it over the held activity.
 */
package app.core;

import android.os.Bundle;

import com.blueduck.app.R;
import com.melrivio.carshare.activities.MainActivity;

public class GpsDialogRunnable implements Runnable {
    public final MainActivity activity;

    public GpsDialogRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Button label resource ids go into the arguments under fixed keys, so the dialog reads
        // its labels from its own arguments bundle.
        final Bundle args = BundleFactory.create("negative_id", R.string.TXT_GENERAL_NO,
                "positive_id", R.string.TXT_GENERAL_YES);
        // The message has the app name put into it (as the label gives it).
        args.putString("message", activity.getString(R.string.TXT_NO_GPS,
                activity.getString(R.string.app_name)));

        final ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();
        confirmDialogFragment.setArguments(args);

        // The "gps_dlg" tag identifies this dialog fragment among those the activity shows.
        DialogHelper.showDialog(activity, confirmDialogFragment, "gps_dlg");
    }
}
