/*
 * Handles the result of a proximity-gated API call made from the map. Both outcomes first stop the
 * trunk-unlock button's progress. A failure then picks a title and message from the error code and
 * shows them in a cancelable confirm dialog with a single OK button.
 */
package com.melrivio.carshare.map;

import android.os.Bundle;

import com.blueduck.app.R;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;

import app.core.BundleFactory;
import app.core.ConfirmDialogFragment;
import app.core.DialogHelper;
import app.core.ErrorTracker;
import app.core.UiUtils;

public class ProximityErrorCallback implements ApiCallback<Void> {

    public final MapController owner;

    public ProximityErrorCallback(MapController _owner) {
        this.owner = _owner;
    }

    @Override
    public void onFailure(VlgErrorsEnum error) {
        owner.trunkUnlockButton.stop();
        String message;
        String title;
        switch (error) {
            // CODE_1291 gets proximity-specific text that depends on GPS: with GPS on, the message
            // is filled with the maximum distance and its unit; with GPS off, a separate no-GPS
            // message is used.
            case CODE_1291: {
                if (MelrivioSdkManager.Locator_Mgr.isGpsEnabled()) {
                    message = owner.mapFragment.getString(R.string.TXT_PROXIMITY_MANDATORY_NOT_IN_RANGE,
                            UiUtils.getStringByKey(owner.mapFragment.getContext(), "TXT_PROXIMITY_MAXIMUM_DISTANCE"),
                            owner.mapFragment.getString(R.string.TXT_PROXIMITY_MAXIMUM_DISTANCE_UNIT));
                } else {
                    message = owner.mapFragment.getString(R.string.TXT_PROXIMITY_MANDATORY_NO_GPS);
                }
                title = owner.mapFragment.getString(R.string.TXT_PROXIMITY_TITLE);
                break;
            }

            // Any other error is counted as a server error and gets the generic server-error title
            // and text.
            default:
                ErrorTracker.onServerError();
                message = owner.mapFragment.getString(R.string.TXT_GENERAL_SERVERERROR);
                title = owner.mapFragment.getString(R.string.TXT_GENERAL_POPUPERRORTITLE);
                break;
        }

        // Title and message go in as strings and the OK label as a resource id, and the dialog is
        // shown under the tag api_error_dlg.
        Bundle args = BundleFactory.create("cancelable", true, "positive_id", R.string.TXT_GENERAL_OK);
        args.putString("message", message);
        args.putString("title", title);

        final ConfirmDialogFragment dialogFragment = new ConfirmDialogFragment();
        dialogFragment.setArguments(args);
        DialogHelper.show(owner.mapFragment.getActivity(), dialogFragment, "api_error_dlg");
    }

    @Override
    public void onSuccess(Void data) {
        // Success shows nothing; it only ends the button's progress state.
        owner.trunkUnlockButton.stop();
    }

}
