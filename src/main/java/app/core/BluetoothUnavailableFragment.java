/*
 * A fragment with no behaviour beyond inflating one fixed layout.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.blueduck.app.R;

/** Offline with a booking whose vehicle may not be unlocked by Bluetooth: only the network helps. */
public final class BluetoothUnavailableFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false; the fragment manager attaches the view.
        return inflater.inflate(R.layout.bluetooth_unavailable_fragment, container, false);
    }
}
