/*
 * Places a call to the support hotline after checking the call permission. callServiceHotline
 * dials directly once the feature is enabled; otherwise it adds the fragment, whose attach
 * triggers the permission check through the dispatcher. A granted call builds the number from the
 * configured hotline, the current user and that user's location, and a denial shows a dialog with
 * the number instead.
 */
package app.features;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import app.ActivityAccessor;
import app.R;
import app.dto.LocationDTO;
import app.global.CurrentUserViewModel;
import app.global.LocationDataProvider;
import app.global.TextProvider;
import app.handler.SupportPromptHandler;
import app.injection.ApplicationModule;
import app.model.UserAccount;
import app.util.Util;

import javax.inject.Inject;

public class CallFeature extends BaseFeature {
    @Inject
    protected Context context;
    @Inject
    protected ActivityAccessor activityAccessor;
    @Inject
    protected CurrentUserViewModel currentUserViewModel;
    @Inject
    protected LocationDataProvider locationDataProvider;
    @Inject
    protected TextProvider textProvider;

    public CallFeature() {
        super();
        ApplicationModule.getComponent().inject(this);

        // The feature is offered only when the configured support alert actions text contains the
        // hotline action code; this is a substring test, not a list lookup.
        isAvailable = context.getString(R.string.config_support_alert_actions).contains(SupportPromptHandler.SupportAction.HOTLINE.getCode());
        isEnabled = false;
    }

    /**
     * After a successful first call isEnabled stays true, so later calls skip the permission check
     * and dial straight away.
     */
    public void callServiceHotline() {
        if (isEnabled) {
            internalCallServiceHotline();
        } else {
            enableFeature(activityAccessor.getCurrentActivity());
        }
    }

    @Override
    protected void onEnableFeature() {
        CallFeaturePermissionsDispatcher.internalCallServiceHotlineWithPermissionCheck(this);
    }

    protected void internalCallServiceHotline() {
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        // Starting an activity from a context that is not an activity requires the new-task flag,
        // and the injected context is used to start this one.
        callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        UserAccount user = currentUserViewModel.getCurrentUser();
        callIntent.setData(Util.getSupportPhoneNumberUri(context.getString(R.string.tel_service_hotline), user, locationDataProvider.getUserLocation(user)));
        context.startActivity(callIntent);

        // This runs after the call starts, so setup is marked successful only once the call starts.
        finishFeatureSetup(true);
    }

    /**
     * On denial a dialog shows the hotline number for manual dialing, and the feature setup is
     * finished as unsuccessful so a later request can start again.
     */
    protected void onDenied() {
        UserAccount user = currentUserViewModel.getCurrentUser();
        LocationDTO location = locationDataProvider.getUserLocation(user);

        // The dialog is built on the current activity because it needs an activity window, and the
        // number it shows comes from the same user and location inputs used for the call URI.
        new AlertDialog.Builder(activityAccessor.getCurrentActivity())
                .setMessage(textProvider.get(R.string.support_call_permission_not_granted)
                        .setServiceHotline(Util.getSupportPhoneNumber(context.getString(R.string.tel_service_hotline), user, location))
                        .toString())
                .setCancelable(true)
                .setNeutralButton(R.string.support_alert_button_confirm, (dialog, id) -> dialog.cancel())
                .show();

        finishFeatureSetup(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        CallFeaturePermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
