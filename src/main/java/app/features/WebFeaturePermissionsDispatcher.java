/*
 * Runs WebFeature's PDF download and intent launch behind the storage and camera permissions
 * respectively. When a permission is missing, the arguments are kept in a static pending request
 * that holds the feature weakly, and the permission is requested under its own code.
 * onRequestPermissionsResult matches the code, replays the pending request only if every
 * permission was granted, and clears it either way. On denial nothing is called on the feature, so
 * its setup is not finished here.
 */
package app.features;

import android.content.Intent;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class WebFeaturePermissionsDispatcher {
  private static final int REQUEST_INTERNALDOWNLOADPDF = 9;

  private static final int REQUEST_INTERNALSTARTINTENT = 10;

  private static final String[] PERMISSION_INTERNALDOWNLOADPDF = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final String[] PERMISSION_INTERNALSTARTINTENT = new String[] {"android.permission.CAMERA"};

  /**
   * One slot per kind, shared by all WebFeature instances: a second request before the first
   * result overwrites it, and only the latest arguments are replayed.
   */
  private static GrantableRequest PENDING_INTERNALDOWNLOADPDF;

  private static GrantableRequest PENDING_INTERNALSTARTINTENT;

  private WebFeaturePermissionsDispatcher() {
  }

  static void internalDownloadPdfWithPermissionCheck(WebFeature target, String url,
      String contentDisposition) {
    if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_INTERNALDOWNLOADPDF)) {
      target.internalDownloadPdf(url, contentDisposition);
    } else {
      PENDING_INTERNALDOWNLOADPDF = new WebFeatureInternalDownloadPdfPermissionRequest(target, url, contentDisposition);
        target.requestPermissions(PERMISSION_INTERNALDOWNLOADPDF, REQUEST_INTERNALDOWNLOADPDF);
      }
    }

  static void internalStartIntentWithPermissionCheck(WebFeature target, Intent intent) {
    if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_INTERNALSTARTINTENT)) {
      target.internalStartIntent(intent);
    } else {
      PENDING_INTERNALSTARTINTENT = new WebFeatureInternalStartIntentPermissionRequest(target, intent);
        target.requestPermissions(PERMISSION_INTERNALSTARTINTENT, REQUEST_INTERNALSTARTINTENT);
      }
    }

  static void onRequestPermissionsResult(WebFeature target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_INTERNALDOWNLOADPDF:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          // A result that arrives with no stored request does nothing.
          if (PENDING_INTERNALDOWNLOADPDF != null) {
            PENDING_INTERNALDOWNLOADPDF.grant();
          }
        }
        // Cleared after every result, granted or not, so a later grant cannot replay a stale
        // request.
        PENDING_INTERNALDOWNLOADPDF = null;
        break;
      case REQUEST_INTERNALSTARTINTENT:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_INTERNALSTARTINTENT != null) {
            PENDING_INTERNALSTARTINTENT.grant();
          }
        }
        PENDING_INTERNALSTARTINTENT = null;
        break;
      default:
        break;
    }
  }

  private static final class WebFeatureInternalDownloadPdfPermissionRequest implements GrantableRequest {
    /**
     * Held weakly so a pending request does not keep the feature reachable; if the feature has
     * been collected, grant and proceed return without doing anything.
     */
    private final WeakReference<WebFeature> weakTarget;

    private final String url;

    private final String contentDisposition;

    private WebFeatureInternalDownloadPdfPermissionRequest(WebFeature target, String url,
        String contentDisposition) {
      this.weakTarget = new WeakReference<WebFeature>(target);
      this.url = url;
      this.contentDisposition = contentDisposition;
    }

    @Override
    public void proceed() {
      WebFeature target = weakTarget.get();
      if (target == null) return;
      // Asks again under the same code, so its result comes back through the same case of
      // onRequestPermissionsResult.
      target.requestPermissions(PERMISSION_INTERNALDOWNLOADPDF, REQUEST_INTERNALDOWNLOADPDF);
    }

    @Override
    public void grant() {
      WebFeature target = weakTarget.get();
      if (target == null) return;
      target.internalDownloadPdf(url, contentDisposition);
    }

    @Override
    public void cancel() {
    }
  }

  private static final class WebFeatureInternalStartIntentPermissionRequest implements GrantableRequest {
    /**
     * Same weak hold as the download request; the intent is kept as given and launched on grant.
     */
    private final WeakReference<WebFeature> weakTarget;

    private final Intent intent;

    private WebFeatureInternalStartIntentPermissionRequest(WebFeature target,
        Intent intent) {
      this.weakTarget = new WeakReference<WebFeature>(target);
      this.intent = intent;
    }

    @Override
    public void proceed() {
      WebFeature target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_INTERNALSTARTINTENT, REQUEST_INTERNALSTARTINTENT);
    }

    @Override
    public void grant() {
      WebFeature target = weakTarget.get();
      if (target == null) return;
      target.internalStartIntent(intent);
    }

    @Override
    public void cancel() {
    }
  }
}
