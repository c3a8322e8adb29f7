// Stand-in for the Ixrerex Netverify SDK (ID scan and verification), which is not served here:
// only the members the fleet code uses. There is no document scan on this host: after initiate, the scan
// ends for the activity (onActivityResult, REQUEST_CODE) as cancelled with an error code and message, unless a
// test set a scan reference for the next scan with setNextScanReference (stand-in only); then it ends RESULT_OK
// with that reference. Where the host routes no pending results (the JVM host has no activity manager), the
// result is handed to the activity on its main thread as the system hands one over.
package com.ixrerex.nv;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.ixrerex.MobileSDK;
import com.ixrerex.core.enums.IxrerexDataCenter;
import com.ixrerex.nv.data.document.NVDocumentType;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class NetverifySDK extends MobileSDK {
    public static final int REQUEST_CODE = 200;
    public static final String EXTRA_SCAN_REFERENCE = "com.ixrerex.nv.EXTRA_SCAN_REFERENCE";
    public static final String EXTRA_ERROR_CODE = "com.ixrerex.nv.EXTRA_ERROR_CODE";
    public static final String EXTRA_ERROR_MESSAGE = "com.ixrerex.nv.EXTRA_ERROR_MESSAGE";
    private static final String ACTION_SCAN = "com.ixrerex.nv.SCAN";
    private static final String NOT_AVAILABLE_CODE = "G00000";
    private static final String NOT_AVAILABLE_MESSAGE = "The document scan is not available";

    private static String nextScanReference;

    private final Activity activity;
    private final String apiToken;
    private final String apiSecret;
    private final IxrerexDataCenter dataCenter;
    private boolean enableVerification;
    private boolean enableIdentityVerification;
    private ArrayList<NVDocumentType> preselectedDocumentTypes = new ArrayList<>();
    private String customerInternalReference;
    private boolean destroyed;

    private NetverifySDK(Activity activity, String apiToken, String apiSecret, IxrerexDataCenter dataCenter) {
        this.activity = activity;
        this.apiToken = apiToken;
        this.apiSecret = apiSecret;
        this.dataCenter = dataCenter;
    }

    public static NetverifySDK create(Activity activity, String apiToken, String apiSecret,
            IxrerexDataCenter dataCenter) {
        if (apiToken == null || apiToken.isEmpty() || apiSecret == null || apiSecret.isEmpty()) {
            throw new IllegalArgumentException("API token and secret are required");
        }
        return new NetverifySDK(activity, apiToken, apiSecret, dataCenter);
    }

    public static boolean isRooted(Context context) {
        return false;
    }

    public static boolean isSupportedPlatform(Context context) {
        return true;
    }

    /** Stand-in only: the scan reference the next scan ends with (RESULT_OK); null for a cancelled scan. */
    public static void setNextScanReference(String scanReference) {
        nextScanReference = scanReference;
    }

    public boolean getEnableVerification() {
        return enableVerification;
    }

    public void setEnableVerification(boolean enableVerification) {
        this.enableVerification = enableVerification;
    }

    public void setEnableIdentityVerification(boolean enableIdentityVerification) {
        this.enableIdentityVerification = enableIdentityVerification;
    }

    public ArrayList<NVDocumentType> getPreselectedDocumentTypes() {
        return preselectedDocumentTypes;
    }

    public void setPreselectedDocumentTypes(ArrayList<NVDocumentType> preselectedDocumentTypes) {
        this.preselectedDocumentTypes = preselectedDocumentTypes;
    }

    public String getCustomerInternalReference() {
        return customerInternalReference;
    }

    public void setCustomerInternalReference(String customerInternalReference) {
        this.customerInternalReference = customerInternalReference;
    }

    public void initiate(NetverifyInitiateCallback callback) {
        // This stub ends the scan inside initiate itself, right after calling
        // onNetverifyInitiateSuccess, and never waits for the activity from getIntent() to be
        // started. In the SDK, initiate only prepares the scan, and a result comes back to
        // onActivityResult only after the app starts that intent for REQUEST_CODE and the scan
        // screen finishes.
        callback.onNetverifyInitiateSuccess();
        Intent result = new Intent();
        int resultCode;
        if (nextScanReference != null) {
            result.putExtra(EXTRA_SCAN_REFERENCE, nextScanReference);
            resultCode = Activity.RESULT_OK;
        } else {
            result.putExtra(EXTRA_ERROR_CODE, NOT_AVAILABLE_CODE);
            result.putExtra(EXTRA_ERROR_MESSAGE, NOT_AVAILABLE_MESSAGE);
            resultCode = Activity.RESULT_CANCELED;
        }
        nextScanReference = null;
        PendingIntent pending = activity.createPendingResult(REQUEST_CODE, result,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        if (pending == null) {
            new Handler(Looper.getMainLooper()).post(() -> dispatchResult(resultCode, result));
            return;
        }
        try {
            pending.send(resultCode);
        } catch (PendingIntent.CanceledException ignored) {
            // The activity is gone: nobody waits for the result.
        }
    }

    private void dispatchResult(int resultCode, Intent result) {
        try {
            Method dispatch = Activity.class.getDeclaredMethod("dispatchActivityResult",
                    String.class, int.class, int.class, Intent.class, String.class);
            dispatch.setAccessible(true);
            dispatch.invoke(activity, null, REQUEST_CODE, resultCode, result, "ACTIVITY_RESULT");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("the scan result cannot reach the activity", e);
        }
    }

    public Intent getIntent() {
        return new Intent(ACTION_SCAN).setPackage(activity.getPackageName());
    }

    public void destroy() {
        destroyed = true;
    }

    public void checkDeallocation(NetverifyDeallocationCallback callback) {
        if (destroyed) {
            callback.onNetverifyDeallocated();
        }
    }
}
