/*
 * Opens the QR reader panel behind a camera permission check, showing an intro panel on the first
 * open only. openQrReader opens directly when the feature is already enabled, or starts enabling
 * on the current activity. onEnableFeature hands off to the dispatcher, which calls
 * internalOpenQrReader once the camera permission is held, and permission results come back
 * through onRequestPermissionsResult.
 */
package app.features;

import android.content.Context;
import android.content.SharedPreferences;

import app.ActivityAccessor;
import app.R;
import app.injection.ApplicationModule;
import app.panelview.PanelControllerQrIntro;
import app.panelview.PanelControllerQrReader;
import app.panelview.PanelFragment;

import javax.inject.Inject;

public class QrCodeFeature extends BaseFeature {

    private static final String SHARED_PREFS_QR_INTRO_SHOWN = "qr.intro.shown";

    @Inject protected ActivityAccessor activityAccessor;
    @Inject protected Context context;

    public QrCodeFeature() {

        ApplicationModule.getComponent().inject(this);

        // Availability is read from a boolean resource rather than fixed; enabled starts false so
        // the first open takes the enabling path.
        isAvailable = context.getResources().getBoolean(R.bool.feature_qr_code_scanner);
        isEnabled = false;

    }

    public void openQrReader() {

        if (isEnabled) {
            internalOpenQrReader();
        } else {
            enableFeature(activityAccessor.getCurrentActivity());
        }

    }

    @Override
    protected void onEnableFeature() {
        QrCodeFeaturePermissionsDispatcher.internalOpenQrReaderWithPermissionCheck(this);
    }

    protected void internalOpenQrReader() {

        // Setup is marked as succeeded before either panel is posted.
        finishFeatureSetup(true);

        // we need to show the introduction fragment only once
        SharedPreferences pref = context.getSharedPreferences("spotcar_shared_prefs", Context.MODE_PRIVATE);
        if (pref.getBoolean(SHARED_PREFS_QR_INTRO_SHOWN, false)) {
            new PanelFragment.EventShow(new PanelControllerQrReader()).post();
        }
        else {
            new PanelFragment.EventShow(new PanelControllerQrIntro()).post();
        }

        // and mark it as shown
        SharedPreferences.Editor editor = pref.edit();
        // The flag is written after the choice on every open, so the first open shows the intro
        // and each later one goes straight to the reader.
        editor.putBoolean(SHARED_PREFS_QR_INTRO_SHOWN, true);
        editor.apply();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        QrCodeFeaturePermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);

    }
}
