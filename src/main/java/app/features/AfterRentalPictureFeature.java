/*
 * Opens the after-rental picture panel for a reservation, asking for camera access first.
 * openCamera stores the reservation id, then shows the panel at once if the feature is already
 * enabled, or else adds this fragment through enableFeature. On attach, onEnableFeature runs the
 * camera permission check, and internalOpenCamera marks setup done and posts the event that shows
 * the panel.
 */
package app.features;

import android.content.Context;

import app.ActivityAccessor;
import app.injection.ApplicationModule;
import app.panelview.PanelControllerAfterRentalPicture;
import app.panelview.PanelFragment;

import javax.inject.Inject;

public class AfterRentalPictureFeature extends BaseFeature {
    @Inject
    protected Context context;
    @Inject
    protected ActivityAccessor activityAccessor;

    private long reservationId;

    public AfterRentalPictureFeature() {
        super();
        ApplicationModule.getComponent().inject(this);

        isAvailable = true;
        isEnabled = false;
    }

    public void openCamera(long reservationId) {
        // Stored before branching because the permission path reaches internalOpenCamera later,
        // from a callback, and reads the id from this field.
        this.reservationId = reservationId;
        if (isEnabled) {
            internalOpenCamera();
        } else {
            enableFeature(activityAccessor.getCurrentActivity());
        }
    }

    @Override
    protected void onEnableFeature() {
        AfterRentalPictureFeaturePermissionsDispatcher.internalOpenCameraWithPermissionCheck(this);
    }

    protected void internalOpenCamera() {
        finishFeatureSetup(true);
        new PanelFragment.EventShow(new PanelControllerAfterRentalPicture(reservationId)).post();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AfterRentalPictureFeaturePermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
