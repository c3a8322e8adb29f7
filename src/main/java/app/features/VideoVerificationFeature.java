/*
 * Opens the video verification panel once the camera, audio recording and external storage
 * permissions are held. openVideoVerification opens directly when enabled, or starts enabling on
 * the current activity. onEnableFeature hands off to the dispatcher, and permission results return
 * through onRequestPermissionsResult to either open the panel or end setup.
 */
package app.features;

import android.content.Context;

import app.ActivityAccessor;
import app.injection.ApplicationModule;
import app.model.VideoVerificationModel;
import app.panelview.PanelControllerVideoVerification;
import app.panelview.PanelFragment;

import java.util.ArrayList;

import javax.inject.Inject;

public class VideoVerificationFeature extends BaseFeature {

    @Inject protected ActivityAccessor activityAccessor;
    @Inject protected Context context;

    public static final String VERIFICATION_NOT_ENROLLED = "video_verification_not_enrolled";
    public static final String VERIFICATION_PENDING = "video_verification_pending";
    public static final String VERIFICATION_APPROVED = "video_verification_approved";
    public static final String VERIFICATION_REJECTED = "video_verification_rejected";

    public VideoVerificationFeature() {

        ApplicationModule.getComponent().inject(this);

        // Always available rather than gated by a resource; enabled starts false so the first call
        // takes the permission path.
        isAvailable = true;
        isEnabled = false;

    }

    public void openVideoVerification() {

        if (isEnabled) {
            internalOpenVideoVerification();
        } else {
            enableFeature(activityAccessor.getCurrentActivity());
        }

    }

    @Override
    protected void onEnableFeature() {
        VideoVerificationFeaturePermissionsDispatcher.internalOpenVideoVerificationWithPermissionCheck(this);
    }

    protected void internalOpenVideoVerification() {

        finishFeatureSetup(true);

        // send panel event
        VideoVerificationModel model = new VideoVerificationModel(0, new ArrayList<>());
        new PanelFragment.EventShow(new PanelControllerVideoVerification(model)).post();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        VideoVerificationFeaturePermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);

    }
}
