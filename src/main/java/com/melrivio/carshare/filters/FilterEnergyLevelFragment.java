/*
 * Builds the minimum energy level filter: a SeekBar whose maximum is 100, or, when the
 * configuration shows autonomy instead, the largest autonomy among all vehicle models, converted
 * for imperial display. Five labels under the bar show evenly spaced values from 0 to that
 * maximum. The bar starts at the stored minimum from the filter manager. The chosen value is sent
 * back to that manager when the user lets go of the thumb or when reset is called.
 */
package com.melrivio.carshare.filters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.blueduck.app.R;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicleModel;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;

import app.core.Resettable;
import app.core.UnitConstants;

public class FilterEnergyLevelFragment extends Fragment implements Resettable, SeekBar.OnSeekBarChangeListener {

    /**
     * Upper bound of the bar; it stays 0 when no model reports an autonomy, which hides the view.
     */
    public Integer maxValue = 0;

    @BindView(R.id.energy_level_seekbar)
    public SeekBar energyLevelSeekBar;

    @BindViews({R.id.energy_level_val_1_5, R.id.energy_level_val_2_5, R.id.energy_level_val_3_5,
            R.id.energy_level_val_4_5, R.id.energy_level_val_5_5})
    public List<TextView> scaleValues;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.filter_energy_level_fragment, container, false);
        ButterKnife.bind(this, rootView);

        if (BuildConfigurationUtils.getConfiguration()
                .getFeatures()
                .getAutonomyInsteadOfEnergyLevel()) {
            // Models with a null autonomy are skipped, so they neither raise nor lower the
            // maximum.
            for (VlgVehicleModel vlgVehicleModel : MelrivioSdkManager.Vehicles_Mgr.getVehicleModels()) {
                if (vlgVehicleModel.getAutonomy() != null) {
                    maxValue = Math.max(vlgVehicleModel.getAutonomy(), maxValue);
                }
            }
        } else {
            maxValue = 100;
        }

        // hide the filter when the maximum is 0
        if (maxValue == 0) {
            rootView.setVisibility(View.GONE);
        }

        if (BuildConfigurationUtils.getConfiguration()
                .getUi()
                .getDistanceSystem()
                .equalsIgnoreCase("imperial")
                && BuildConfigurationUtils.getConfiguration()
                .getFeatures()
                .getAutonomyInsteadOfEnergyLevel()) {
            // Autonomy is multiplied by 1000 into a metre value, so it is read as kilometres.
            double distanceMeters = maxValue * 1000;
            int distanceUnit = UnitConstants.distanceUnit;

            DecimalFormatSymbols unusualSymbols = new DecimalFormatSymbols();
            unusualSymbols.setDecimalSeparator('.');

            // converts the meters to kilometers, yards or miles depending on the distance system
            String adaptiveUnit = "#.#";
            switch (BuildConfigurationUtils.getConfiguration()
                    .getUi().getDistanceSystem()) {
                case "metric":
                    if (distanceMeters >= 1000.0) {
                        distanceMeters = distanceMeters / 1000;
                    } else {
                        adaptiveUnit = "#";
                    }
                    break;
                default:
                    // Example: maxValue 150 gives 150000 m, about 164042 yd, which is at least
                    // 1760, so it becomes 150000 × 0.0006213712 = 93.2057 miles. maxValue 1 gives
                    // 1000 m, about 1093.6 yd, which stays in yards.
                    double distanceYards = 1.0936132983 * distanceMeters;
                    if (distanceYards < 1760.0) {
                        adaptiveUnit = "#";
                        distanceMeters = distanceYards;
                    } else {
                        distanceMeters = distanceMeters * 0.0006213712;
                    }
                    break;
            }
            DecimalFormat decimalFormat = new DecimalFormat(adaptiveUnit, unusualSymbols);
            decimalFormat.setGroupingUsed(false);
            // Formatting rounds to the pattern and the int cast then drops any fraction: 93.2057
            // with "#.#" gives "93.2" and then 93, while 1093.6 with "#" gives 1094.
            maxValue = (int) Double.parseDouble(decimalFormat.format(distanceMeters));
        }

        // The max is set before the progress, because SeekBar clamps progress to its current max.
        energyLevelSeekBar.setMax(maxValue);
        energyLevelSeekBar.setOnSeekBarChangeListener(this);
        energyLevelSeekBar.setProgress(MelrivioSdkManager.VehiclesFilter_Mgr.getSelectedFilters().getMinEnergyLevel());

        int scaleValueIndex = 0;
        for (TextView item : scaleValues) {
            // Integer division spreads the labels from 0 to maxValue: with five labels and
            // maxValue 93 they read 0, 23, 46, 69, 93.
            int value = maxValue * scaleValueIndex / (scaleValues.size() - 1);
            item.setText(String.valueOf(value));
            ++scaleValueIndex;
        }

        return rootView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The filter is applied only once the drag ends, not on each intermediate progress change.
        MelrivioSdkManager.VehiclesFilter_Mgr.applyEnergyLevel(energyLevelSeekBar.getProgress());
    }

    @Override
    public void reset() {
        // Progress goes to 0 first, so the value read back and applied is the cleared minimum.
        energyLevelSeekBar.setProgress(0);
        MelrivioSdkManager.VehiclesFilter_Mgr.applyEnergyLevel(energyLevelSeekBar.getProgress());
    }
}
