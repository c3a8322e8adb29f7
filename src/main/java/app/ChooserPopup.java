/*
 * Title-less dialog offering camera, gallery or cancel. The camera and gallery choices act on the
 * activity currently on screen, taken from ActivityAccessor, not on the dialog's own context.
 * Every button closes the dialog.
 */
package app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import app.features.CameraPermissionFeature;
import app.features.StoragePermissionFeature;
import app.injection.ApplicationModule;

import javax.inject.Inject;

/**
 * Bottom popup asking where a picture comes from: the camera or the gallery. The picture itself
 * comes back to the current activity (onActivityResult) from the camera or gallery intent.
 */
public class ChooserPopup extends Dialog {

    @Inject protected ActivityAccessor activityAccessor;
    @Inject protected CameraPermissionFeature cameraPermissionFeature;
    @Inject protected StoragePermissionFeature storagePermissionFeature;

    public ChooserPopup(Context context) {
        super(context);
        // Injects in the constructor, so the three fields are set before onCreate wires the
        // buttons.
        ApplicationModule.getComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popup_chooser);

        findViewById(R.id.chooser_take_photo).setOnClickListener(v -> {
            // When no activity is on screen the choice does nothing and the popup just closes.
            Activity activity = activityAccessor.getCurrentActivity();
            if (activity != null) {
                cameraPermissionFeature.openCameraIntent(activity);
            }
            // The dialog closes whether or not an intent was started.
            dismiss();
        });
        findViewById(R.id.chooser_pick_photo).setOnClickListener(v -> {
            Activity activity = activityAccessor.getCurrentActivity();
            if (activity != null) {
                storagePermissionFeature.openGallery(activity);
            }
            dismiss();
        });
        findViewById(R.id.chooser_cancel).setOnClickListener(v -> dismiss());
    }
}
