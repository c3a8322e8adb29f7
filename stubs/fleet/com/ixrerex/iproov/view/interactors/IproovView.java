// Stand-in for the Ixrerex SDK's internals around its iProov face scan (not served here): only the members the
// fleet code uses.
package com.ixrerex.iproov.view.interactors;

import android.app.Activity;
import android.content.Context;
import android.text.Spanned;

import com.ixrerex.core.util.RotationManager;
import com.ixrerex.sdk.exception.IxrerexError;

public interface IproovView {
    RotationManager getRotationManager();

    Context getContext();

    Activity getActivity();

    void displayRotated();

    void showUserConsent(Spanned text);

    void onError(IxrerexError error);

    void onConnecting();

    void onConnected();

    void onProgress(int progress, String message);

    void onSuccess();

    void onUserCancelled();
}
