/*
 * Gates internalOpenVideoVerification on three permissions at once: camera, audio recording and
 * external storage write. If all three are held the panel opens immediately; otherwise all three
 * are requested together under one request code.
 */
package app.features;

import permissions.dispatcher.PermissionUtils;

final class VideoVerificationFeaturePermissionsDispatcher {
  private static final int REQUEST_INTERNALOPENVIDEOVERIFICATION = 8;

  private static final String[] PERMISSION_INTERNALOPENVIDEOVERIFICATION = new String[] {"android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private VideoVerificationFeaturePermissionsDispatcher() {
  }

  static void internalOpenVideoVerificationWithPermissionCheck(
      VideoVerificationFeature target) {
    if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_INTERNALOPENVIDEOVERIFICATION)) {
      target.internalOpenVideoVerification();
    } else {
      target.requestPermissions(PERMISSION_INTERNALOPENVIDEOVERIFICATION, REQUEST_INTERNALOPENVIDEOVERIFICATION);
    }
  }

  static void onRequestPermissionsResult(VideoVerificationFeature target,
      int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_INTERNALOPENVIDEOVERIFICATION:
        // Every entry must be granted; a single denial, or an empty array from a cancelled
        // request, ends setup as not enabled instead of opening the panel.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.internalOpenVideoVerification();
        } else {
          target.finishFeatureSetup(false);
        }
        break;
      default:
        break;
    }
  }
}
