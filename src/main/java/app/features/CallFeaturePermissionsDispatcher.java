/*
 * Guards CallFeature.internalCallServiceHotline with the call permission: the check method dials
 * at once when the permission is held and otherwise requests it, and onRequestPermissionsResult
 * dials on a grant or calls onDenied on a denial.
 */
package app.features;

import permissions.dispatcher.PermissionUtils;

final class CallFeaturePermissionsDispatcher {
  private static final int REQUEST_INTERNALCALLSERVICEHOTLINE = 1;

  private static final String[] PERMISSION_INTERNALCALLSERVICEHOTLINE = new String[] {"android.permission.CALL_PHONE"};

  private CallFeaturePermissionsDispatcher() {
  }

  static void internalCallServiceHotlineWithPermissionCheck(CallFeature target) {
    if((PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_INTERNALCALLSERVICEHOTLINE))) {
      target.internalCallServiceHotline();
    } else {
      target.requestPermissions(PERMISSION_INTERNALCALLSERVICEHOTLINE, REQUEST_INTERNALCALLSERVICEHOTLINE);
    }
  }

  static void onRequestPermissionsResult(CallFeature target, int requestCode, int[] grantResults) {
    if (requestCode == REQUEST_INTERNALCALLSERVICEHOTLINE) {
      if((PermissionUtils.verifyPermissions(grantResults))) {
        target.internalCallServiceHotline();
      } else {
        // Both branches of the rationale check call onDenied, so a permanent denial is handled the
        // same way as a one-time one.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INTERNALCALLSERVICEHOTLINE)) {
          target.onDenied();
        } else {
          target.onDenied();
        }
      }
    }
  }
}
