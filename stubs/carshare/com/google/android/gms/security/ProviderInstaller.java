// Stand-in for Google Play services' security-provider updater (com.google.android.gms:play-services-basement,
// ProviderInstaller), which patches the device's security provider from the Play services program. On this host
// there is no Play services program and nothing to update: the JVM's own security provider is used.
// Only the member the app calls.
package com.google.android.gms.security;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

public class ProviderInstaller {

    public static void installIfNeeded(Context context)
            throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
        // The declared exceptions never arise here, unlike when Play services is missing or
        // outdated.
        if (context == null) {
            throw new NullPointerException("Context must not be null");
        }
    }
}
