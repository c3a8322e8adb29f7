/*
 * Click listener whose behavior is chosen by an action code fixed at construction; two shared
 * instances exist, for codes 0 and 1.
 */
package app.core;

import android.view.View;

import com.melrivio.carshare.fragments.BottomSheetVehicleFragment;

public final class BottomSheetClickListener implements View.OnClickListener {
    public static final BottomSheetClickListener ACTION_ZERO = new BottomSheetClickListener(0);
    public static final BottomSheetClickListener ACTION_ONE = new BottomSheetClickListener(1);
    public final int action;

    public BottomSheetClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                // Action 0 only reads BottomSheetVehicleFragment.zero into a local and returns;
                // any other code, including 1, returns without doing anything.
                int state = BottomSheetVehicleFragment.zero;
                return;
            }
            default:
                return;
        }
    }
}
