/*
 * Callback for the home zone fetch made after sign-out. It does nothing with the returned list
 * itself; it asks CityManager to resend the current city id to its update listeners, which then
 * reload the map.
 */
package app.core;

import com.melrivio.carshare.activities.MainActivity;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.model.vlg.VlgHomeZone;

import java.util.List;

/**
 * After sign-out the home zones are fetched again with the guest credentials; once they are in,
 * the current city is reloaded so the map shows what a guest may see.
 */
public final class CitiesFetchCallback implements ApiCallback<List<VlgHomeZone>> {

    public final MainActivity activity;

    public CitiesFetchCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(VlgErrorsEnum vlgErrorsEnum) {
    }

    @Override
    public void onSuccess(List<VlgHomeZone> homeZones) {
        CityManager.INSTANCE.refresh();
    }
}
