/*
 * Guards AfterRentalPictureFeature.internalOpenCamera with the camera permission. The check method
 * runs it at once when the permission is held and otherwise requests it with its own request code;
 * onRequestPermissionsResult matches that code and either opens the camera or ends the feature
 * setup as failed.
 */
package app.features;

import permissions.dispatcher.PermissionUtils;

final class AfterRentalPictureFeaturePermissionsDispatcher {
  private static final int REQUEST_INTERNALOPENCAMERA = 0;

  private static final String[] PERMISSION_INTERNALOPENCAMERA = new String[] {"android.permission.CAMERA"};

  private AfterRentalPictureFeaturePermissionsDispatcher() {
  }

  static void internalOpenCameraWithPermissionCheck(AfterRentalPictureFeature target) {
    if((PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_INTERNALOPENCAMERA))) {
      target.internalOpenCamera();
    } else {
      target.requestPermissions(PERMISSION_INTERNALOPENCAMERA, REQUEST_INTERNALOPENCAMERA);
    }
  }

  static void onRequestPermissionsResult(AfterRentalPictureFeature target, int requestCode,
      int[] grantResults) {
    // Results carrying any other request code are ignored.
    switch(requestCode) {
      case REQUEST_INTERNALOPENCAMERA:
      // On denial the setup finishes as unsuccessful, so a later request can ask again.
      if(PermissionUtils.verifyPermissions(grantResults)) {
        target.internalOpenCamera();
      } else {
        target.finishFeatureSetup(false);
      }
      break;
    }
  }
}
