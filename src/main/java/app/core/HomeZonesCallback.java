/*
 * Turns the result of the home zones request into a finished step of DownloadMgr's start-up
 * download. manager.loadingStarted decides which kind of step is reported. Only the success flag
 * is passed on.
 */
package app.core;

import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.managers.DownloadMgr;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.model.vlg.VlgHomeZone;

import java.util.List;

/**
 * Reports the home zones request of the start-up download as one finished step of the phase that
 * asked for it: a first-phase step (onStepDone) in the guest phase, an option step
 * (onOptionStepDone) once loadInitialData has started; success and failure differ only in the flag
 * passed.
 */
public class HomeZonesCallback implements ApiCallback<List<VlgHomeZone>> {

    public final DownloadMgr manager;

    public HomeZonesCallback(DownloadMgr manager) {
        this.manager = manager;
    }

    @Override
    public void onFailure(VlgErrorsEnum vlgErrorsEnum) {
        // Whether loadingStarted is set when the response arrives, not when the request was sent,
        // decides which counter is advanced.
        if (manager.loadingStarted) {
            DownloadMgr.onOptionStepDone(manager, false);
        } else {
            DownloadMgr.onStepDone(manager, false);
        }
    }

    @Override
    public void onSuccess(List<VlgHomeZone> result) {
        if (manager.loadingStarted) {
            DownloadMgr.onOptionStepDone(manager, true);
        } else {
            DownloadMgr.onStepDone(manager, true);
        }
    }
}
