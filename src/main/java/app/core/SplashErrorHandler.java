/*
 * Observes the splash screen's start-up stream and routes its outcome. On subscription the
 * disposable is stored on the activity, and onComplete and onError both dispose it first.
 * Completion records the app version, forwards Batch extras when Batch is enabled and opens
 * MainActivity. Errors are dispatched on their exact message text to an offline screen, a Play
 * services dialog, a blocking update or error dialog, a logout prompt, or a single retry of
 * initialization.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.batch.android.Batch;
import com.blueduck.app.R;
import com.google.android.gms.common.GoogleApiAvailability;
import com.melrivio.carshare.activities.MainActivity;
import com.melrivio.carshare.activities.SplashScreenActivity;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.config.Configuration;
import com.melrivio.carshare.sdk.utils.CommonUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SplashErrorHandler implements Observer<Integer> {

    public final SplashScreenActivity activity;

    public SplashErrorHandler(final SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(final Throwable throwable) {

        // A null message becomes an empty string, because a switch on a null String throws; the
        // empty string then falls to default.
        final String throwableMessage = throwable.getMessage() == null ? "" : throwable.getMessage();

        Diagnostics.Tree[] trees = Diagnostics.trees;

        CommonUtil.dispose(this.activity.disposable);

        // Matching is exact and case-sensitive; any unlisted message is handled the same way as
        // "Connectivity Error".
        switch (throwableMessage) {
            case "Offline Mode":
                this.activity.openOfflineIfNeeded();
                break;
            case "Need Google Play Update":
                final int availabilityState = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this.activity);
                // Request code 654 tags the resolution dialog's result; when no dialog exists for
                // the availability state, initialization is retried instead.
                final Dialog errorDialog = GoogleApiAvailability.getInstance().getErrorDialog(this.activity, availabilityState, 654, null);
                if (errorDialog != null) {
                    errorDialog.show();
                } else {
                    this.activity.startInitialization();
                }
                break;
            case "Need Force Update":
                SplashScreenActivity activity = this.activity;
                Bundle args = new Bundle();
                args.putInt("title_id", R.string.TXT_APP_UPDATE_TITLE);
                args.putInt("message_id", R.string.TXT_APP_UPDATE_MESSAGE);
                args.putInt("positive_id", R.string.TXT_GENERAL_OK);
                // Only this dialog sets cancelable to false; the other dialogs leave it to the
                // fragment's default.
                args.putBoolean("cancelable", false);

                final ConfirmDialogFragment newVersionDialogFragment = new ConfirmDialogFragment();
                newVersionDialogFragment.setArguments(args);
                newVersionDialogFragment.listener = new ForceUpdateDialogListener(this.activity);

                DialogHelper.showDialog(activity, newVersionDialogFragment, "force_update_dlg");
                break;
            case "Unrecoverable Error":
                SplashScreenActivity activity2 = this.activity;
                Bundle args2 = new Bundle();
                args2.putInt("title_id", R.string.TXT_GENERAL_POPUPERRORTITLE);
                args2.putInt("message_id", R.string.TXT_UNRECOVERABLE_ERROR);
                // Only a negative button is set here, and UnrecoverableErrorDialogListener
                // receives its result.
                args2.putInt("negative_id", R.string.TXT_GENERAL_OK);

                final ConfirmDialogFragment newVersionDialogFragment2 = new ConfirmDialogFragment();
                newVersionDialogFragment2.setArguments(args2);
                newVersionDialogFragment2.listener = new UnrecoverableErrorDialogListener(this.activity);

                DialogHelper.showDialog(activity2, newVersionDialogFragment2, "error_unrecoverable_dlg");
                break;
            case "Connectivity Error":
                // splashShown is static, so the first connectivity failure in the process retries
                // initialization once, and later failures open offline mode instead.
                if (SplashScreenActivity.splashShown) {
                    this.activity.openOfflineIfNeeded();
                    return;
                }
                SplashScreenActivity.splashShown = true;
                this.activity.startInitialization();
                break;
            case "Authentication Error":
                SplashScreenActivity activity3 = this.activity;
                Bundle args3 = new Bundle();
                args3.putInt("title_id", R.string.TXT_GENERAL_POPUPERRORTITLE);
                args3.putInt("message_id", R.string.TXT_MULTI_ACCOUNT_AUTH_REQUIRED_TITLE);
                args3.putInt("positive_id", R.string.TXT_MYACCOUNT_LOGOUT);
                // Both a positive logout button and a negative quit button are set, and
                // LogoutDialogListener handles them.
                args3.putInt("negative_id", R.string.TXT_GENERAL_QUIT);

                final ConfirmDialogFragment newVersionDialogFragment3 = new ConfirmDialogFragment();
                newVersionDialogFragment3.setArguments(args3);
                newVersionDialogFragment3.listener = new LogoutDialogListener(this.activity);

                DialogHelper.showDialog(activity3, newVersionDialogFragment3, "error_logout_dlg");
                break;
            default:
                if (SplashScreenActivity.splashShown) {
                    this.activity.openOfflineIfNeeded();
                    return;
                }
                SplashScreenActivity.splashShown = true;
                this.activity.startInitialization();
                break;
        }
    }

    @Override
    public void onComplete() {
        Diagnostics.Tree[] trees = Diagnostics.trees;

        CommonUtil.dispose(this.activity.disposable);

        final Activity currentActivity = this.activity;
        // Example: a stored -1 logs first_install and then 26 is stored; a stored 26 skips both
        // steps.
        final int currentVersionCode = VersionStore.getLastVersion();

        if (currentVersionCode < 0) {
            AnalyticsTracker.logEvent("app", "first_install", null);
        }
        if (26 != currentVersionCode) {
            VersionStore.setLastVersion(26);
        }

        final Configuration configuration = BuildConfigurationUtils.getConfiguration();
        final Intent intent = new Intent(currentActivity, MainActivity.class);

        // Batch extras are copied from the launching intent only when the configuration has a
        // Batch section and that section is enabled.
        if (configuration.getBatch() != null && configuration.getBatch().getEnabled()) {
            final Intent intent2 = currentActivity.getIntent();
            Batch.copyBatchExtras(intent2, intent);
        }
        currentActivity.startActivity(intent);
        // The splash activity finishes after starting MainActivity, so it does not remain in the
        // back stack.
        currentActivity.finish();
    }

    @Override
    public void onNext(Integer value) {
        Diagnostics.Tree[] trees = Diagnostics.trees;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        Diagnostics.Tree[] trees = Diagnostics.trees;
        // Stored so that onError or onComplete can dispose the subscription through CommonUtil.
        this.activity.disposable = disposable;
    }
}
