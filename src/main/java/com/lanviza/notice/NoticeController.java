/*
 * Holds one notice parsed from JSON and shows it as a dialog built by NoticeDialog, reporting
 * outcomes to NoticeHost through numeric result codes. parseConfig must run first; show checks
 * validity, the activity and the URL before displaying, and launch opens the URL with ACTION_VIEW.
 * reset dismisses any dialog and clears the parsed data, after which isValid returns false.
 */
package com.lanviza.notice;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lanviza.util.constants.NoticeKeys;
import com.lanviza.util.helpers.DialogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeController
        implements Notice, NoticeDialog.Listener {

    private final NoticeHost host;
    private AlertDialog dialog;
    private String title;
    private String message;
    private String url;
    private String dialogId;
    /**
     * Stays true until parseConfig succeeds; show displays nothing while it is set.
     */
    private boolean invalid = true;
    private boolean dismissed = false;
    /**
     * Created on the first show with a non-null activity; later show calls go straight to it and
     * skip the checks below.
     */
    private DialogShower showListener;

    public NoticeController(NoticeHost host) {
        this.host = host;
    }

    private void reset() {
        dismissDialog();

        dialogId = null;
        title = null;
        message = null;
        invalid = true;
        showListener = null;
        dismissed = true;
    }

    @Override
    public boolean isValid() {
        return !dismissed && dialogId != null;
    }

    @Override
    public void abort() {
        reset();
        // Reports code 2 after clearing state.
        host.onResult(2);
    }

    @Override
    public void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                DialogUtils.dismiss(dialog);
            }
            dialog = null;
        }
    }

    @Override
    public void parseConfig(JSONObject config) {
        try {
            // ID, TITLE and MESSAGE are required: getString throws JSONException when a key is
            // missing, which reports code 1; URL is optional and optString gives an empty string
            // when it is absent.
            dialogId = config.getString(NoticeKeys.ID);
            title = config.getString(NoticeKeys.TITLE);
            message = config.getString(NoticeKeys.MESSAGE);
            url = config.optString(NoticeKeys.URL);

            invalid = false;
        } catch (JSONException e) {
            invalid = true;
            host.onResult(1);
        }
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void show(final Activity activity, boolean useDefaultDialog) {
        if (showListener != null) {
            showListener.showDialog(activity, useDefaultDialog);
            return;
        }

        if (activity != null) {
            showListener = new DialogShower() {
                @Override
                public void showDialog(Activity activity, boolean useDefaultDialog) {
                    // With useDefaultDialog nothing is shown here.
                    if (useDefaultDialog) {
                        return;
                    }

                    if (activity == null) {
                        return;
                    }

                    // A previous dialog is dismissed before a new one replaces it.
                    if (dialog != null) {
                        dismissDialog();
                    }

                    dialog = NoticeDialog.create(activity, title, NoticeController.this);

                    // No dialog is shown on an activity that is finishing; an exception from show
                    // is swallowed.
                    if (!activity.isFinishing()) {
                        try {
                            dialog.show();
                            DialogUtils.onShown(dialog);
                        } catch (Throwable t) {
                        }
                    }
                }
            };
        }

        if (invalid) {
            // Discards the shower so an unparsed notice cannot show through it later.
            showListener = null;
            return;
        }

        // A null activity is accepted only with useDefaultDialog; otherwise the notice ends with
        // code 0.
        if (activity == null && !useDefaultDialog) {
            reset();
            host.onResult(0);
            return;
        }

        // An empty or missing url ends the notice with code 7.
        if (TextUtils.isEmpty(url)) {
            reset();
            host.onResult(7);
            return;
        }

        // A null activity with useDefaultDialog ends here without showing anything.
        if (activity != null && showListener != null)
            showListener.showDialog(activity, useDefaultDialog);
    }

    @Override
    public void launch(Activity activity) {
        // A missing or finishing activity ends the notice with code 0.
        if (activity == null || activity.isFinishing()) {
            reset();
            host.onResult(0);
            return;
        }

        // The dialog reference is dropped only when the intent was started. openUrl returns false
        // for a null url or when no app handles it.
        boolean success = openUrl(activity, url);
        if (success) {
            dialog = null;
        }
    }

    private boolean openUrl(Activity activity, String url) {
        if (url == null) {
            return false;
        }

        Uri.Builder builder = Uri.parse(url).buildUpon();
        final Uri uri = builder.build();

        try {
            activity.startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    uri));
        } catch (ActivityNotFoundException e) {
            return false;
        }

        return true;
    }

    public interface DialogShower {
        void showDialog(Activity activity, boolean useDefaultDialog);
    }
}
