/*
 * Lets the user pick a minimum seat count with a seek bar spanning the seat counts of the known
 * vehicle models. Progress is an offset from the smallest count, and the filter manager is updated
 * only when a drag ends or on reset, not on each progress change.
 */
package com.melrivio.carshare.filters;

import androidx.fragment.app.Fragment;

import com.blueduck.app.R;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrivio.carshare.sdk.MelrivioSdkManager;

import app.core.Resettable;

public class FilterSeatFragment extends Fragment implements Resettable, android.widget.SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.seats_seekbar)
    public android.widget.SeekBar seatsSeekBar;
    @BindView(R.id.filter_seats_max_text)
    public android.widget.TextView seatsMaxNumber;
    @BindView(R.id.filter_seats_min_text)
    public android.widget.TextView seatsMinNumber;
    /**
     * These starting values let the first model set both bounds in the loop below.
     */
    public Integer minSeats = Integer.MAX_VALUE, maxSeats = 0;

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater layoutInflater, android.view.ViewGroup viewGroup, android.os.Bundle bundle) {
        android.view.View view = layoutInflater.inflate(com.blueduck.app.R.layout.filter_seat_fragment, viewGroup, false);
        ButterKnife.bind(this, view);
        for (com.melrivio.carshare.sdk.model.vlg.VlgVehicleModel model : MelrivioSdkManager.Vehicles_Mgr.getVehicleModels()) {
            minSeats = Math.min(model.getSeats(), minSeats);
            maxSeats = Math.max(model.getSeats(), maxSeats);
        }

        // The bar's maximum is the span: models with 2, 5 and 7 seats give min 2, max 7 and a
        // range of 0..5.
        seatsSeekBar.setMax(maxSeats - minSeats);
        seatsMinNumber.setText(String.format("%d", minSeats));
        seatsMaxNumber.setText(String.format("%d", maxSeats));
        seatsSeekBar.setOnSeekBarChangeListener(this);
        // Restores the stored minimum as an offset, so a stored minimum of 5 with min 2 puts the
        // thumb at 3. This programmatic change applies nothing, because onProgressChanged is
        // empty.
        seatsSeekBar.setProgress(MelrivioSdkManager.VehiclesFilter_Mgr.getSelectedFilters().getMinSeats() - minSeats);
        // With a single seat count there is nothing to choose, so the section is hidden.
        if (minSeats.equals(maxSeats)) {
            view.setVisibility(android.view.View.GONE);
        }
        return view;
    }

    @Override
    public void onProgressChanged(android.widget.SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(android.widget.SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(android.widget.SeekBar seekBar) {
        // Converts the offset back to seats: progress 3 with min 2 applies 5.
        MelrivioSdkManager.VehiclesFilter_Mgr.applySeats(seatsSeekBar.getProgress() + minSeats);
    }

    @Override
    public void reset() {
        // setProgress does not trigger onStopTrackingTouch, so the smallest seat count is applied
        // explicitly on the next line.
        seatsSeekBar.setProgress(0);
        MelrivioSdkManager.VehiclesFilter_Mgr.applySeats(seatsSeekBar.getProgress() + minSeats);
    }
}
