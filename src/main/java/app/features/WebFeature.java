/*
 * Lets web content download PDFs and launch intents for file uploads, each behind its own
 * permission check, and returns picked files to the page's upload callback. A public call records
 * the request in action and either runs it now when enabled or starts enabling. onEnableFeature
 * replays that record through the dispatcher, which runs the internal method once permission is
 * held. Upload results arrive later through invokeWebUploadCallback, which hands them to the
 * callback stored by setWebUploadCallback at most once.
 */
package app.features;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import app.ActivityAccessor;
import app.injection.ApplicationModule;
import app.util.Util;

import java.io.File;

import javax.inject.Inject;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicHeader;

import timber.log.Timber;

public class WebFeature extends BaseFeature {

    /**
     * Passed to startActivityForResult when launching an upload intent; it differs from the
     * permission request codes used by the dispatcher.
     */
    public static final int REQUEST_CODE_WEB_UPLOAD = 600;

    /**
     * Kinds stored in Action.actionId so onEnableFeature knows which request to replay.
     */
    private static final int START_PDF_DOWNLOAD = 0;
    private static final int START_INTENT = 1;

    @Inject protected ActivityAccessor activityAccessor;
    @Inject protected Context context;

    /**
     * Only the latest request is kept; a second call before enabling completes replaces the first.
     */
    private Action action;

    private ValueCallback<Uri[]> webUploadCallback;

    public WebFeature() {

        ApplicationModule.getComponent().inject(this);

        isAvailable = true;

    }

    @Override
    protected void onEnableFeature() {

        // With no recorded action there is nothing to run, so setup ends as failed.
        if (action != null && action.actionId == START_PDF_DOWNLOAD) {
            WebFeaturePermissionsDispatcher.internalDownloadPdfWithPermissionCheck(this, action.url, action.contentDisposition);
        } else if (action != null && action.actionId == START_INTENT) {
            WebFeaturePermissionsDispatcher.internalStartIntentWithPermissionCheck(this, action.intent);
        } else {
            finishFeatureSetup(false);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        WebFeaturePermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);

    }

    public void downloadPdf(String url, String contentDisposition) {

        action = new Action(START_PDF_DOWNLOAD, url, contentDisposition);
        if (isEnabled()) {
            internalDownloadPdf(url, contentDisposition);
        } else {
            enableFeature(activityAccessor.getCurrentActivity());
        }

    }

    protected void internalDownloadPdf(String url, String contentDisposition) {

        // parse filename
        String fileName;
        // A URL ending in /docs/report gives report.pdf, and one ending in /docs/a.pdf keeps
        // a.pdf; a URL with no slash uses the whole string, since lastIndexOf returns -1 and the
        // substring starts at 0.
        if (url.endsWith(".pdf")) {
            fileName = url.substring(url.lastIndexOf('/') + 1);
        } else {
            fileName = url.substring(url.lastIndexOf('/') + 1) + ".pdf";
        }
        // An attachment disposition with a filename parameter overrides the URL name. For
        // attachment; filename="../o'k.pdf" the apostrophe is removed, File.getName keeps only the
        // last segment and the result is ok.pdf. Empty, . and .. are rejected so the URL name
        // stays, and an inline disposition is ignored.
        Header header = new BasicHeader("Content-Disposition", contentDisposition);
        HeaderElement[] headerElements = header.getElements();
        if (headerElements.length > 0) {
            HeaderElement cdElement = headerElements[0];
            if (cdElement.getName().equalsIgnoreCase("attachment")) {
                NameValuePair param = cdElement.getParameterByName("filename");
                if (param != null) {
                    String name = new File(param.getValue().replace("'", "")).getName();
                    if (!name.isEmpty() && !name.equals(".") && !name.equals("..")) {
                        fileName = name;
                    }
                }
            }
        }

        // prepare file location and download manager
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        // pass the web view's cookies along with the download
        request.addRequestHeader("Cookie", CookieManager.getInstance().getCookie(url));

        // save file to Documents folder
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOCUMENTS, fileName);

        // start download
        if (activityAccessor.getCurrentActivity() != null) {
            DownloadManager dm = (DownloadManager) activityAccessor.getCurrentActivity().getSystemService(Context.DOWNLOAD_SERVICE);
            dm.enqueue(request);
        }

        // Setup finishes with false whether or not a download was queued, including when no
        // activity was current.
        finishFeatureSetup(false);

    }

    public boolean startIntent(Intent intent, String errorMessage) {
        // The activity is read before enabling starts, and the return value only reports whether
        // one was current, not whether the intent was launched or the permission granted.
        AppCompatActivity activity = activityAccessor.getCurrentActivity();
        action = new Action(START_INTENT, intent, errorMessage);
        if (isEnabled()) {
            internalStartIntent(intent);
        } else {
            enableFeature(activity);
        }
        return activity != null;
    }

    protected void internalStartIntent(Intent intent) {
        Activity activity = activityAccessor.getCurrentActivity();
        // With no current activity it returns without finishing setup.
        if (activity == null) {
            return;
        }
        activity.startActivityForResult(intent, REQUEST_CODE_WEB_UPLOAD);
        // Unlike a download, a launched intent ends setup as succeeded.
        finishFeatureSetup(true);
    }

    public void setWebUploadCallback(ValueCallback<Uri[]> callback) {
        // A callback still waiting is given null before it is replaced, so every stored callback
        // receives exactly one value unless it is never replaced or delivered to.
        if (webUploadCallback != null) {
            webUploadCallback.onReceiveValue(null);
        }
        webUploadCallback = callback;
    }

    private void internalSetWebUploadCallback(Uri[] imagePaths) {
        if (webUploadCallback != null) {
            // Clearing after delivery turns later results into no-ops until a new callback is set.
            webUploadCallback.onReceiveValue(imagePaths);
            webUploadCallback = null;
        }
    }

    public void invokeWebUploadCallback(Intent data) {

        // With no returned URI, the file verification.jpg in the cache directory is used if
        // present; it is rotated in place and shared as a content URI from the FileProvider
        // authority built from the package name plus .provider.
        if (data == null || data.getData() == null) {

            // try to use the verification photo from the cache directory
            String photoPath = context.getCacheDir() + "/verification.jpg";
            File photo = new File(photoPath);
            if (photo.exists()) {
                Util.rotatePicture(Uri.fromFile(photo), context);
                Timber.d("Web upload: %s", photoPath);
                internalSetWebUploadCallback(new Uri[] { FileProvider.getUriForFile(context, context.getPackageName() + ".provider", photo) });
            } else {
                // no picture found, report an empty result
                Timber.e("Web upload failed; intent is null and no picture found!");
                internalSetWebUploadCallback(new Uri[]{});
            }

        } else {

            Timber.d("Web upload: %s", data);
            Uri selectedImage = data.getData();
            if (selectedImage != null) {
                // fix the picture's rotation
                Util.rotatePicture(selectedImage, context);
            }
            internalSetWebUploadCallback(new Uri[] {selectedImage});

        }

    }

    /**
     * Record of one pending request: the URL and disposition are set for a PDF download, the
     * intent and error text for START_INTENT, and the other pair stays null.
     */
    private static class Action {
        final int actionId;
        String url;
        String contentDisposition;
        Intent intent;
        String error;

        Action(int actionId, String url, String contentDisposition) {
            this.actionId = actionId;
            this.url = url;
            this.contentDisposition = contentDisposition;
        }

        Action(int actionId, Intent intent, String error) {
            this.actionId = actionId;
            this.error = error;
            this.intent = intent;
        }
    }

}
