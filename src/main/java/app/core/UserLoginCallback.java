/*
 * Reports the result of a user login API call to DownloadMgr as a finished option step, passing
 * true on success and false on failure.
 */
package app.core;

import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.managers.DownloadMgr;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.model.vlg.VlgUser;

public class UserLoginCallback implements ApiCallback<VlgUser> {

    public final DownloadMgr manager;

    public UserLoginCallback(DownloadMgr manager) {
        this.manager = manager;
    }

    @Override
    public void onFailure(VlgErrorsEnum vlgErrorsEnum) {
        // A failed login still marks the step as done, with false as its result.
        DownloadMgr.onOptionStepDone(manager, false);
    }

    @Override
    public void onSuccess(VlgUser vlgUser) {
        DownloadMgr.onOptionStepDone(manager, true);
    }
}
