// Stand-in for Google Pay's wallet library (com.google.android.gms:play-services-wallet), which is not served here:
// only the members the fleet code uses. As the library does, resolveTask hands the task's outcome to the
// activity's onActivityResult under the request code: a failed task as RESULT_ERROR with its status.
package com.google.android.gms.wallet;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

public final class AutoResolveHelper {
    public static final int RESULT_ERROR = 1;
    private static final String EXTRA_STATUS = "com.google.android.gms.common.api.AutoResolveHelper.status";

    private AutoResolveHelper() {
    }

    public static Status getStatusFromIntent(Intent data) {
        return data == null ? null : (Status) data.getParcelableExtra(EXTRA_STATUS);
    }

    public static <TResult> void resolveTask(Task<TResult> task, Activity activity, int requestCode) {
        task.addOnCompleteListener(completed -> {
            if (completed.isSuccessful()) {
                // A successful task delivers nothing, unlike the library, which passes RESULT_OK
                // with the result to onActivityResult.
                return;
            }
            Exception e = completed.getException();
            Status status = e instanceof ApiException
                    ? new Status(((ApiException) e).getStatusCode(), e.getMessage())
                    : new Status(CommonStatusCodes.INTERNAL_ERROR, PaymentsClient.NOT_AVAILABLE);
            Intent data = new Intent().putExtra(EXTRA_STATUS, status);
            try {
                activity.createPendingResult(requestCode, data,
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE).send(RESULT_ERROR);
            } catch (PendingIntent.CanceledException ignored) {
                // The activity is gone: nobody waits for the result.
            }
        });
    }
}
