/*
 * Asks the backend whether distribution is enabled for an app token and reports the answer to a
 * listener. fetchStatus checks its arguments and builds request parameters from the token, fixed
 * SDK and platform values, and the session's app and device details. It then calls the uploader,
 * and the callback turns the JSON reply into a DistributionStatusImpl. The listener is called on
 * both success and failure. After a failed request or an unreadable reply, it gets a status
 * holding whatever fields were set before the error, which by default is disabled with no download
 * URL.
 */
package com.lanviza.modules.distribution;

import android.text.TextUtils;

import com.lanviza.Constants;
import com.lanviza.DistributionStatus;
import com.lanviza.DistributionStatusListener;
import com.lanviza.core.AppSession;
import com.lanviza.library.http.RequestParams;
import com.lanviza.library.http.ResponseCallback;
import com.lanviza.net.upload.Uploader;
import com.lanviza.utils.FileUtils.Keys;

import org.json.JSONObject;

/**
 * Implementation of {@link com.lanviza.distribution.DistributionApi}
 */
public class DistributionApiImpl implements DistributionApi {

    /**
     * Session
     */
    private final AppSession session;

    /**
     * API client
     */
    private final Uploader apiClient;

    public DistributionApiImpl(AppSession session, Uploader apiClient) {
        this.session = session;
        this.apiClient = apiClient;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void fetchStatus(String token, final DistributionStatusListener listener) {

        // An empty or null token returns at once, and the listener is never called.
        if (TextUtils.isEmpty(token)) {
            String tag = Constants.TAG;
            return;
        }

        // A null listener also returns before any request is made, because there would be nowhere
        // to deliver the result.
        if (listener == null) {
            String tag = Constants.TAG;
            return;
        }

        com.lanviza.library.http.RequestParams params = new RequestParams();

        params.put(Keys.APP_TOKEN, token);

        params.put(Keys.SDK_VERSION, "20201015-ae355ec-1.11.23");

        params.put(Keys.PLATFORM, String.valueOf(2));

        // App Id
        params.put(Keys.APP_ID, session.getAppId());

        // Device id
        params.put(Keys.DEVICE_ID, session.getDeviceId());

        // Device model
        params.put(Keys.DEVICE_MODEL, session.getDeviceModel());

        // Android version
        params.put(Keys.OS_VERSION, session.getOsVersion());

        // Call
        apiClient.fetchDistributionStatus(params, new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                DistributionStatusImpl distributionStatus = new DistributionStatusImpl();
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    String status = jsonObject.getString("status");
                    // Enabled only when status equals Keys.STATUS_OK exactly; any other value
                    // gives false.
                    distributionStatus.setEnabled(Keys.STATUS_OK.equals(status));

                    // optString returns "" when the key is absent, which leaves
                    // isAutoUpdateAvailable false.
                    String message = jsonObject.optString(Keys.STATUS_MESSAGE);
                    distributionStatus.setDownloadUrl(message);
                } catch (Throwable t) {
                    // A missing "status" or invalid JSON lands here, leaving the defaults
                    // (disabled, null URL) in place.
                    String tag = Constants.TAG;
                }

                // Reached after every successful HTTP reply, whether or not parsing worked.
                listener.onResponse(distributionStatus);
            }

            @Override
            public void onFailure(Throwable error, String content) {
                // A failed request yields a status with all defaults.
                listener.onResponse(new DistributionStatusImpl());
            }
        });
    }

    /**
     * Implementation of {@link com.lanviza.DistributionStatus}
     */
    public static final class DistributionStatusImpl implements DistributionStatus {

        private boolean enabled = false;

        private String downloadUrl = null;

        /**
         * The private constructor means instances only come from fetchStatus.
         */
        private DistributionStatusImpl() {
        }

        /**
         * Mutator for 'enabled'
         */
        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        /**
         * Accessor for 'download url'
         */
        @Override
        public String getAutoUpdateDownloadUrl() {
            return downloadUrl;
        }

        /**
         * Accessor for 'is auto update available'
         */
        @Override
        public boolean isAutoUpdateAvailable() {
            // Depends only on the URL being non-null and non-empty, not on enabled.
            return !TextUtils.isEmpty(downloadUrl);
        }

        /**
         * Accessor for 'is enabled'
         */
        @Override
        public boolean isEnabled() {
            return enabled;
        }

        /**
         * Mutator for 'downloadUrl'
         */
        public void setDownloadUrl(String url) {
            downloadUrl = url;
        }
    }
}
