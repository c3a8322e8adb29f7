/*
 * Inflates the offline layout and picks its title and message text from the mode given at
 * construction.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blueduck.app.R;
import com.melrivio.carshare.offline.EllipsisFragment;

import butterknife.ButterKnife;

/**
 * The offline screen without Bluetooth trip control: mode 1 is plain offline (waiting for the
 * network), mode 0 the booking that expired while offline.
 */
public final class OfflineFragment extends EllipsisFragment {

    public final int mode;

    public OfflineFragment() {
        // The framework recreates fragments through this no-argument constructor, so a recreated
        // screen always shows mode 1.
        this(1);
    }

    public OfflineFragment(int mode) {
        this.mode = mode;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.offline_fragment, container, false);
        // Binds any annotated fields to the inflated view before the texts are set and the view is
        // returned.
        ButterKnife.bind(this, view);
        TextView title = view.findViewById(R.id.tv_offline_title);
        TextView message = view.findViewById(R.id.tv_offline_message);
        // Only 0 selects the expired-booking texts; any other mode, not just 1, gets the
        // no-internet texts.
        if (mode == 0) {
            title.setText(R.string.TXT_BOOKINGSCREEN_RESERVATIONENDED);
            message.setText(R.string.Offline_message_expired);
        } else {
            title.setText(R.string.Offline_title_noInternet);
            message.setText(R.string.Offline_message_noInternet);
        }
        return view;
    }
}
