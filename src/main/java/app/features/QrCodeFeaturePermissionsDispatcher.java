/*
 * Gates internalOpenQrReader on the camera permission: if it is already held the reader opens at
 * once, otherwise the permission is requested under a fixed request code. When a result with that
 * code comes back, the reader opens or setup finishes as failed; results with any other code are
 * ignored.
 */
package app.features;

import permissions.dispatcher.PermissionUtils;

final class QrCodeFeaturePermissionsDispatcher {
  private static final int REQUEST_INTERNALOPENQRREADER = 6;

  private static final String[] PERMISSION_INTERNALOPENQRREADER = new String[] {"android.permission.CAMERA"};

  private QrCodeFeaturePermissionsDispatcher() {
  }

  static void internalOpenQrReaderWithPermissionCheck(QrCodeFeature target) {
    if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_INTERNALOPENQRREADER)) {
      target.internalOpenQrReader();
    } else {
      target.requestPermissions(PERMISSION_INTERNALOPENQRREADER, REQUEST_INTERNALOPENQRREADER);
    }
  }

  static void onRequestPermissionsResult(QrCodeFeature target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_INTERNALOPENQRREADER:
        // A denied or empty result leaves the reader closed and finishes the setup as disabled.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.internalOpenQrReader();
        } else {
          target.finishFeatureSetup(false);
        }
        break;
      default:
        break;
    }
  }
}
