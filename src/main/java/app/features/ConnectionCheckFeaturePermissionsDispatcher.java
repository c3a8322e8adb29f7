/*
 * Guards ConnectionCheckFeature.startInternetConnection with the internet and network-state
 * permissions, which must all be held. The check method runs it at once or requests both, and the
 * result handler runs it on a full grant and otherwise calls onDeniedPermanently or onDenied.
 */
package app.features;

import permissions.dispatcher.PermissionUtils;

final class ConnectionCheckFeaturePermissionsDispatcher {
  private static final int REQUEST_STARTINTERNETCONNECTION = 3;

  private static final String[] PERMISSION_STARTINTERNETCONNECTION = new String[] {"android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE"};

  private ConnectionCheckFeaturePermissionsDispatcher() {
  }

  static void startInternetConnectionWithPermissionCheck(ConnectionCheckFeature target) {
    if((PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_STARTINTERNETCONNECTION))) {
      target.startInternetConnection();
    } else {
      target.requestPermissions(PERMISSION_STARTINTERNETCONNECTION, REQUEST_STARTINTERNETCONNECTION);
    }
  }

  static void onRequestPermissionsResult(ConnectionCheckFeature target, int requestCode,
      int[] grantResults) {
    switch(requestCode) {
      case REQUEST_STARTINTERNETCONNECTION:
      if(PermissionUtils.verifyPermissions(grantResults)) {
        target.startInternetConnection();
      } else {
        // When no rationale should be shown after a denial, Android treats the permission as
        // denied for good, so the permanent handler is chosen.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTINTERNETCONNECTION)) {
          target.onDeniedPermanently();
        } else {
          target.onDenied();
        }
      }
      break;
    }
  }
}
